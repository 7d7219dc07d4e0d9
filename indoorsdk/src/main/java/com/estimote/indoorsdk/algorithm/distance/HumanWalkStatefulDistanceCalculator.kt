package com.estimote.indoorsdk.algorithm.distance

import com.estimote.indoorsdk.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.common.config.Config
import com.estimote.indoorsdk.common.config.ConfigFactory
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
* This class makes assumption about user movement.
* It assumes the user moves with normalHumanVelocity (see Config),
* which can be increased by multiplier: humanVelocityMaxMultiplier (see Config).
* Small distance changes are limited to what such a walk allows in the elapsed time.
*/
internal class HumanWalkStatefulDistanceCalculator(private val configFactory: ConfigFactory) : StatefulDistanceCalculator {

    override fun calculateDistance(previousDistance: BeaconWithDistance?, newDistance: BeaconWithDistance): BeaconWithDistance {
        val config = configFactory.config
        return when (previousDistance) {
            // The first reading for a beacon has nothing to compare against and is returned
            // unchanged.
            null -> newDistance
            else -> calculateNewDistanceWithHumanWalkCorrection(
                    newDistance,
                    previousDistance,
                    config
            )
        }
    }

    private fun calculateNewDistanceWithHumanWalkCorrection(newData: BeaconWithDistance,
                                                            previousData: BeaconWithDistance,
                                                            config: Config): BeaconWithDistance {
        val distanceDifference = newData.distance - previousData.distance
        val timeDifference = newData.timestamp - previousData.timestamp
       return when {
            // Only changes below distanceJumpEnabledThreshold are smoothed. Bigger jumps are
            // accepted as measured.
            abs(distanceDifference) < config.distanceJumpEnabledThreshold ->
                BeaconWithDistance(newData.beacon,
                        previousData.distance + getHumanWalkDistanceCorrection(distanceDifference, timeDifference, config),
                        newData.timestamp)
           else -> BeaconWithDistance(newData.beacon, newData.distance, newData.timestamp)
       }
    }

    private fun getHumanWalkDistanceCorrection(distanceDifference: Double, timeDifference: Long, config: Config): Double {
        return if (timeDifference > 0) {
            // The correction is added to the previous distance, not the new one. Example:
            // difference 2.0 with constant 0.5 gives 1.0. With multiplier 2, time 100 and velocity
            // 0.001 the limit is 0.2, so 0.2 is added.
            val computedCorrection = distanceDifference * config.exponentialSmoothingConstant
            val maxAllowedCorrection =
                    config.humanVelocityMaxMultiplier * (timeDifference) * config.normalHumanVelocity

            max(-maxAllowedCorrection, min(maxAllowedCorrection, computedCorrection))
        } else {
            // When the time difference is zero or negative, the whole difference is added with no
            // limit.
            distanceDifference
        }
    }
}
