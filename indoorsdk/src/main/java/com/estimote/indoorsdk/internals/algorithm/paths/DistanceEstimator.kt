/*
 * Supplies the straight-line distance used as the A* heuristic.
 */
package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.models.LocationPosition

/**
 * Component for distance estimation
 */
internal class DistanceEstimator {

    /**
     * Euclidean distance over x and y; for example, (0,0) to (3,4) gives 5.
     */
    val simpleHeuristic: (LocationPosition, LocationPosition) -> Double =
            { start, goal -> Math.sqrt(Math.pow(goal.x - start.x, 2.0) + Math.pow(goal.y - start.y, 2.0)) }
}
