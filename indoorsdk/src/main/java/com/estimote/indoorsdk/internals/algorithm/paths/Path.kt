package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.models.LocationPosition

/**
 * A walk through [points], the distance covered so far and the estimate of what remains to the goal.
 */
data class Path(
    val points: List<LocationPosition>,
    val accumulatedDistanceCost: Double,
    val remainingEstimatedCost: Double
) {
    val totalCost: Double
        get() = accumulatedDistanceCost + remainingEstimatedCost
}
