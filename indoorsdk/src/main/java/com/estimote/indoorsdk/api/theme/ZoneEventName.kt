/*
 * Builds ZoneEvent values whose eventName is OCCUPIED or NOT_OCCUPIED, carrying the given assets.
 */
package com.estimote.indoorsdk.api.theme

/**
 * Zone entering/exiting event
 */
enum class ZoneEventName {
    OCCUPIED,
    NOT_OCCUPIED;

    fun toEvent(zoneIdentifier: String, assetsInside: List<String>) =
            ZoneEvent(zoneIdentifier, this.name, assetsInside)
}
