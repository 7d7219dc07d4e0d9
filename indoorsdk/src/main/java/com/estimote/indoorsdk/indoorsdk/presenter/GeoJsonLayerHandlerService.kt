package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.wafel.skald.api.createLogger
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * GeoJsonLayerHandlerService encapsulates all logic of maintaining layer-based picture.
 * Purpose of this class is to be responsive to the state of finished download of geoJsonLayers,
 * and to have the ability to perform operation of showing one of the layers
 */
class GeoJsonLayerHandlerService(
    private val renderer: EstimoteIndoorRenderer,
    private val selectLayer: (EstimoteIndoorLocationGeoJsonLayers) -> String,
    private val showLayerAction: (EstimoteIndoorRenderer, String) -> Unit
) {
    private val logger = createLogger(javaClass)

    /**
     * This subject is used to hold commands about to be processed as they arrive before
     * downloading the layers poses danger of them being lost.
     */
    private val commandsSubject = BehaviorSubject.create<(EstimoteIndoorLocationGeoJsonLayers) -> Unit>()

    /**
     * This subject is used to hold layers after they are downloaded.
     * This variable holds last loaded layers.
     */
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()

    private var commandsSubjectDisposable: Disposable? = null

    fun start() {
        // A command that comes before any layers waits until layers arrive, then runs. Each command
        // uses the newest layers. Subscribing replays the most recent command sent before start().
        commandsSubjectDisposable = commandsSubject
                .doOnNext { logger.debug("Got command to be processed: $it") }
                .concatMap { action -> layersSubject.take(1).map { layers -> Pair(action, layers) } }
                .doOnNext { (_, layers) -> logger.debug("Attempting to execute command based on layers: $layers")
                }
                .subscribe { (action, layers) -> action.invoke(layers) }
    }

    /**
     * After disposal, start() can subscribe again, and the BehaviorSubject then replays the last
     * command once more.
     */
    fun stop() =
            commandsSubjectDisposable?.run {
                if (!isDisposed) {
                    dispose()
                }
            }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }


    /**
     * It needs to respond to whether layers have finished downloading
     * and queue operation if was called before
     */
    fun showLayer() {
        logger.debug("Got showLayer request")
        // The layer is chosen from whichever layers are current when the command runs, not when
        // showLayer is called.
        commandsSubject.onNext {
            val layerGeoJson = selectLayer(it)
            showLayerAction(renderer, layerGeoJson)
        }
    }

    /**
     * It needs to respond to whether layers have finished downloading
     * and queue operation if was called before
     */
    fun hideLayer() {
        logger.debug("Got hideLayer request")
        commandsSubject.onNext {
            val layerGeoJson = selectLayer(it)
            renderer.hideGeoJsonLayer(layerGeoJson)
        }
    }

}
