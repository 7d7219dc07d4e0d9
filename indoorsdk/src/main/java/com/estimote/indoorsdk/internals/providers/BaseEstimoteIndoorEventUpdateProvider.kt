/*
 * Merges position and zone-occupancy events from named sources into two shared hot streams, and
 * passes positions through a predicate supplied by a filter strategy. Registering a source
 * subscribes to both of its streams and stores each subscription under the source name, and
 * deregistering disposes those subscriptions.
 */
package com.estimote.indoorsdk.internals.providers

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.internals.models.ZoneOccupancyUpdate
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class BaseEstimoteIndoorEventUpdateProvider(
    assetPositionsFilterStrategy: AssetPositionsFilterStrategy
) : EstimoteIndoorEventUpdateProvider {

    interface AssetPositionsFilterStrategy {
        fun buildFilterPredicate(): (AssetPositionUpdate) -> Boolean
    }

    internal val logger: SkaldLogger = createLogger(javaClass)

    private val positionsUpdatesToDisposablesMap = mutableMapOf<String, Disposable>()
    private val zonesOccupancyUpdatesToDisposablesMap = mutableMapOf<String, Disposable>()
    private val positionsStreamSubject = PublishSubject.create<AssetPositionUpdate>()
    private val zoneOccupancyStreamSubject = PublishSubject.create<ZoneOccupancyUpdate>()

    /**
     * The strategy's predicate is built once, at construction, and then applied to every position
     * update. Because the subjects are PublishSubjects, observers see only the events emitted
     * after they subscribe.
     */
    private val filteredPositionStream = positionsStreamSubject.filter(assetPositionsFilterStrategy.buildFilterPredicate())
    override fun onPositionUpdate(): Observable<AssetPositionUpdate> = filteredPositionStream

    override fun onZoneOccupancyUpdate(): Observable<ZoneOccupancyUpdate> =
        zoneOccupancyStreamSubject

    override fun registerUpdateSource(sourceName: String, source: EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource) {
        positionsUpdatesToDisposablesMap[sourceName] =
            source.assetsPositionsEventStream().retryWhen { errors ->
                errors.flatMap { error ->
                    logger.error("Position source error occurred; cause: $error")
                    // After each error the position stream is resubscribed 10 seconds later, so a
                    // failing source keeps retrying and its errors never reach observers.
                    Observable.timer(10, TimeUnit.SECONDS)
                }
            }.subscribe { positionsStreamSubject.onNext(it) }

        zonesOccupancyUpdatesToDisposablesMap[sourceName] =
            source.zoneOccupancyEventStream().retryWhen { errors ->
                errors.flatMap { error ->
                    logger.error("Zone occupancy source error occurred; cause: $error")
                    // Emitting at once makes the zone stream resubscribe immediately after an
                    // error, with no delay.
                    Observable.just(true)
                }
            }.subscribe { zoneOccupancyStreamSubject.onNext(it) }
    }

    override fun deregisterUpdateSource(sourceName: String) {
        // An unknown name makes remove return null, so nothing is disposed.
        positionsUpdatesToDisposablesMap.remove(sourceName)?.dispose()
        zonesOccupancyUpdatesToDisposablesMap.remove(sourceName)?.dispose()
    }
}
