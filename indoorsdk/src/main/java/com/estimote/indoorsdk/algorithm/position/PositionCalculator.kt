/*
 * Declares the contract for turning a list of beacon distance estimates into one position.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.models.LocationPosition

internal interface PositionCalculator {
    fun calculatePosition(beacons: List<BeaconWithDistance>): LocationPosition
}
