/*
 * Converts a beacon's RSSI into a distance using an exponential model. The model's parameters come
 * from a config fetched on each call, and the beacon and timestamp carry over unchanged.
 */
package com.estimote.indoorsdk.internals.algorithm.distance

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithRssi
import com.estimote.indoorsdk.internals.common.config.Config
import com.estimote.indoorsdk.internals.common.config.ConfigFactory

internal class SimpleRssiToDistanceCalculator(
        private val configFactory: ConfigFactory
) : RssiToDistanceCalculator {

    override fun calculateDistance(beaconWithRssi: BeaconWithRssi): BeaconWithDistance {
        val distance = calculateDistanceFromRssi(beaconWithRssi.rssi, configFactory.getConfig())
        return BeaconWithDistance(beaconWithRssi.beacon, distance, beaconWithRssi.timestamp)
    }

    private fun calculateDistanceFromRssi(rssi: Int, config: Config): Double {
        // The reference power is the sum of three config terms.
        val measuredPower =
                config.beaconMeasuredPower + config.beaconMeasuredPowerOffset + config.beaconMeasuredPowerCorrection
        // With rssi −70, measured power −60 and constant −10, this gives e^1 ≈ 2.72. A reading
        // equal to the measured power yields 1.
        return Math.exp((rssi - measuredPower) / config.rssiToDistancePropagationConstant)
    }
}
