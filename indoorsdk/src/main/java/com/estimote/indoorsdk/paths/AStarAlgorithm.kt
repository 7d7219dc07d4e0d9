package com.estimote.indoorsdk.paths

import com.estimote.indoorsdk.internals.algorithm.paths.GraphNeighbour
import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.models.LocationPosition
import java.util.PriorityQueue

/**
 * Basic A* algorithm.
 */
internal fun aStar(
    startPoint: LocationPosition,
    goal: LocationPosition,
    getGraphNeighbours: (LocationPosition, Double) -> List<GraphNeighbour>,
    heuristic: (LocationPosition, LocationPosition) -> Double, // h()
    stepSize: Double,
    goalReachedMaxError: Double,
    maxIterationCount: Int
): Path {
    val initialPath = Path(
        points = listOf(startPoint),
        accumulatedDistanceCost = 0.0,
        remainingEstimatedCost = heuristic(startPoint, goal)
    )

    // Ordered by totalCost; paths of equal cost are all kept.
    val sortedPaths = PriorityQueue<Path>(compareBy { it.totalCost }).apply { add(initialPath) }

    val closedPoints = mutableSetOf<LocationPosition>()
    var iterationCounter = 0

    // The counter is read and then incremented, so the loop runs exactly maxIterationCount times.
    // A count of 0 returns the start-only path.
    fun maxIterationCountIsNotReached() = iterationCounter++ < maxIterationCount

    /**
     * adds neighbours to the queue sorted by the total cost:
     * total cost = accumulated distance cost + remainingEstimatedCost,
     * which is f(x) in A* algorithm
     */
    fun Path.putExpandedPathsOnFrontier() {
        // The end point is closed before its neighbours are generated, so it is never expanded
        // again, whichever path reaches it later.
        if (!closedPoints.add(points.last())) {
            sortedPaths.remove(this)
            return
        }
        val pathNeighbours = getGraphNeighbours(points.last(), stepSize)
            .filterNot { closedPoints.contains(it.point) }
            .map { neighbour ->
                Path(
                    points = points + neighbour.point,
                    accumulatedDistanceCost = accumulatedDistanceCost + neighbour.distance,
                    remainingEstimatedCost = heuristic(neighbour.point, goal)
                )
            }
        sortedPaths.addAll(pathNeighbours) // paths with the smallest value will be first
        sortedPaths.remove(this)
    }

    while (sortedPaths.isNotEmpty() && maxIterationCountIsNotReached()) {
        val pathToGoIn = sortedPaths.getTheCheapest()
        // The goal test reuses the heuristic, so any point within goalReachedMaxError of the goal
        // counts as reached.
        if (pathToGoIn.remainingEstimatedCost <= goalReachedMaxError) {
            return pathToGoIn
        }
        pathToGoIn.putExpandedPathsOnFrontier()
    }

    // we probably haven't reached the goal, but let's give it our best shot
    return sortedPaths.peek() ?: initialPath
}

/**
 * element() throws NoSuchElementException on an empty queue.
 */
private fun PriorityQueue<Path>.getTheCheapest(): Path {
    return element()
}
