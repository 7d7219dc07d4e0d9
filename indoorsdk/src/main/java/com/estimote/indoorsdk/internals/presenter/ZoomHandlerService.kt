/*
 * Applies zoom requests centred on the latitude and longitude of the latest layers. Commands are
 * joined using withLatestFrom, so only a new command triggers a zoom. A command that arrives while
 * no layers are known is dropped. No scheduler is set, so zoomTo runs on whichever thread emits
 * the command.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class ZoomHandlerService(
        private val renderer: EstimoteIndoorRenderer
) {

    private val commandsSubject = BehaviorSubject.create<(EstimoteIndoorLocationGeoJsonLayers) -> Unit>()
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private var commandsSubjectDisposable: Disposable? = null

    fun start() {
        // On subscribe the BehaviorSubject replays its last command, so a zoom requested before
        // start runs here if layers are already set.
        commandsSubjectDisposable = commandsSubject.withLatestFrom(
                layersSubject,
                BiFunction { action: (EstimoteIndoorLocationGeoJsonLayers) -> Unit, layers: EstimoteIndoorLocationGeoJsonLayers ->
                    { action(layers) }
                }
        ).subscribe { curriedAction ->
            curriedAction()
        }
    }

    fun stop() = commandsSubjectDisposable?.let {
        if (!it.isDisposed) it.dispose()
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    /**
     * The zoom level is captured now, but the centre comes from the layers present when the
     * command is combined.
     */
    fun zoomToLocation(zoomLevel: Float) {
        commandsSubject.onNext { layers ->
            renderer.zoomTo(layers.latitude, layers.longitude, zoomLevel)
        }
    }
}
