/*
 * Estimates a position from beacons with distances. A single beacon maps to a precomputed point
 * halfway between that beacon and its given cell center. Several beacons give an average of their
 * positions weighted by inverse squared distance, so nearer beacons dominate.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.models.LocationBeacon
import com.estimote.indoorsdk.internals.models.LocationPosition
import kotlin.math.pow

internal class MeanPositionCalculator(beaconsWithVoronoiCenters: Map<LocationBeacon, LocationPosition>)
    : PositionCalculator {

    val beaconWithMeanToVornoiCenter: Map<LocationBeacon, LocationPosition>

    init {
        beaconWithMeanToVornoiCenter = beaconsWithVoronoiCenters
                //replace the voronoi cell center with a center between
                //beacon and its corresponding voronoi cell center
                .map {
                    // Example: a beacon at (0,0) with a center at (4,2) gives (2,1).
                    val meanX = (it.key.position.x + it.value.x)/2
                    val meanY = (it.key.position.y + it.value.y)/2
                    Pair(it.key, LocationPosition(meanX, meanY))
                }
                .toMap()
    }

    override fun calculatePosition(beacons: List<BeaconWithDistance>): LocationPosition {
        return when (beacons.size) {
            // Callers must pass at least one beacon, since an empty list throws.
            0 -> throw IllegalArgumentException()
            1 -> voronoiPositionFromBeacon(beacons[0])
            else -> meanPositionFromSeveralBeacons(beacons)
        }
    }

    private fun voronoiPositionFromBeacon(beacon: BeaconWithDistance): LocationPosition {
        // The beacon must be a key of the constructor map, or the not-null assertion throws.
        return beaconWithMeanToVornoiCenter[beacon.beacon]!!
    }

    private fun meanPositionFromSeveralBeacons(beacons: List<BeaconWithDistance>): LocationPosition {
        // Example: distances 1 and 2 give weights 1 and 0.25, so x values 0 and 10 average to 2.5
        // / 1.25 = 2.
        val weightSum = beacons.sumByDouble { 1 / (it.distance).pow(2) }
        val x = beacons.sumByDouble { it.beacon.position.x * (1 / (it.distance).pow(2)) } / weightSum
        val y = beacons.sumByDouble { it.beacon.position.y * (1 / (it.distance).pow(2)) } / weightSum
        return LocationPosition(x, y, orientation = 0.0)
    }

}
