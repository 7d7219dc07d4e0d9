/*
 * Defines a provider that exposes position and zone occupancy update streams and lets sources be
 * added or removed by name. Each source supplies one stream of each kind.
 */
package com.estimote.indoorsdk.indoorsdk.internals.providers

import com.estimote.indoorsdk.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.indoorsdk.api.ZoneOccupancyUpdate
import io.reactivex.Observable

interface EstimoteIndoorEventUpdateProvider {

    fun onPositionUpdate(): Observable<AssetPositionUpdate>

    fun onZoneOccupancyUpdate(): Observable<ZoneOccupancyUpdate>

    fun registerUpdateSource(sourceName: String, source: IndoorEventUpdateSource)

    fun deregisterUpdateSource(sourceName: String)

    interface IndoorEventUpdateSource {
        fun assetsPositionsEventStream(): Observable<AssetPositionUpdate>
        fun zoneOccupancyEventStream(): Observable<ZoneOccupancyUpdate>
    }

}
