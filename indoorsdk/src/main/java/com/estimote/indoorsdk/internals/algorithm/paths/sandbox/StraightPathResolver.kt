/*
 * Joins the previous and current positions with a straight two-point path, with no routing, and
 * remembers the current position for the next call.
 */
package com.estimote.indoorsdk.internals.algorithm.paths.sandbox

import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.models.LocationPosition

class StraightPathResolver : PathResolver {
    private var lastKnownPosition: LocationPosition? = null

    override fun resolvePath(position: LocationPosition): Path {
        val start = lastKnownPosition ?: position

        // Both costs are fixed at 0.0, and the first call yields the same position twice.
        val path = Path(
                listOf(
                    start,
                    position
                ),
                0.0,
                0.0
            )

        lastKnownPosition = position
        return path
    }
}
