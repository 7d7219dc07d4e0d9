/*
 * Converts between LocationPosition and Point2D; Point2D drops orientation, so going back needs it
 * supplied.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.LocationPosition

fun LocationPosition.toPoint2D(): Point2D {
    return Point2D(x, y)
}

fun Point2D.toLocationPosition(orientation: Double): LocationPosition {
    return LocationPosition(x, y, orientation)
}
