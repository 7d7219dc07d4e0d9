package com.estimote.indoorsdk.api.theme

/**
 * Event of zone entering/exiting
 *
 * @param assetsInside list of asset ids
 */
data class ZoneEvent(val zoneIdentifier: String, val eventName: String, val assetsInside: List<String>)
