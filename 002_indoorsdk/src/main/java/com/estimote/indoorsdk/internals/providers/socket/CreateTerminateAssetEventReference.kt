package com.estimote.indoorsdk.internals.providers.socket

/**
 * Passes the raw socket event arguments unchanged to TerminateAssetEventCreator.
 */
internal class CreateTerminateAssetEventReference(private val createTerminateAssetEvent: TerminateAssetEventCreator) : Function1<Array<Any>, Unit> by createTerminateAssetEvent
