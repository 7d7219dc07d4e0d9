package com.estimote.indoorsdk.internals.providers.socket

/**
 * Invoking this forwards the no-argument call to the wrapped LocationJoiner.
 */
internal class JoinLocationReference(private val joinLocation: LocationJoiner) : Function0<Unit> by joinLocation
