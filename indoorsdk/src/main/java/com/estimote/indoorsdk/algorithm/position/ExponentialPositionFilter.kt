/*
 * Smooths a stream of positions and holds the reported point still until it moves far enough. Each
 * filter call blends the input into the previous smoothed point using a configured constant. It
 * then compares the blend with the last reported point, and only a move beyond the configured
 * threshold replaces the reported x and y. Orientation always follows the newest input. Both
 * previous positions are state kept across calls, so one instance serves one stream.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.common.config.ConfigFactory

internal class ExponentialPositionFilter(private val configFactory: ConfigFactory,
                                private val planarGeometry: PlanarGeometry) : PositionFilter {
    /**
     * Sentinel for no position seen yet, so the first filter call seeds both previous positions
     * with its input.
     */
    private val START_POSITION = LocationPosition(-1.0, -1.0, 361.0)
    private var previousReportedPosition = START_POSITION
    private var previousSmoothedPosition = START_POSITION

    override fun filter(position: LocationPosition): LocationPosition {
        if (previousReportedPosition == START_POSITION) {
            previousReportedPosition = position
        }
        if (previousSmoothedPosition == START_POSITION) {
            previousSmoothedPosition = position
        }

        val smoothedPosition = smoothPosition(previousSmoothedPosition, position)
        return calculatePositionAccordingToDistance(smoothedPosition)
    }

    private fun calculatePositionAccordingToDistance(newSmoothedPosition: LocationPosition): LocationPosition {
        val distanceChangeThreshold = configFactory.getConfig().distanceChangeThreshold
        val shouldUpdatePosition = planarGeometry.distanceBetweenPoints(toPoint(previousReportedPosition),
                toPoint(newSmoothedPosition)) > distanceChangeThreshold

        if (shouldUpdatePosition) {
            previousSmoothedPosition = newSmoothedPosition
            previousReportedPosition = previousSmoothedPosition
        }
        else {
            // Smoothed state advances even when the report stays put, so small steps add up until
            // they cross the threshold.
            previousSmoothedPosition = newSmoothedPosition
            previousReportedPosition = LocationPosition(previousReportedPosition.x,
                    previousReportedPosition.y, newSmoothedPosition.orientation)
        }

        return previousReportedPosition
    }

    private fun smoothPosition(previousSmoothedPosition: LocationPosition,
                               newPosition: LocationPosition): LocationPosition {
        val coefficient = configFactory.getConfig().exponentialSmoothingConstant
        // Example: with a constant of 0.8, a previous x of 0 and a new x of 10 give 2, so higher
        // constants weight history more.
        val smoothedX = coefficient * previousSmoothedPosition.x + (1 - coefficient) * newPosition.x
        val smoothedY = coefficient * previousSmoothedPosition.y + (1 - coefficient) * newPosition.y
        return LocationPosition(smoothedX, smoothedY, newPosition.orientation)
    }

    private fun toPoint(position: LocationPosition): Point2D {
        return Point2D(position.x, position.y)
    }
}
