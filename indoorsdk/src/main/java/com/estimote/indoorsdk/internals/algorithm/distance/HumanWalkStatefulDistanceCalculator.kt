/*
 * Smooths successive distance estimates for one beacon. With no previous reading, the new reading
 * passes through as it is. Changes below a jump threshold are scaled by a smoothing constant and
 * capped by a walking-speed bound. Larger jumps are accepted outright. The config is fetched anew
 * on each call.
 */
package com.estimote.indoorsdk.internals.algorithm.distance

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.common.config.Config
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class HumanWalkStatefulDistanceCalculator(
        private val configFactory: ConfigFactory
) : StatefulDistanceCalculator {

    override fun calculateDistance(previousDistance: BeaconWithDistance?, newDistance: BeaconWithDistance): BeaconWithDistance {
        val config = configFactory.getConfig()

        return if (previousDistance == null) {
            newDistance
        } else {
            calculateNewDistanceWithHumanWalkCorrection(newDistance, previousDistance, config)
        }
    }

    private fun calculateNewDistanceWithHumanWalkCorrection(newData: BeaconWithDistance, previousData: BeaconWithDistance, config: Config): BeaconWithDistance {
        val distanceDifference = newData.distance - previousData.distance
        val timeDifference = newData.timestamp - previousData.timestamp

        // A change whose absolute size reaches distanceJumpEnabledThreshold replaces the old
        // distance instead of being smoothed.
        return if (abs(distanceDifference) < config.distanceJumpEnabledThreshold) {
            val corrected = getHumanWalkDistanceCorrection(distanceDifference, timeDifference, config)
            // The result takes the new timestamp, so the next elapsed time is measured from this
            // reading.
            BeaconWithDistance(newData.beacon, previousData.distance + corrected, newData.timestamp)
        } else {
            BeaconWithDistance(newData.beacon, newData.distance, newData.timestamp)
        }
    }

    // Smoothed change, clamped to how far a person can walk in the elapsed time.
    private fun getHumanWalkDistanceCorrection(distanceDifference: Double, timeDifference: Long, config: Config): Double =
            if (timeDifference > 0) {
                // This branch is reached only for positive elapsed time. For zero or negative
                // time, the raw difference is applied unsmoothed and unclamped.
                val smoothedDistance = distanceDifference * config.exponentialSmoothingConstant
                // The bound grows linearly with elapsed time: multiplier 2, time 500 and velocity
                // 0.001 give a cap of ±1.0.
                val maxDifference = config.humanVelocityMaxMultiplier * timeDifference * config.normalHumanVelocity
                max(-maxDifference, min(maxDifference, smoothedDistance))
            } else distanceDifference
}
