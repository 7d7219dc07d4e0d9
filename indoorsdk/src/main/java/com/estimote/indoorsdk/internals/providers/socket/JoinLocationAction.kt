/*
 * Sends the "join_location" socket event with the api's location identifier as its only argument.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.socket.client.Socket

internal class JoinLocationAction(
    private val api: AssetTrackingCloudSocketApi,
    private val socket: Socket
) : () -> Unit {
    override fun invoke() {
        socket.emit("join_location", api.locationIdentifier)
    }
}
