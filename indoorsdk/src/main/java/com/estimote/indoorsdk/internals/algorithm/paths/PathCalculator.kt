package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.models.LocationPosition

/**
 * Finds the path from one position to another.
 */
internal interface PathCalculator {
    fun calculatePath(startPosition: LocationPosition, goalPosition: LocationPosition): Path
}
