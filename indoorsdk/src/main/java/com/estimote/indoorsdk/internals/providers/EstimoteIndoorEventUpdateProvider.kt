package com.estimote.indoorsdk.internals.providers

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.internals.models.ZoneOccupancyUpdate
import io.reactivex.Observable

/**
 * Interface for providing source for tracking Estimote Asset events.
 * Those events consist of:
 * - detected assets locations
 * - updated zone occupancy
 */
internal interface EstimoteIndoorEventUpdateProvider {

    fun onPositionUpdate(): Observable<AssetPositionUpdate>

    fun onZoneOccupancyUpdate(): Observable<ZoneOccupancyUpdate>

    /**
     * The name given here is the key that deregisterUpdateSource takes to remove this source.
     */
    fun registerUpdateSource(sourceName: String, source: IndoorEventUpdateSource)

    fun deregisterUpdateSource(sourceName: String)

    /**
     * Both streams are built by IndoorUpdateEventSourceFactory, from either a local tracker or the
     * cloud.
     */
    interface IndoorEventUpdateSource {
        fun assetsPositionsEventStream(): Observable<AssetPositionUpdate>
        fun zoneOccupancyEventStream(): Observable<ZoneOccupancyUpdate>
    }
}
