/*
 * Implements RxJava's Cancellable, so cancellation logs a debug message through the subscriber's
 * logger and then disconnects the given Socket.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.functions.Cancellable
import io.socket.client.Socket

internal class SocketDisconnector(
    private val scope: SocketEventsStreamSubscriber,
    private val socket: Socket
) : Cancellable {

    override fun cancel() {
        scope.api.logger.debug("Disconnecting from websocket...")
        socket.disconnect()
    }
}
