/*
 * Forwards each call to the given completion function, wrapping it as a named function type.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class CompleteSocketEventsStreamRef(
    private val completeSocketEventsStream: () -> Unit
) : () -> Unit {
    override fun invoke() = completeSocketEventsStream()
}
