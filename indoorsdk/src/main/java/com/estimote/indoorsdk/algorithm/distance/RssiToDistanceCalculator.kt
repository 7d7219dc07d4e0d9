/*
 * Converts one RSSI reading for a beacon into a distance reading for it.
 */
package com.estimote.indoorsdk.algorithm.distance

import com.estimote.indoorsdk.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.algorithm.model.BeaconWithRssi

internal interface RssiToDistanceCalculator {

    fun calculateDistance(beaconWithRssi: BeaconWithRssi) : BeaconWithDistance
}
