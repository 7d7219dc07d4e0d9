/*
 * Turns a raw socket asset-position event into a typed response and pushes it into the Rx stream
 * of the emitter it was built with.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.ObservableEmitter

internal class AssetPositionEventHandler(
    private val api: AssetTrackingCloudSocketApi,
    private val emitter: ObservableEmitter<AssetTrackingCloudSocketApi.SocketResponseData>
) : (Array<Any>) -> Unit {
    override fun invoke(data: Array<Any>) {
        // Only the first event argument is read, so an empty argument array throws before anything
        // is emitted.
        val assetPosition = api.serializer.deserialize(
            CloudAssetPositionType(),
            data[0].toString()
        ).also { api.logger.debug("Got asset position event: $it") }
        emitter.onNext(assetPosition)
    }
}
