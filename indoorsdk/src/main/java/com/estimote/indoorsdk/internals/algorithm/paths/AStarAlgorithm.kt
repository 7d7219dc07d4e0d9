package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.common.extensions.distanceTo
import com.estimote.indoorsdk.internals.models.LocationPosition
import java.util.PriorityQueue

/**
 * A* search over graph neighbours; returns the cheapest path found within maxIterationCount iterations
 */
internal fun aStar (startPoint: LocationPosition,
           goal: LocationPosition,
           getGraphNeighbours: (point: LocationPosition, stepSize: Double) -> List<GraphNeighbour>,
           heuristic: (point: LocationPosition, goal: LocationPosition) -> Double,
           stepSize: Double,
           goalReachedMaxError: Double,
           maxIterationCount: Int): Path {
    val initialPath = Path(listOf(startPoint), 0.0, heuristic(startPoint, goal));
    // Ordered by totalCost; paths of equal cost are all kept.
    val frontier = PriorityQueue<Path>(compareBy { it.totalCost }).apply { add(initialPath) }
    val closedPoints = LinkedHashSet<LocationPosition>()

    // If no goal is reached within the iteration limit, the cheapest queued path is returned even
    // if it stops short, or the start alone if no point is left to expand.
    for (i in 0 until maxIterationCount) {
        val path = getTheCheapest(frontier) ?: break

        if (path.remainingEstimatedCost == 0.0) {
            return path
        } else if (path.remainingEstimatedCost <= goalReachedMaxError) {
            // Close enough: append the goal itself, charge the straight-line hop, and zero the
            // remaining estimate.
            return Path(path.points + goal, path.accumulatedDistanceCost + path.points.last().distanceTo(goal), 0.0)

        } else if (!closedPoints.add(path.points.last())) {
            // Expanded positions are never revisited, whichever path reaches them again.
            frontier.remove(path)
        } else {
            // Neighbours are filtered by position equality.
            val neighbours = getGraphNeighbours(path.points.last(), stepSize)

            frontier.addAll(neighbours
                    .filter { !closedPoints.contains(it.point) }
                    .map {
                        Path(path.points + it.point,
                                path.accumulatedDistanceCost + it.distance,
                                heuristic(it.point, goal))
                    })

            frontier.remove(path)
        }
    }

    return getTheCheapest(frontier) ?: initialPath
}

/**
 * Null if the frontier has been emptied, when no more points can be reached.
 */
private fun getTheCheapest(frontier: PriorityQueue<Path>): Path? = frontier.peek()
