/*
 * Wraps an action into a socket listener that logs the connection and then runs the action,
 * ignoring the event arguments.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class ConnectedEventHandler(private val api: AssetTrackingCloudSocketApi) :
    (() -> Unit) -> (Array<Any>) -> Unit {
    override fun invoke(action: () -> Unit): (Array<Any>) -> Unit {
        return {
            api.logger.debug("Socket connected")
            action()
        }
    }
}
