/*
 * Converts between LocationPosition and Point2D; Point2D has no orientation, so converting back
 * needs it supplied.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.LocationPosition

internal fun LocationPosition.toPoint2D(): Point2D {
    return Point2D(x, y)
}

internal fun Point2D.toLocationPosition(orientation: Double): LocationPosition {
    return LocationPosition(x, y, orientation)
}
