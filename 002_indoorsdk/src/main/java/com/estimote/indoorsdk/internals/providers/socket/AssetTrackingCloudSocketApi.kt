package com.estimote.indoorsdk.internals.providers.socket

import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData
import io.reactivex.functions.Predicate

/**
 * Must run before CloudZoneOccupancyCast; any other item type reaching the cast throws.
 */
internal object CloudZoneOccupancyFilter : Predicate<SocketResponseData> {
    override fun test(it: SocketResponseData): Boolean
            = it is SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData
}
