/*
 * Runs show or hide commands for obstacles against the loaded layers. Commands and layers may
 * arrive in either order and are paired later. Both are held in BehaviorSubjects, and
 * combineLatest re-runs the latest command with the latest layers whenever either one changes. A
 * command issued before any layers exist waits until they arrive. A new layers value repeats the
 * last command for the new obstacles.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.theme.ObstacleEventName
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class ObstaclePresenterHandlerService(
        private val renderer: EstimoteIndoorRenderer
) {

    private val logger = createLogger(javaClass)

    private val commandsSubject = BehaviorSubject.create<(EstimoteIndoorLocationGeoJsonLayers) -> Unit>()
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()

    private var disposable: Disposable? = null

    fun start() {
        // combineLatest emits nothing until both subjects have a value. Values sent before start
        // are replayed at subscription, but only the most recent of each.
        disposable = Observable.combineLatest(commandsSubject, layersSubject, BiFunction { command, layers -> command to layers})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (command, layers) -> command(layers) }
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    /**
     * Sends one SHOW event per obstacle key. An empty mapping produces no events.
     */
    fun showAllObstacles() {
        commandsSubject.onNext { layers ->
            for ((key) in layers.obstacleIdentifierToGeoJsonMapping) {
                renderer.onObstacleEvent(ObstacleEventName.SHOW.toEvent(key))
            }
        }
    }

    /**
     * Replaces any pending show command, so only the later of a show or hide call persists.
     */
    fun hideAllObstacles() {
        commandsSubject.onNext { layers ->
            for ((key) in layers.obstacleIdentifierToGeoJsonMapping) {
                renderer.onObstacleEvent(ObstacleEventName.HIDE.toEvent(key))
            }
        }
    }

    /**
     * Stopping only detaches the subscription; the subjects keep their values. Calling start again
     * runs the stored command once more.
     */
    fun stop() {
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

}
