/*
 * Builds the presenter-level object graph for the indoor map. The module's constructor captures
 * values supplied by the caller: the location selector, error handler, renderer, asset profile
 * source, click listener and theme resource id. The provider methods pass these values into the
 * handler services, and those services are then assembled into one
 * BaseEstimoteIndoorLocationPresenter. Every binding carries @IndoorPresenterScope, so within one
 * component instance each service is created once, and that instance is the one the presenter
 * receives. Most services share the single renderer held by this module.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope

import android.content.Context

import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.estimote.indoorsdk.indoorsdk.presenter.AssetFilterHandlerService
import com.estimote.indoorsdk.indoorsdk.presenter.AssetPresenterHandlerService
import com.estimote.indoorsdk.indoorsdk.presenter.BaseEstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.indoorsdk.presenter.CloudPositionsDataSourceService
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRenderer
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRendererTheme
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayersLoaderService
import com.estimote.indoorsdk.indoorsdk.presenter.ResourceBasedEstimoteIndoorRendererTheme
import com.estimote.indoorsdk.indoorsdk.presenter.SetupRendererHandlerService
import com.estimote.indoorsdk.indoorsdk.presenter.ZonePresenterHandlerService
import com.estimote.indoorsdk.indoorsdk.presenter.ZoomHandlerService

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Because the module takes constructor arguments, Dagger cannot create it on its own, so the
 * caller must pass a built instance when creating the subcomponent.
 */
@Module
class IndoorPresenterModule(
    private val locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
    private val errorHandler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler,
    private val renderer: EstimoteIndoorRenderer,
    private val assetProfileDataSource: AssetProfileDataSource,
    private val onAssetClickedListener: (AssetProfileDataSource.AssetProfileData) -> Unit,
    private val rendererThemeResId: Int
) {

    @Provides
    @Named("AnchorsService")
    @IndoorPresenterScope
    fun provideAnchorsGeoJsonLayerHandlerService(): GeoJsonLayerHandlerService =
        GeoJsonLayerHandlerService(
            renderer,
            { it.anchorsLayerJsonString },
            { renderer, layerGeoJson ->
                renderer.showGeoJsonAsAnchorLayer(layerGeoJson)
            }
        )

    /**
     * Walls variant: reads the walls layer string and draws it with showGeoJsonAsWallLayer.
     */
    @Provides
    @Named("WallsService")
    @IndoorPresenterScope
    fun provideWallsGeoJsonLayerHandlerService(): GeoJsonLayerHandlerService =
        GeoJsonLayerHandlerService(
            renderer,
            { it.wallsLayerJsonString },
            { renderer, layerGeoJson ->
                renderer.showGeoJsonAsWallLayer(layerGeoJson)
            }
        )

    /**
     * Obstacles variant: reads the obstacles layer string and draws it with
     * showGeoJsonAsObstacleLayer.
     */
    @Provides
    @Named("ObstaclesService")
    @IndoorPresenterScope
    fun provideObstaclesGeoJsonLayerHandlerService(): GeoJsonLayerHandlerService =
        GeoJsonLayerHandlerService(
            renderer,
            { it.obstaclesLayerJsonString },
            { renderer, layerGeoJson ->
                renderer.showGeoJsonAsObstacleLayer(layerGeoJson)
            }
        )

    /**
     * The event update provider and Serializer are not bound in this module, so Dagger resolves
     * them from elsewhere in the graph.
     */
    @IndoorPresenterScope
    @Provides
    fun provideZonePresenterHandlerService(
        indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
        serializer: Serializer
    ): ZonePresenterHandlerService =
        ZonePresenterHandlerService(indoorEventUpdateProvider, serializer, renderer)

    /**
     * Passes the caller's location selector and error handler straight through, so location choice
     * and error reporting stay under the caller's control.
     */
    @IndoorPresenterScope
    @Provides
    fun provideGeoJsonLayersLoaderService(dataSource: IndoorLocationDataSource): GeoJsonLayersLoaderService =
        GeoJsonLayersLoaderService(
            dataSource,
            locationSelector,
            errorHandler
        )

    @IndoorPresenterScope
    @Provides
    fun provideZoomHandlerService(): ZoomHandlerService =
        ZoomHandlerService(renderer)

    /**
     * The theme is read from the caller's resource id. Context is supplied by the wider graph, not
     * by this module.
     */
    @IndoorPresenterScope
    @Provides
    fun provideEstimoteIndoorRendererTheme(context: Context): EstimoteIndoorRendererTheme =
        ResourceBasedEstimoteIndoorRendererTheme(context, rendererThemeResId)

    /**
     * Dagger satisfies the theme parameter through the interface-typed binding above, so this
     * service gets the resource-based theme built from rendererThemeResId.
     */
    @IndoorPresenterScope
    @Provides
    fun provideSetupRendererHandlerService(
        theme: EstimoteIndoorRendererTheme
    ): SetupRendererHandlerService =
        SetupRendererHandlerService(
            renderer,
            assetProfileDataSource,
            onAssetClickedListener,
            theme
        )

    @IndoorPresenterScope
    @Provides
    fun provideAssetPositionHandlerService(indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider): AssetPresenterHandlerService =
        AssetPresenterHandlerService(
            indoorEventUpdateProvider,
            renderer
        )

    /**
     * Receives the same scoped event update provider binding that the zone, asset and filter
     * services receive.
     */
    @IndoorPresenterScope
    @Provides
    fun provideCloudPositionsDataSourceService(
        indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider
    ): CloudPositionsDataSourceService =
        CloudPositionsDataSourceService(
            indoorUpdateEventSourceFactory, indoorEventUpdateProvider
        )

    /**
     * Combines event updates with the caller's asset profile source and draws through the shared
     * renderer.
     */
    @IndoorPresenterScope
    @Provides
    fun provideAssetFilterHandlerService(indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider): AssetFilterHandlerService =
        AssetFilterHandlerService(
            indoorEventUpdateProvider, assetProfileDataSource, renderer
        )

    /**
     * BaseEstimoteIndoorLocationPresenter takes its services by position, so the argument order
     * must follow its constructor rather than this parameter list. Swapping the three
     * GeoJsonLayerHandlerService arguments would still compile but would draw the wrong layer
     * data.
     */
    @IndoorPresenterScope
    @Provides
    fun provideEstimoteIndoorLocationPresenter(
        @Named("AnchorsService") anchorsService: GeoJsonLayerHandlerService,
        @Named("WallsService") wallsService: GeoJsonLayerHandlerService,
        @Named("ObstaclesService") obstaclesService: GeoJsonLayerHandlerService,
        zonesPresenterService: ZonePresenterHandlerService,
        setupRendererService: SetupRendererHandlerService,
        geoJsonLayersLoaderService: GeoJsonLayersLoaderService,
        zoomService: ZoomHandlerService,
        presenterService: AssetPresenterHandlerService,
        cloudPositionsDataSourceService: CloudPositionsDataSourceService,
        assetFilterHandlerService: AssetFilterHandlerService
    ): EstimoteIndoorLocationPresenter =
        BaseEstimoteIndoorLocationPresenter(
            setupRendererService,
            anchorsService,
            wallsService,
            obstaclesService,
            zonesPresenterService,
            geoJsonLayersLoaderService,
            zoomService,
            presenterService,
            cloudPositionsDataSourceService,
            assetFilterHandlerService
        )
}
