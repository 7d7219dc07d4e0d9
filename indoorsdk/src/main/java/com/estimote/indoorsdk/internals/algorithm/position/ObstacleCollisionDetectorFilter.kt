/*
 * Passes each position through unchanged, so adding it to a chain of position filters leaves the
 * result as it was.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.LocationPosition

/**
 * Each vararg argument is one obstacle's list of points, and passing none is allowed.
 */
internal class ObstacleCollisionDetectorFilter(private val planarGeometry: PlanarGeometry,
                                      private vararg val obstacles: List<Point2D>) : PositionFilter {
    override fun filter(position: LocationPosition): LocationPosition {
        return position
    }

}
