/*
 * Forwards each throwable to the given error function, wrapping it as a named function type.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class ErrorSocketEventsStreamRef(
    private val errorSocketEventsStream: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = errorSocketEventsStream(throwable)
}
