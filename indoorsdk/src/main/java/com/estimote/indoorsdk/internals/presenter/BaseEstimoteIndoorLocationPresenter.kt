/*
 * Wires a set of map-rendering and data services into one presenter, forwarding lifecycle calls,
 * visibility toggles and zone events to the matching service. Starting the presenter starts every
 * service and then asks the GeoJSON loader for the location's layers. When the layers arrive, the
 * same layers object is fanned out to the services that draw or react to map data. Last, the view
 * is zoomed to the location.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.api.theme.ZoneEvent
import com.wafel.skald.api.createLogger

/**
 * Only delegates; it keeps no state of its own besides the logger, so each call's effect depends
 * wholly on the service it forwards to.
 */
internal class BaseEstimoteIndoorLocationPresenter(
        private val setupRendererService: SetupRendererHandlerService,
        private val anchorsService: AnchorPresenterHandlerService,
        private val wallsService: WallPresenterHandlerService,
        private val obstaclesService: ObstaclePresenterHandlerService,
        private val zonesService: ZonePresenterHandlerService,
        private val geoJsonLayersLoaderService: GeoJsonLayersLoaderService,
        private val zoomService: ZoomHandlerService,
        private val assetPresenterService: AssetPresenterHandlerService,
        private val cloudPositionsDataSourceService: CloudPositionsDataSourceService,
        private val assetFilterHandlerService: AssetFilterHandlerService,
        private val imageLayerHandlerService: ImageLayerHandlerService) : EstimoteIndoorLocationPresenter {

    private val logger = createLogger(javaClass)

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
        imageLayerHandlerService.start()
        // The loader is started last, with the layers callback. So if it reports layers at once,
        // every other service has already been started and can accept them.
        geoJsonLayersLoaderService.startWithHandler(::onLocationLayersLoaded)
    }

    /**
     * The loader is stopped right after the renderer, before the services that consume layers,
     * rather than in the reverse of the start order.
     */
    override fun stop() {
        setupRendererService.stop()
        geoJsonLayersLoaderService.stop()
        anchorsService.stop()
        wallsService.stop()
        obstaclesService.stop()
        zonesService.stop()
        zoomService.stop()
        assetPresenterService.stop()
        cloudPositionsDataSourceService.stop()
        assetFilterHandlerService.stop()
        imageLayerHandlerService.stop()
    }

    override fun handleZoneEvent(event: ZoneEvent) {
        zonesService.handleZoneEvent(event)
    }

    override fun showAnchors() {
        anchorsService.showAllAnchors()
    }

    override fun hideAnchors() {
        anchorsService.hideAllAnchors()
    }

    override fun showWalls() {
        wallsService.showAllWalls()
    }

    override fun hideWalls() {
        wallsService.hideAllWalls()
    }

    override fun showObstacles() {
        obstaclesService.showAllObstacles()
    }

    override fun hideObstacles() {
        obstaclesService.hideAllObstacles()
    }

    override fun filterAssetsByProfileAttribute(attributeValue: String) {
        assetFilterHandlerService.filterAssetsByProfileAttribute(attributeValue)
    }

    /**
     * All services get the same layers instance in this fixed order. The renderer setup comes
     * first, and the image layer service is fed through a differently named method. The asset
     * filter service is started but receives no layers here.
     */
    private fun onLocationLayersLoaded(layers: EstimoteIndoorLocationGeoJsonLayers) {
        logger.debug("Location layers loaded: $layers")
        setupRendererService.onLayersDataAvailable(layers)
        obstaclesService.onLayersDataAvailable(layers)
        anchorsService.onLayersDataAvailable(layers)
        wallsService.onLayersDataAvailable(layers)
        zonesService.onLayersDataAvailable(layers)
        zoomService.onLayersDataAvailable(layers)
        assetPresenterService.onLayersDataAvailable(layers)
        cloudPositionsDataSourceService.onLayersDataAvailable(layers)
        imageLayerHandlerService.onLocationLayersLoaded(layers)
        // Runs after the zoom service has received the layers, so the zoom has location data to
        // work from.
        zoomService.zoomToLocation(20F)
    }

}
