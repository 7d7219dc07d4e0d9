/*
 * Turns a raw socket zone-occupancy event into a typed response and pushes it into the Rx stream
 * of the emitter it was built with.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.ObservableEmitter

internal class ZoneOccupancyEventHandler(
    private val api: AssetTrackingCloudSocketApi,
    private val emitter: ObservableEmitter<AssetTrackingCloudSocketApi.SocketResponseData>
) : (Array<Any>) -> Unit {
    override fun invoke(data: Array<Any>) {
        // Only the first event argument is read; if deserialization throws, neither the log line
        // nor the emit is reached.
        val zoneOccupancy = api.serializer.deserialize(
            CloudZoneOccupancyType(),
            data[0].toString()
        )
        api.logger.debug("Got zone occupancy event: $zoneOccupancy")
        emitter.onNext(zoneOccupancy)
    }
}
