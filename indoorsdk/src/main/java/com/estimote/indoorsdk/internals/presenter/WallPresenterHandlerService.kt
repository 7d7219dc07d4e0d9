/*
 * Turns show-all and hide-all wall requests into commands and runs the most recent one on the main
 * thread against the most recent GeoJSON layers. Both inputs are BehaviorSubjects joined in start,
 * so a request made before layers load runs once they arrive. stop disposes the subscription, but
 * the subjects keep their last values, so a later start replays the last command against the last
 * layers.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.theme.WallEventName
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class WallPresenterHandlerService(
        private val renderer: EstimoteIndoorRenderer
) {

    private val logger = createLogger(javaClass)

    /**
     * Holds only the latest command, so a new request replaces the previous one.
     */
    private val commandsSubject = BehaviorSubject.create<(EstimoteIndoorLocationGeoJsonLayers) -> Unit>()
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private var disposable: Disposable? = null

    fun start() {
        // combineLatest emits nothing until both subjects have a value, then reruns the current
        // command on every new command or new layers; for example, hideAllWalls followed by two
        // layer deliveries hides the walls twice, once per layer set.
        disposable = Observable
                .combineLatest(
                        commandsSubject,
                        layersSubject,
                        BiFunction { command, layers ->
                            command to layers
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (command, layers) ->
                    command(layers)
                }
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    fun showAllWalls() {
        // Sends one SHOW event per wall identifier key; the GeoJSON values are ignored, and an
        // empty mapping sends no events.
        commandsSubject.onNext { layers ->
            layers.wallIdentifierToGeoJsonMapping.forEach { (wallIdentifier, _) ->
                renderer.onWallEvent(WallEventName.SHOW.toEvent(wallIdentifier))
            }
        }
    }

    fun hideAllWalls() {
        commandsSubject.onNext { layers ->
            layers.wallIdentifierToGeoJsonMapping.forEach { (wallIdentifier, _) ->
                renderer.onWallEvent(WallEventName.HIDE.toEvent(wallIdentifier))
            }
        }
    }

    fun stop() {
        // Does nothing if start was never called or the subscription is already disposed.
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }
}
