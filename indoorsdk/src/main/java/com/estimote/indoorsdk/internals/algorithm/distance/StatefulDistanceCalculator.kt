/*
 * Declares a distance update that combines a beacon's previous estimate, which is null when there
 * is none, with a new one.
 */
package com.estimote.indoorsdk.internals.algorithm.distance

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance

internal interface StatefulDistanceCalculator {
    fun calculateDistance(previousDistance: BeaconWithDistance?, newDistance: BeaconWithDistance): BeaconWithDistance
}
