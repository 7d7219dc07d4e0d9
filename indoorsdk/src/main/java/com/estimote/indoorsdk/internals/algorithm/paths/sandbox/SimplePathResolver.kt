/*
 * Routes each new position from the previous one through the injected PathCalculator and remembers
 * the new position for the next call; the first call routes a position to itself.
 */
package com.estimote.indoorsdk.internals.algorithm.paths.sandbox

import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.algorithm.paths.PathCalculator
import com.estimote.indoorsdk.internals.models.LocationPosition

internal class SimplePathResolver(private val pathCalculator: PathCalculator) : PathResolver {

    private var lastKnownPosition: LocationPosition? = null

    override fun resolvePath(position: LocationPosition): Path {
        val start = lastKnownPosition ?: position

        val path = pathCalculator.calculatePath(start, position)

        // This is stored only after calculating, so if the calculator throws, the previous start
        // is kept.
        lastKnownPosition = position
        return path
    }
}
