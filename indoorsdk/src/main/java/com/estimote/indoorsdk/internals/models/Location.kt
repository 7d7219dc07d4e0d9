package com.estimote.indoorsdk.internals.models

import android.support.annotation.Keep

/**
 * A location as the positioning engine sees it: its walls, its beacons at their places and its
 * linear objects, in the location's own metres.
 */
@Keep
data class Location(
    val name: String,
    val identifier: String,
    val public: Boolean,
    val owner: String,
    val orientation: Double,
    val walls: List<LocationWall>,
    val beacons: List<LocationBeacon>,
    val linearObjects: List<LocationLinearObject> = emptyList()
)
