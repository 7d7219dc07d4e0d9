/*
 * Works like LoggingSocketErrorHandler without logging: the handler gets a Throwable built from
 * the text of argument zero.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal object SocketErrorHandler : ((Throwable) -> Unit) -> ((Array<Any>) -> Unit) by { action: Function1<Throwable, Unit> -> { it: Array<Any> ->
    action(Throwable(it[0].toString()))
}}
