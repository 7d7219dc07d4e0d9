/*
 * Sends show or hide events for every anchor to the renderer, applying the most recent command to
 * the most recent GeoJSON layers. Callers push commands and layers into two subjects, and start
 * pairs them so each new command or layer update triggers a run. stop ends the pairing.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.theme.AnchorEventName
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class AnchorPresenterHandlerService(private val renderer: EstimoteIndoorRenderer) {

    private val logger: SkaldLogger = createLogger(this::class.java)

    /**
     * Keeps only the latest command, and a BehaviorSubject replays it on subscription, so a
     * command sent before start still runs.
     */
    private val commandsSubject = BehaviorSubject.create<(EstimoteIndoorLocationGeoJsonLayers) -> Unit>()
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()

    private var disposable: Disposable? = null

    fun start() {
        // Commands run on the main thread once layers are known, and the latest one is rerun when new layers arrive
        disposable = Observable.combineLatest(commandsSubject, layersSubject, BiFunction { command: (EstimoteIndoorLocationGeoJsonLayers) -> Unit, layers: EstimoteIndoorLocationGeoJsonLayers -> command to layers })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (command, layers) -> command.invoke(layers) }
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        // Reruns the latest command against these layers, or does nothing until a command exists.
        layersSubject.onNext(layers)
    }

    fun showAllAnchors() {
        // Emits one SHOW event per key of the layers' anchor mapping. An empty mapping emits
        // nothing.
        commandsSubject.onNext({ layers -> layers.anchorIdentifierToGeoJsonMapping.keys.forEach { anchorIdentifier -> renderer.onAnchorEvent(AnchorEventName.SHOW.toEvent(anchorIdentifier)) } })
    }

    fun hideAllAnchors() {
        // Replaces any pending show command, so later layer updates hide every anchor again.
        commandsSubject.onNext({ layers -> layers.anchorIdentifierToGeoJsonMapping.keys.forEach { anchorIdentifier -> renderer.onAnchorEvent(AnchorEventName.HIDE.toEvent(anchorIdentifier)) } })
    }

    fun stop() {
        // The null and isDisposed checks make stop before start, or a repeated stop, do nothing.
        disposable?.apply { if (!isDisposed) dispose() }
    }

}
