/*
 * Rejects sudden jumps by holding the last accepted position until every buffered recent reading
 * lies beyond the jump rejection threshold from it. Each input is buffered before the check, so it
 * takes part in it.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.common.collections.Buffer
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.common.extensions.distanceTo
import com.estimote.indoorsdk.internals.models.LocationPosition

internal class JumpRejectionFilter(private val configFactory: ConfigFactory,
                          private val planarGeometry: PlanarGeometry,
                          private val buffer: Buffer<LocationPosition>) : PositionFilter {

    /**
     * Sentinel meaning nothing accepted yet; the first input is accepted unconditionally.
     */
    private val INITIAL_POSITION = LocationPosition(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)

    private var filteredPosition: LocationPosition = INITIAL_POSITION

    override fun filter(position: LocationPosition): LocationPosition {
        buffer.add(position)

        //new position is taken only when every buffered position is farther
        //than the jump rejection threshold from the filtered position
        when {
            filteredPosition == INITIAL_POSITION -> filteredPosition = position
            areAllPreviousPositionsInSimilarDistance() -> filteredPosition = position
        }

        return filteredPosition
    }

    private fun areAllPreviousPositionsInSimilarDistance(): Boolean {
        // True when no buffered position is within the threshold. Example: threshold 2, filtered
        // (0,0), buffer (5,0) and (0,1): (0,1) is within 2, so (0,0) is kept.
        return buffer.filter { position ->
            position.distanceTo(filteredPosition) <= configFactory.getConfig().jumpRejectionThreshold
        }.isEmpty()
    }

}
