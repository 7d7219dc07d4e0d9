/*
 * Turns a Throwable handler into a socket listener that first logs argument zero as an error, then
 * passes its text to the handler as a new Throwable; each event needs at least one argument.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class LoggingSocketErrorHandler(private val scope: SocketEventsStreamSubscriber) : ((Throwable) -> Unit) -> ((Array<Any>) -> Unit) by { action: Function1<Throwable, Unit> -> { it: Array<Any> ->
    scope.api.logger.error("Got Socket Error event; cause ${it[0]}")
    action(Throwable(it[0].toString()))
}}
