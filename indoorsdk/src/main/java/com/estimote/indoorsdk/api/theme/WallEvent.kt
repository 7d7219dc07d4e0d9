package com.estimote.indoorsdk.api.theme

/**
 * Event of wall appearance
 *
 * @param wallIdentifier wall identifier
 * @param eventName possible values are: [WallEventName.SHOW] and [WallEventName.HIDE]
 */
data class WallEvent(val wallIdentifier: String, val eventName: String)
