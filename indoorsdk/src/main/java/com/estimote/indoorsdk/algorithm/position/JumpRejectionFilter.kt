/*
 * Holds the output position fixed until recent input has moved away from it. Each call adds the
 * input to the buffer first. It accepts the input as the new output only when every buffered
 * position, including that input, is farther from the current output than the configured jump
 * threshold. The very first input is accepted without that check.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.common.collections.Buffer
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.common.extensions.distanceTo

internal class JumpRejectionFilter(private val configFactory: ConfigFactory,
                          private val planarGeometry: PlanarGeometry,
                          private val buffer: Buffer<LocationPosition>) : PositionFilter {
    /**
     * Sentinel for no output yet, detected by equality in filter.
     */
    private val INITIAL_POSITION = LocationPosition(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)
    private var filteredPosition = INITIAL_POSITION

    override fun filter(position: LocationPosition): LocationPosition {
        buffer.add(position)

        if (filteredPosition == INITIAL_POSITION) {
            filteredPosition = position
        } else if (areAllPreviousPositionsInSimilarDistance()) {
            filteredPosition = position
        }

        return filteredPosition
    }

    // True when no buffered position lies within the jump threshold of the current filtered position
    private fun areAllPreviousPositionsInSimilarDistance(): Boolean {
        val positionsCloseToFilteredPosition = with(buffer) {
            filter {
                it.distanceTo(filteredPosition) <= configFactory.getConfig().jumpRejectionThreshold
            }
        }

        return positionsCloseToFilteredPosition.isEmpty()
    }
}
