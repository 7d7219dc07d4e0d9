/*
 * Turns an RSSI reading into a distance with an exponential model. It keeps the beacon and
 * timestamp and reads the config anew on each call.
 */
package com.estimote.indoorsdk.algorithm.distance

import com.estimote.indoorsdk.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.algorithm.model.BeaconWithRssi
import com.estimote.indoorsdk.common.config.Config
import com.estimote.indoorsdk.common.config.ConfigFactory
import kotlin.math.exp

internal class SimpleRssiToDistanceCalculator(private val configFactory: ConfigFactory) : RssiToDistanceCalculator {

    override fun calculateDistance(beaconWithRssi: BeaconWithRssi): BeaconWithDistance {
         return BeaconWithDistance(beaconWithRssi.beacon,
                 calculateDistanceFromRssi(beaconWithRssi.rssi, configFactory.config),
                 beaconWithRssi.timestamp)
    }

    /**
     * @return distance estimated from RSSI
     */
    private fun calculateDistanceFromRssi(rssi: Int, config: Config): Double {
        val measuredPower =
                config.beaconMeasuredPower + config.beaconMeasuredPowerOffset + config.beaconMeasuredPowerCorrection
        // Distance is exp((rssi - measured power) / constant); for example rssi -70, measured
        // power -60 and constant -10 give exp(1), about 2.72.
        return exp((rssi - measuredPower) / config.rssiToDistancePropagationConstant)
    }
}
