/*
 * Turns the callback-based positioning of a ScanningIndoorLocationManager into an RxJava stream of
 * tracker events, each tagged with one location's identifier. Each subscription to start()
 * registers a listener and starts positioning. Path callbacks become PositionUpdateTrackerEvent
 * and outside-location callbacks become OutsideLocationTrackerEvent, until disposal stops
 * positioning.
 */
package com.estimote.indoorsdk.indoorsdk.internals.sandbox

import com.estimote.indoorsdk.algorithm.OnPositionUpdateListener
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.paths.Path
import io.reactivex.Observable

internal class BaseEstimoteIndoorTracker(
    private val location: Location,
    private val scanningIndoorLocationManager: ScanningIndoorLocationManager
) {

    fun start(): Observable<TrackerEvent> {
        // The Observable is cold, so nothing is scanned before subscription, and each new
        // subscriber runs this block again, setting a listener and starting positioning once more.
        return Observable.create { emitter ->
            scanningIndoorLocationManager.setOnPositionUpdateListener(object : OnPositionUpdateListener {
                override fun onPositionUpdate(path: Path) {
                    emitter.onNext(TrackerEvent.PositionUpdateTrackerEvent(
                        locationIdentifier = location.identifier,
                        path = path)
                    )
                }

                override fun onPositionOutsideLocation() {
                    emitter.onNext(TrackerEvent.OutsideLocationTrackerEvent(
                        locationIdentifier = location.identifier
                    ))
                }
            })
            scanningIndoorLocationManager.startPositioning()
            // The listener only ever calls onNext, so disposing the subscription is how
            // positioning gets stopped.
            emitter.setCancellable { scanningIndoorLocationManager.stopPositioning() }
        }
    }

    sealed class TrackerEvent {
        data class PositionUpdateTrackerEvent(
            val locationIdentifier: String,
            val path: Path
        ) : TrackerEvent()

        data class OutsideLocationTrackerEvent(
            val locationIdentifier: String
        ) : TrackerEvent()
    }
}
