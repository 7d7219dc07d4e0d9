/*
 * When invoked, logs a fixed authorisation-failure message through the subscriber's API logger.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class AuthorizationErrorReporter(private val scope: SocketEventsStreamSubscriber) : () -> Unit by { scope.api.logger.error("Error occurred while authorising socket connection") }
