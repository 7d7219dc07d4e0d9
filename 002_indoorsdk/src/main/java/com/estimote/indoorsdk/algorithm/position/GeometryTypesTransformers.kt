package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.algorithm.geometry.Point2D
import com.estimote.indoorsdk.cloud.LocationPosition

fun LocationPosition.toPoint2D(): Point2D {
    return Point2D(x, y)
}

/**
 * toPoint2D drops orientation, so it has to be supplied again here.
 */
fun Point2D.toLocationPosition(orientation: Double): LocationPosition {
    return LocationPosition(x, y, orientation)
}
