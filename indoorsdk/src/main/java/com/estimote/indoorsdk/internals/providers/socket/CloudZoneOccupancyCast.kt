/*
 * Casts a SocketResponseData to CloudZoneOccupancyData for an RxJava map; any other subtype throws
 * ClassCastException, so it belongs after CloudZoneOccupancyFilter.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData
import io.reactivex.functions.Function

internal object CloudZoneOccupancyCast : Function<SocketResponseData, SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData> {
    override fun apply(it: SocketResponseData): SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData
            = it as SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData
}
