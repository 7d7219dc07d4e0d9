/*
 * Delegates its no-argument invocation to the StreamCompleter, which completes that completer's
 * emitter.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class CompleteSocketEventsStreamReference(private val completeSocketEventsStream: StreamCompleter) : Function0<Unit> by completeSocketEventsStream
