/*
 * When invoked, logs a debug message naming the subscriber API's location identifier.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class LocationJoinedReporter(private val scope: SocketEventsStreamSubscriber) : () -> Unit by { scope.api.logger.debug("Successfully joined location ${scope.api.locationIdentifier}") }
