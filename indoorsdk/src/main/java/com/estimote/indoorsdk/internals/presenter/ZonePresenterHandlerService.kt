/*
 * Forwards zone events to the renderer on the main thread. These are events passed in through
 * handleZoneEvent merged with events built from the provider's occupancy updates. Consecutive
 * equal events are dropped. Nothing is forwarded until layers have been delivered, because events
 * are joined with the latest layers through combineLatest. The layers only gate the flow and are
 * never passed on. Each new layer set re-sends the latest event to the renderer. As in the wall
 * handler, the subjects keep their values across stop and start.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.theme.ZoneEvent
import com.estimote.indoorsdk.api.theme.ZoneEventName
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class ZonePresenterHandlerService(
        private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
        private val renderer: EstimoteIndoorRenderer
) {

    private val logger = createLogger(javaClass)

    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private val externalEventsStream = BehaviorSubject.create<ZoneEvent>()
    /**
     * Built during construction, so the provider's stream is requested even if start is never
     * called.
     */
    private val occupancyEventsStream = createZoneOccupancyEventsStream()
    /**
     * Must be declared after both source streams, because property initializers run in order and
     * an earlier reference would see null. distinctUntilChanged compares each event with the one
     * just before it, across both sources.
     */
    private val allEventsStream = externalEventsStream
            .mergeWith(occupancyEventsStream)
            .distinctUntilChanged()
    private var disposable: Disposable? = null

    fun start() {
        disposable = Observable
                .combineLatest(
                        allEventsStream,
                        layersSubject,
                        BiFunction { event, layers ->
                            event to layers
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (event, _) ->
                    logger.debug("Attempting to process zone occupancy event: $event")
                    // The layers value only ensures the map data exists before rendering.
                    renderer.onZoneEvent(event)
                }
    }

    fun handleZoneEvent(event: ZoneEvent) {
        externalEventsStream.onNext(event)
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    fun stop() {
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    private fun createZoneOccupancyEventsStream(): Observable<ZoneEvent> {
        return indoorEventUpdateProvider.onZoneOccupancyUpdate()
                .doOnNext { logger.debug("Got Zone occupancy update: $it") }
                .map { occupancyUpdate ->
                    val eventType = if (occupancyUpdate.occupiedByAssets.isEmpty()) ZoneEventName.NOT_OCCUPIED else ZoneEventName.OCCUPIED
                    // An update with an empty occupiedByAssets list becomes NOT_OCCUPIED and any
                    // other becomes OCCUPIED; the asset list is passed along either way.
                    eventType.toEvent(occupancyUpdate.zoneIdentifier, occupancyUpdate.occupiedByAssets)
                }
    }
}
