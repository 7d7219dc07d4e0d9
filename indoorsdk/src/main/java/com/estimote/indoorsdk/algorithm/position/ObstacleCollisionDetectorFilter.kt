/*
 * Moves a position that falls inside an obstacle polygon out to that polygon's boundary, keeping
 * its orientation. Only the first polygon in the given order that contains the point is used. A
 * point inside none is returned unchanged.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.LocationPosition

internal class ObstacleCollisionDetectorFilter(private val planarGeometry: PlanarGeometry,
                                      private vararg val obstacles: List<Point2D>) : PositionFilter {
    override fun filter(position: LocationPosition): LocationPosition {
        // The boundary point is not checked again against the other obstacles.
        val collisionWithObstaclePoint = obstacles
                .find { planarGeometry.isPointInsidePolygon(position.toPoint2D(), it) }
                ?.let { planarGeometry.castToPolygonBoundary(position.toPoint2D(), it) }

        return if (collisionWithObstaclePoint != null) {
            collisionWithObstaclePoint.toLocationPosition(position.orientation)
        } else {
            position
        }
    }
}
