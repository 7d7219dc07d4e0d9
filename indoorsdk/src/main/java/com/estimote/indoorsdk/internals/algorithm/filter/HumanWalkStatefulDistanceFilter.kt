/*
 * Applies a stateful per-beacon calculator across calls. Each incoming beacon is paired with its
 * result from the previous call, if there is one, and the calculator combines the pair. The output
 * then becomes the state for the next call. A beacon missing from one call drops out of the state,
 * so when it reappears it starts fresh.
 */
package com.estimote.indoorsdk.internals.algorithm.filter

import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance

internal class HumanWalkStatefulDistanceFilter(
        private val statefulDistanceCalculator: StatefulDistanceCalculator
) : DistanceFilter {

    /**
     * This is empty before the first call, so every beacon then gets a null predecessor.
     */
    private var previouslyFilteredList: List<BeaconWithDistance> = emptyList()

    override fun filter(beacons: List<BeaconWithDistance>): List<BeaconWithDistance> {
        val statedNewBeaconsDistances = mapToPreviousDistances(beacons, previouslyFilteredList)
        val filteredBeaconsDistances = applyHumanWalkFiltering(statedNewBeaconsDistances, statefulDistanceCalculator)
        return savePreviousState(filteredBeaconsDistances)
    }

    private fun mapToPreviousDistances(newDistances: List<BeaconWithDistance>, previousDistances: List<BeaconWithDistance>): List<Pair<BeaconWithDistance?, BeaconWithDistance>> {
        return newDistances.map { newDistance ->
            val previousDistance = previousDistances.firstOrNull { it.beacon == newDistance.beacon }
            previousDistance to newDistance
        }
    }

    private fun applyHumanWalkFiltering(pairs: List<Pair<BeaconWithDistance?, BeaconWithDistance>>, statefulDistanceCalculator: StatefulDistanceCalculator): List<BeaconWithDistance> {
        return pairs.map {
            statefulDistanceCalculator.calculateDistance(it.first, it.second)
        }
    }

    private fun savePreviousState(beacons: List<BeaconWithDistance>): List<BeaconWithDistance> {
        // The state is replaced rather than merged, so only beacons in this output are remembered.
        previouslyFilteredList = beacons
        return beacons
    }

}
