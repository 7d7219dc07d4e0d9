/*
 * Contract for turning a list of beacons with measured distances into one estimated position.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.models.LocationPosition

internal interface PositionCalculator {
    fun calculatePosition(beacons: List<BeaconWithDistance>): LocationPosition
}
