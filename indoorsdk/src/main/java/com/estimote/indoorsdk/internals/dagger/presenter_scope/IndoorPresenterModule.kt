/*
 * Assembles the map presenter from a set of handler services, each built from caller-supplied
 * callbacks, the renderer and bindings taken from the parent graph. Every provider is scoped to
 * IndoorPresenterScope, so within one component each service is created once and the presenter
 * receives those same instances. The zone, asset, cloud-position and asset-filter services also
 * need an EstimoteIndoorEventUpdateProvider, which this module does not build and which is
 * resolved from the enclosing graph. Nothing is constructed until the presenter or a service is
 * requested. At that point Dagger builds the services the presenter depends on.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope

import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.internals.presenter.AnchorPresenterHandlerService
import com.estimote.indoorsdk.internals.presenter.AssetFilterHandlerService
import com.estimote.indoorsdk.internals.presenter.AssetPresenterHandlerService
import com.estimote.indoorsdk.internals.presenter.BaseEstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.internals.presenter.CloudPositionsDataSourceService
import com.estimote.indoorsdk.internals.presenter.GeoJsonLayersLoaderService
import com.estimote.indoorsdk.internals.presenter.ImageLayerHandlerService
import com.estimote.indoorsdk.internals.presenter.ObstaclePresenterHandlerService
import com.estimote.indoorsdk.internals.presenter.SetupRendererHandlerService
import com.estimote.indoorsdk.internals.presenter.WallPresenterHandlerService
import com.estimote.indoorsdk.internals.presenter.ZonePresenterHandlerService
import com.estimote.indoorsdk.internals.presenter.ZoomHandlerService
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import dagger.Module
import dagger.Provides

/**
 * Constructor values are captured once per presenter component; the lambdas are only passed on to
 * the services and are never invoked by this module.
 */
@Module
internal class IndoorPresenterModule(
    private val locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
    private val errorHandler: (Throwable) -> Unit,
    private val renderer: EstimoteIndoorRenderer,
    private val assetProfileDataSource: EstimoteAssetProfileDataSource,
    private val onAssetClickedListener: (AssetProfileData) -> Unit,
    private val onZoneClickListener: (String) -> Unit,
    private val styleResolver: EstimoteIndoorPresenterStyleResolver
) {
    /**
     * The scope annotation on each provider gives one instance per component, so the presenter and
     * any other consumer in the same component see the same service object.
     */
    @IndoorPresenterScope
    @Provides
    fun provideAnchorPresenterHandlerService(): AnchorPresenterHandlerService =
        AnchorPresenterHandlerService(renderer)

    @IndoorPresenterScope
    @Provides
    fun provideWallPresenterHandlerService(): WallPresenterHandlerService =
        WallPresenterHandlerService(renderer)

    @IndoorPresenterScope
    @Provides
    fun provideImageLayerHandlerService(): ImageLayerHandlerService =
        ImageLayerHandlerService(renderer)

    /**
     * Besides the renderer, this one needs the event update provider from the enclosing graph.
     */
    @IndoorPresenterScope
    @Provides
    fun provideZonePresenterHandlerService(indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider): ZonePresenterHandlerService =
        ZonePresenterHandlerService(indoorEventUpdateProvider, renderer)

    @IndoorPresenterScope
    @Provides
    fun provideObstaclePresenterHandlerService(): ObstaclePresenterHandlerService =
        ObstaclePresenterHandlerService(renderer)

    /**
     * The only service that reads the location data source; locationSelector and errorHandler are
     * passed here and nowhere else in this module.
     */
    @IndoorPresenterScope
    @Provides
    fun provideGeoJsonLayersLoaderService(dataSource: IndoorLocationDataSource): GeoJsonLayersLoaderService =
        GeoJsonLayersLoaderService(dataSource, locationSelector, errorHandler)

    @IndoorPresenterScope
    @Provides
    fun provideZoomHandlerService(): ZoomHandlerService =
        ZoomHandlerService(renderer)

    /**
     * Collects both click listeners and the style resolver with the renderer;
     * assetProfileDataSource is also given to the asset filter service below.
     */
    @IndoorPresenterScope
    @Provides
    fun provideSetupRendererHandlerService(): SetupRendererHandlerService =
        SetupRendererHandlerService(
            renderer,
            assetProfileDataSource,
            onAssetClickedListener,
            onZoneClickListener,
            styleResolver
        )

    /**
     * Shares the event update provider type with the zone, cloud-position and filter services.
     */
    @IndoorPresenterScope
    @Provides
    fun provideAssetPositionHandlerService(indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider): AssetPresenterHandlerService =
        AssetPresenterHandlerService(indoorEventUpdateProvider, renderer)

    /**
     * The only provider that takes IndoorUpdateEventSourceFactory, and it pairs that factory with
     * the event update provider.
     */
    @IndoorPresenterScope
    @Provides
    fun provideCloudPositionsDataSourceService(
        indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider
    ): CloudPositionsDataSourceService =
        CloudPositionsDataSourceService(indoorUpdateEventSourceFactory, indoorEventUpdateProvider)

    /**
     * Receives assetProfileDataSource, the same object handed to the setup renderer service, plus
     * the renderer and event update provider.
     */
    @IndoorPresenterScope
    @Provides
    fun provideAssetFilterHandlerService(indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider): AssetFilterHandlerService =
        AssetFilterHandlerService(indoorEventUpdateProvider, assetProfileDataSource, renderer)

    /**
     * Dagger resolves these parameters by type, so their order here is free. The constructor call
     * below must follow BaseEstimoteIndoorLocationPresenter's own order, which puts the setup
     * renderer service first even though it is the fifth parameter here.
     */
    @IndoorPresenterScope
    @Provides
    fun provideEstimoteIndoorLocationPresenter(
        anchorsService: AnchorPresenterHandlerService,
        wallsService: WallPresenterHandlerService,
        obstaclesService: ObstaclePresenterHandlerService,
        zonesPresenterService: ZonePresenterHandlerService,
        setupRendererService: SetupRendererHandlerService,
        geoJsonLayersLoaderService: GeoJsonLayersLoaderService,
        zoomService: ZoomHandlerService,
        presenterService: AssetPresenterHandlerService,
        cloudPositionsDataSourceService: CloudPositionsDataSourceService,
        assetFilterHandlerService: AssetFilterHandlerService,
        imageLayerHandlerService: ImageLayerHandlerService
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
            assetFilterHandlerService,
            imageLayerHandlerService
        )
}
