/*
 * Keeps only beacons near the closest one and below an absolute maximum distance.
 */
package com.estimote.indoorsdk.internals.algorithm.filter

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.common.config.ConfigFactory

internal class ClosestBeaconDistanceFilter(
        private val configFactory: ConfigFactory
) : DistanceFilter {

    override fun filter(beacons: List<BeaconWithDistance>): List<BeaconWithDistance> {
        val sortedBeacons = beacons.sortedBy { it.distance }
        val closeBeacons = beacons.filter {
            // The input must be non-empty, because the first sorted element is read. If the
            // closest is 2.0 and the ratio is 1.5, only distances below 3.0 pass.
            it.distance < sortedBeacons[0].distance * configFactory.getConfig().closestBeaconDistanceThreshold
        }
        return closeBeacons.filter {
            it.distance < configFactory.getConfig().maxDistanceToBeInsideLocation
        }
    }
}
