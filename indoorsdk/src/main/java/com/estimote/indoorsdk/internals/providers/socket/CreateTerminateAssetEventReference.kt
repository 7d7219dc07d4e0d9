package com.estimote.indoorsdk.internals.providers.socket

/**
 * Passes the raw socket event arguments unchanged to TerminateAssetEventHandler.
 */
internal class CreateTerminateAssetEventReference(private val createTerminateAssetEvent: TerminateAssetEventHandler) : Function1<Array<Any>, Unit> by createTerminateAssetEvent
