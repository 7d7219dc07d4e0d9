package com.estimote.indoorsdk.internals.providers.socket

/**
 * Passes the raw socket event arguments unchanged to AssetPositionEventHandler.
 */
internal class CreateAssetPositionEventReference(private val createAssetPositionEvent: AssetPositionEventHandler) : Function1<Array<Any>, Unit> by createAssetPositionEvent
