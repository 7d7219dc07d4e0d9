/*
 * Runs zoom requests on the renderer against the most recent layers data. Each request is a
 * function pushed onto one subject, and once start() subscribes it is paired with the latest
 * layers from the other subject. stop() ends that subscription.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class ZoomHandlerService(
    private val renderer: EstimoteIndoorRenderer
) {

    private val commandsSubject: BehaviorSubject<(EstimoteIndoorLocationGeoJsonLayers) -> Unit> =
        BehaviorSubject.create()
    private val layersSubject: BehaviorSubject<EstimoteIndoorLocationGeoJsonLayers> =
        BehaviorSubject.create()

    private var commandsSubjectDisposable: Disposable? = null

    fun start() {
        // withLatestFrom drops any command that arrives before the first layers are received.
        // Because commandsSubject is a BehaviorSubject, it also replays its last command to this
        // new subscription.
        commandsSubjectDisposable = commandsSubject
            .withLatestFrom(layersSubject, BiFunction { command, layers ->
                { command(layers) }
            })
            .subscribe { zoomCommand -> zoomCommand() }
    }

    fun stop(): Unit? = commandsSubjectDisposable?.let { if (it.isDisposed.not()) it.dispose() }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    /**
     * Zoom the map to the location's coordinates.
     */
    fun zoomToLocation(zoomLevel: Float) {
        commandsSubject.onNext { layers ->
            renderer.zoomTo(layers.latitude, layers.longitude, zoomLevel)
        }
    }
}
