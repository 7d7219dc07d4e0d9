/*
 * Passes presenter lifecycle and layer-visibility calls to a set of independent services, and fans
 * loaded GeoJSON layers out to them. start starts every service before the layers loader, so all
 * of them are running by the time the loader's handler hands layers on. onLocationLayersLoaded
 * gives the same layers object to each layer-consuming service, then shows obstacles and zooms to
 * the location. Anchors, walls and obstacles use separate instances of GeoJsonLayerHandlerService,
 * one per layer.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.paths.Path
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

/**
 * Facade combining semi-independent presenter services into a single presenter interface.
 */
class BaseEstimoteIndoorLocationPresenter constructor(
        private val setupRendererService: SetupRendererHandlerService,
        private val anchorsService: GeoJsonLayerHandlerService,
        private val wallsService: GeoJsonLayerHandlerService,
        private val obstaclesService: GeoJsonLayerHandlerService,
        private val zonesService: ZonePresenterHandlerService,
        private val geoJsonLayersLoaderService: GeoJsonLayersLoaderService,
        private val zoomService: ZoomHandlerService,
        private val assetPresenterService: AssetPresenterHandlerService,
        private val cloudPositionsDataSourceService: CloudPositionsDataSourceService,
        private val assetFilterHandlerService: AssetFilterHandlerService
) : EstimoteIndoorLocationPresenter {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Starts all services, then the layers loader with [onLocationLayersLoaded] as its handler
     */
    override fun start() {
        logger.debug("Starting presenter")
        setupRendererService.start()
        anchorsService.start()
        wallsService.start()
        obstaclesService.start()
        zonesService.start()
        zoomService.start()
        assetPresenterService.start()
        cloudPositionsDataSourceService.start()
        assetFilterHandlerService.start()
        // The loader gets onLocationLayersLoaded as its callback and is started last, after every
        // service that the callback feeds.
        geoJsonLayersLoaderService.startWithHandler(::onLocationLayersLoaded)
    }

    override fun stop() {
        setupRendererService.stop()
        // The loader is stopped right after renderer setup, ahead of the services its callback
        // feeds. Cloud positions and the asset filter are stopped last.
        geoJsonLayersLoaderService.stop()
        anchorsService.stop()
        wallsService.stop()
        obstaclesService.stop()
        zonesService.stop()
        zoomService.stop()
        assetPresenterService.stop()
        cloudPositionsDataSourceService.stop()
        assetFilterHandlerService.stop()
    }

    /**
     * Each show/hide pair goes only to its own layer service, so toggling one layer leaves the
     * other two as they are.
     */
    override fun showAnchors() = anchorsService.showLayer()

    override fun hideAnchors() = anchorsService.hideLayer()

    override fun showWalls() = wallsService.showLayer()

    override fun hideWalls() = wallsService.hideLayer()

    override fun showObstacles() = obstaclesService.showLayer()

    override fun hideObstacles() = obstaclesService.hideLayer()

    /**
     * The filter service gets no layer data in onLocationLayersLoaded, so filtering goes only
     * through this call.
     */
    override fun filterAssetsByProfileAttribute(attributeValue: String) {
        assetFilterHandlerService.filterAssetsByProfileAttribute(attributeValue)
    }

    override fun showPositionOf(predicate: (EstimoteIndoorLocationPresenter.Asset) -> Boolean): Unit = TODO("not implemented")

    override fun highlightAsset(predicate: (EstimoteIndoorLocationPresenter.Asset) -> Boolean): Unit = TODO("not implemented")

    override fun updatePosition(path: Path): Unit = TODO("not implemented")


    /**
     * Seven services get the layers, in a fixed order. The renderer setup, loader and asset filter
     * services get nothing here.
     */
    private fun onLocationLayersLoaded(layers: EstimoteIndoorLocationGeoJsonLayers) {
        logger.debug("Location layers loaded: $layers")
        anchorsService.onLayersDataAvailable(layers)
        wallsService.onLayersDataAvailable(layers)
        obstaclesService.onLayersDataAvailable(layers)
        zonesService.onLayersDataAvailable(layers)
        zoomService.onLayersDataAvailable(layers)
        assetPresenterService.onLayersDataAvailable(layers)
        cloudPositionsDataSourceService.onLayersDataAvailable(layers)
        // Obstacles are shown by default once data arrives. Anchors and walls change only through
        // their show and hide calls.
        obstaclesService.showLayer()
        // Zooms to the loaded location with a fixed value of 20f.
        zoomService.zoomToLocation(20f)
    }
}
