/*
 * Maps a path length to a stepped multiplier that shrinks for longer paths.
 */
package com.estimote.indoorsdk.internals.algorithm.paths.sandbox

import com.estimote.indoorsdk.internals.algorithm.paths.Path

fun calculatePathProbability(path: Path) {
    path.totalCost
}

fun pathLentgthToProbabilityMultiplier(pathLength: Double): Double {
    // Shared range ends go to the earlier branch, so 1.0 gives 1.5 and 2.0 gives 1.0.
    return when (pathLength) {
        in 0.0 .. 1.0 -> 1.5
        in 1.0 .. 2.0 -> 1.0
        in 2.0 ..5.0 -> 0.5
        else -> 0.25
    }
}
