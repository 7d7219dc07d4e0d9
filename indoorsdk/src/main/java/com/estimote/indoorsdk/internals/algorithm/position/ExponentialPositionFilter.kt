/*
 * Smooths incoming positions and holds the reported point still until it moves far enough. Each
 * filter call blends the input's x and y into the running smoothed position. It then measures how
 * far that lands from the last reported position. Only a move beyond the configured distance
 * threshold updates the reported coordinates, while orientation always follows the latest input.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.models.LocationPosition

internal class ExponentialPositionFilter(private val configFactory: ConfigFactory, private val planarGeometry: PlanarGeometry) : PositionFilter {

    /**
     * Sentinel marking that nothing has been seen yet; both stored positions start as it and are
     * seeded from the first input.
     */
    private val START_POSITION = LocationPosition(-1.0, -1.0, 361.0)
    private var previousReportedPosition: LocationPosition = START_POSITION
    private var previousSmoothedPosition: LocationPosition = START_POSITION

    override fun filter(position: LocationPosition): LocationPosition {

        if(previousReportedPosition == START_POSITION) {
            previousReportedPosition = position
        }

        if(previousSmoothedPosition == START_POSITION) {
            previousSmoothedPosition = position
        }

        // On the first call both seeds equal the input, so smoothing returns it unchanged.
        val newSmoothedPosition = smoothPosition(previousSmoothedPosition, position)

        return calculatePositionAccordingToDistance(newSmoothedPosition)
    }

    private fun calculatePositionAccordingToDistance(newSmoothedPosition: LocationPosition): LocationPosition {


        val distanceChangeThreshold = configFactory.getConfig().distanceChangeThreshold


        val distance = planarGeometry.distanceBetweenPoints(toPoint(previousReportedPosition), toPoint(newSmoothedPosition))

        // Example: threshold 1, reported x at 0 and smoothed x at 2 gives distance 2, so the
        // smoothed point becomes the reported one.
        if(distance > distanceChangeThreshold) {
            previousSmoothedPosition = newSmoothedPosition
            previousReportedPosition = previousSmoothedPosition
        } else {
            previousSmoothedPosition = newSmoothedPosition
            previousReportedPosition = LocationPosition(previousReportedPosition.x, previousReportedPosition.y, newSmoothedPosition.orientation)
        }

        return previousReportedPosition
    }

    private fun smoothPosition(previousSmoothedPosition: LocationPosition, position: LocationPosition): LocationPosition {
        val smoothingConstant = configFactory.getConfig().exponentialSmoothingConstant

        // With constant 0.8, previous x 0 and input x 10: 0.8*0 + 0.2*10 = 2.
        val newX = smoothingConstant * previousSmoothedPosition.x + (1 - smoothingConstant) * position.x
        val newY = smoothingConstant * previousSmoothedPosition.y + (1 - smoothingConstant) * position.y

        return LocationPosition(newX, newY, position.orientation)

    }

    private fun toPoint(position: LocationPosition): Point2D {
        return Point2D(position.x, position.y)
    }
}
