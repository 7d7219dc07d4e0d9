/*
 * Declares the conversion of a beacon's signal-strength reading into a distance estimate.
 */
package com.estimote.indoorsdk.internals.algorithm.distance

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithRssi

internal interface RssiToDistanceCalculator {
    fun calculateDistance(beaconWithRssi: BeaconWithRssi): BeaconWithDistance
}
