package com.estimote.indoorsdk.internals.providers.socket

/**
 * Invoking this forwards the no-argument call to the wrapped JoinLocationAction.
 */
internal class JoinLocationReference(private val joinLocation: JoinLocationAction) : Function0<Unit> by joinLocation
