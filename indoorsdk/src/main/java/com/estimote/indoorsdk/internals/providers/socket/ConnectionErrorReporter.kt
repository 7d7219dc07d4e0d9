/*
 * When invoked, logs the given Throwable, placed in the message text, through the subscriber's API
 * logger.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class ConnectionErrorReporter(private val scope: SocketEventsStreamSubscriber) : (Throwable) -> Unit by { cause: Throwable -> scope.api.logger.error("Got Socket connection error; cause: $cause") }
