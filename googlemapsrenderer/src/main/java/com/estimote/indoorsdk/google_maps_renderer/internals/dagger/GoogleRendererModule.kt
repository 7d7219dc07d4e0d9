/*
 * Supplies the renderer's dependency graph. Objects the caller passes in, such as the layers and
 * the style resolver, are handed back as they are. Marker, image and asset-profile helpers are
 * built from the map, context and data source that the module holds. Every provider carries
 * GoogleRendererScope, so within one component each object is created at most once and the same
 * instance is shared, for example the one MarkerRepository passed to MarkerClickHandler.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger

import android.content.Context

import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.google_maps_renderer.internals.assets.AssetProfileDataProvider
import com.estimote.indoorsdk.google_maps_renderer.internals.assets.MemCachedAssetProfileDataProvider
import com.estimote.indoorsdk.google_maps_renderer.internals.image.BaseRxImageLoader
import com.estimote.indoorsdk.google_maps_renderer.internals.image.RxImageLoader
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerAnimator
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerClickHandler
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerFactory
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerIconApplier
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerRepository
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MemCachedMarkerRepository
import com.google.android.gms.maps.GoogleMap
import com.wafel.skald.api.createLogger

import dagger.Module
import dagger.Provides

@Module
internal class GoogleRendererModule(
    private val assetProfileDataSource: EstimoteAssetProfileDataSource,
    private val styleResolver: EstimoteIndoorPresenterStyleResolver,
    private val layers: EstimoteIndoorLocationGeoJsonLayers,
    private val googleMap: GoogleMap,
    private val context: Context
) {
    private val logger = createLogger(this::class.java)

    /**
     * Hands back the layers object passed to the constructor.
     */
    @GoogleRendererScope
    @Provides
    fun provideEstimoteIndoorLocationGeoJsonLayers() =
        layers

    @GoogleRendererScope
    @Provides
    fun provideRxImageLoader(): RxImageLoader =
        BaseRxImageLoader()

    @GoogleRendererScope
    @Provides
    fun provideMarkerFactory(): MarkerFactory =
        MarkerFactory(googleMap)

    @GoogleRendererScope
    @Provides
    fun provideMarkerIconApplier(): MarkerIconApplier =
        MarkerIconApplier(context)

    /**
     * The in-memory profile cache lives in this single scoped instance, so cached profiles last
     * for the component's lifetime and are shared by every consumer.
     */
    @GoogleRendererScope
    @Provides
    fun provideAssetProfileDataProvider(): AssetProfileDataProvider =
        MemCachedAssetProfileDataProvider(assetProfileDataSource)

    @GoogleRendererScope
    @Provides
    fun provideMarkerAnimator(): MarkerAnimator =
        MarkerAnimator()

    /**
     * Dagger supplies the four arguments from the providers above, so the repository receives
     * their scoped instances.
     */
    @GoogleRendererScope
    @Provides
    fun provideMarkerRepository(
        markerFactory: MarkerFactory,
        markerIconApplier: MarkerIconApplier,
        profileDataProvider: AssetProfileDataProvider,
        markerAnimator: MarkerAnimator
    ): MarkerRepository {
        // Because of the scope, this is logged once per component, when the repository is first
        // requested.
        logger.debug("Attempting to create new MemCachedMarkerRepository instance...")
        return MemCachedMarkerRepository(
            markerFactory,
            markerIconApplier,
            profileDataProvider,
            markerAnimator
        )
    }

    /**
     * Receives the same scoped MarkerRepository that Dagger hands to any other consumer in this
     * component.
     */
    @GoogleRendererScope
    @Provides
    fun provideMarkerClickHandler(
        markerRepository: MarkerRepository
    ): MarkerClickHandler =
        MarkerClickHandler(googleMap, markerRepository)

    @GoogleRendererScope
    @Provides
    fun provideStyleResolver(): EstimoteIndoorPresenterStyleResolver =
        styleResolver
}
