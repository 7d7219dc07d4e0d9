package com.estimote.indoorsdk.algorithm.distance

import com.estimote.indoorsdk.algorithm.model.BeaconWithDistance

/**
* Stateful means that calculations of next distance is based on previous distance, in order to smooth noise.
*/
internal interface StatefulDistanceCalculator {

    /**
     * Calculates the new distance, taking the previous one into account when present.
     */
    fun calculateDistance(previousDistance: BeaconWithDistance?,
                          newDistance: BeaconWithDistance): BeaconWithDistance
}
