/*
 * Builds WallEvent values whose eventName is this constant's name, SHOW or HIDE.
 */
package com.estimote.indoorsdk.api.theme

/**
 * Wall occurrence event
 */
enum class WallEventName {
    SHOW,
    HIDE;

    fun toEvent(wallIdentifier: String) = WallEvent(wallIdentifier, this.name)
}
