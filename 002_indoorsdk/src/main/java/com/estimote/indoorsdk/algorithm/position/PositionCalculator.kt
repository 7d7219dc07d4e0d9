package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.cloud.LocationPosition

/**
 * Turns beacons with estimated distances into a single position.
 */
interface PositionCalculator {
    fun calculatePosition(beacons: List<BeaconWithDistance>): LocationPosition
}
