package com.estimote.indoorsdk.internals.algorithm.voronoi

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.models.LocationWall

private typealias Line = Pair<Point2D, Point2D>

internal class LocationPointTransformer(private val planarGeometry: PlanarGeometry) {

    /**
     * Returns point that belongs to one of the walls in [locaton] and has smallest distance to [locationPosition]
     *
     * @param locaton [Location] with walls. Should not be empty.
     * @param locationPosition [LocationPosition] that will be used as point of reference for calculating distances to [Location] walls
     */
    fun findPointOnLocationWallClosestToPoint(locaton: Location, locationPosition: LocationPosition): LocationPosition {
        // Walls are checked here so that index 0 below always exists.
        if (locaton.walls.isEmpty()) {
            throw IllegalArgumentException("Unable to find closest point on location that doesn't have walls.")
        }

        val locationWallDistances = locaton.walls.map { locationWall ->
            findRelationOfPointToLine(
                    point = locationPosition.toPoint(),
                    line = locationWall.toLine()
            )
        }

        // get closest point on walls;
        //  algorithm: walk thru array and find min distance
        var closestLocationWallDistance = locationWallDistances[0]
        for (i in 1 until locationWallDistances.size) {
            // Strict comparison keeps the earliest wall when distances tie.
            if (closestLocationWallDistance.first.compareTo(locationWallDistances[i].first) > 0) {
                closestLocationWallDistance = locationWallDistances[i]
            }
        }

        return closestLocationWallDistance.second.let { closestPoint ->
            LocationPosition(
                    x = closestPoint.x,
                    y = closestPoint.y
            )
        }
    }

    /**
     * Finds point belonging to [Line] and its distance to [point]
     * @return [Pair] with first value describing distance between points and second value defining a point that belongs to [Line]
     */
    private fun findRelationOfPointToLine(point: Point2D, line: Line): Pair<Double, Point2D> {
        val lineGeneralForm = line.toGeneralForm()

        val a2b2 = Math.pow(lineGeneralForm.A, 2.0) + Math.pow(lineGeneralForm.B, 2.0)

        // find distance between point and line
        val distNumerator = Math.abs(lineGeneralForm.A * point.x + lineGeneralForm.B * point.y + lineGeneralForm.C)
        // Distance from point to infinite line is |A*x + B*y + C| / sqrt(A^2 + B^2). a2b2 is never
        // zero, because A or B is always nonzero.
        val distance = distNumerator / Math.sqrt(a2b2)

        // find the orthogonal projection of the point on line
        val xNumerator = lineGeneralForm.B * (lineGeneralForm.B * point.x - lineGeneralForm.A * point.y) - lineGeneralForm.A * lineGeneralForm.C
        // Example: wall (0,0)-(2,4) gives 2X - Y = 0, so a2b2 = 5. Point (3,1) projects to x = 5 /
        // 5 = 1, y = 10 / 5 = 2, at distance sqrt(5).
        val x = xNumerator / a2b2
        val yNumerator = lineGeneralForm.A * (-lineGeneralForm.B * point.x + lineGeneralForm.A * point.y) - lineGeneralForm.B * lineGeneralForm.C
        val y = yNumerator / a2b2

        // make sure that orthogonal projection is on the line
        if (x < Math.min(line.first.x, line.second.x) || y < Math.min(line.first.y, line.second.y) ||
                x > Math.max(line.first.x, line.second.x) || y > Math.max(line.first.y, line.second.y)) {
            val distanceToLinePoint1 = planarGeometry.distanceBetweenPoints(point, line.first)
            val distanceToLinePoint2 = planarGeometry.distanceBetweenPoints(point, line.second)
            // On equal distances the second endpoint is chosen.
            return if (distanceToLinePoint1 < distanceToLinePoint2) {
                Pair(
                        distanceToLinePoint1,
                        Point2D(line.first.x, line.first.y)
                )
            } else {
                Pair(
                        distanceToLinePoint2,
                        Point2D(line.second.x, line.second.y)
                )
            }
        }

        // return orthogonal projection
        return Pair(distance, Point2D(x, y))
    }

    //                             a*X + b*Y + c = 0
    private data class LineGeneralForm(val A: Double, val B: Double, val C: Double)

    private fun Line.toGeneralForm() = when {
        /**
         * Vertical walls are matched before the slope branch, which would divide by zero. A wall
         * with equal endpoints also lands here.
         */
        first.x == second.x -> LineGeneralForm(1.0, 0.0, -first.x)
//               A*X + b*Y + c = 0
//               X = {const - c} / 1
        first.y == second.y -> LineGeneralForm(0.0, +1.0, -first.y)
//               A*X + b*Y + c = 0
//               Y = {const - c} / 1
        else                -> {
            // Slope-intercept y = a*x + (y1 - a*x1) rewritten as a*X - Y + C = 0.
            val a = (second.y - first.y) / (second.x - first.x)
            val b = -1.0
            LineGeneralForm(a, b, -a * first.x + first.y)
        }
    }

    private fun LocationWall.toLine(): Line = Pair(Point2D(x1, y1), Point2D(x2, y2))

    private fun LocationPosition.toPoint() = Point2D(x, y)
}
