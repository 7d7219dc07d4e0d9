/*
 * Supplies the straight-line (Euclidean) distance between two positions as an A* heuristic; for
 * example, (0,0) to (3,4) gives sqrt(9 + 16) = 5.
 */
package com.estimote.indoorsdk.paths

import com.estimote.indoorsdk.internals.models.LocationPosition
import kotlin.math.pow
import kotlin.math.sqrt

internal class DistanceEstimator {

    val simpleHeuristic: (LocationPosition, LocationPosition) -> Double = { start, goal ->
        val x = start.x
        val goalX = goal.x
        val y = start.y
        val goalY = goal.y
        sqrt((x - goalX).pow(2) + (y - goalY).pow(2))
    }
}
