/*
 * Sends the "authorize" socket event carrying the app id and app token held by the api.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.socket.client.Socket

internal class AuthorizeSocketConnectionAction(
    private val api: AssetTrackingCloudSocketApi,
    private val socket: Socket
) : () -> Unit {
    override fun invoke() {
        api.logger.debug("Socket connected, sending authorization message")
        socket.emit("authorize", api.appId, api.appToken)
    }
}
