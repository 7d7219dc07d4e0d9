package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.algorithm.geometry.Line
import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.algorithm.geometry.getWalls
import com.estimote.indoorsdk.internals.models.LocationPosition

/**
 * A point reachable in one step, and the length of that step.
 */
internal data class GraphNeighbour(val point: LocationPosition, val distance: Double)

/**
 * Builds the graph that A* walks: a grid around each point that keeps out of the obstacles.
 */
internal class GraphGenerator(private vararg val obstacles: List<Point2D>) {

    private val planarGeometry = PlanarGeometry()

    /**
     * The eight grid neighbours of a point at the given step, less those inside an obstacle or
     * behind one of its walls.
     */
    fun getObstaclesAwareStrategy(): (LocationPosition, Double) -> List<GraphNeighbour> = { point, stepSize ->
        val from = Point2D(point.x, point.y)
        DIRECTIONS
            .map { (dx, dy) -> Point2D(point.x + dx * stepSize, point.y + dy * stepSize) }
            .filter { to -> obstacles.none { blocks(it, from to to) } }
            .map { GraphNeighbour(LocationPosition(it.x, it.y), planarGeometry.distanceBetweenPoints(from, it)) }
    }

    private fun blocks(obstacle: List<Point2D>, step: Line) =
        planarGeometry.isPointInsidePolygon(step.second, obstacle) || obstacle.getWalls().any { crosses(step, it) }

    private fun crosses(a: Line, b: Line) =
        side(a, b.first) * side(a, b.second) < 0 && side(b, a.first) * side(b, a.second) < 0

    private fun side(line: Line, point: Point2D) = Math.signum(
        (line.second.x - line.first.x) * (point.y - line.first.y) - (line.second.y - line.first.y) * (point.x - line.first.x))

    companion object {
        private val DIRECTIONS = listOf(-1 to -1, -1 to 0, -1 to 1, 0 to -1, 0 to 1, 1 to -1, 1 to 0, 1 to 1)
    }
}
