package com.estimote.indoorsdk.internals.providers.socket

/**
 * Passes the raw socket event arguments unchanged to AssetPositionEventCreator.
 */
internal class CreateAssetPositionEventReference(private val createAssetPositionEvent: AssetPositionEventCreator) : Function1<Array<Any>, Unit> by createAssetPositionEvent
