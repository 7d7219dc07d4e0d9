/*
 * Estimates a position from beacons with measured distances. With one beacon it returns a
 * precomputed point halfway between that beacon and its Voronoi center. With several it uses the
 * weighted mean below, with orientation fixed at 0.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.models.LocationBeacon
import com.estimote.indoorsdk.internals.models.LocationPosition

internal class MeanPositionCalculator(beaconsWithVoronoiCenters: Map<LocationBeacon, LocationPosition>) : PositionCalculator {

    val beaconWithMeanToVornoiCenter: Map<LocationBeacon, LocationPosition>

    init {
        // Built once at construction; e.g. beacon at (0,0) and center at (4,2) give (2,1).
        beaconWithMeanToVornoiCenter = beaconsWithVoronoiCenters.mapValues { beaconWithVoronoiCenter ->
            val beacon = beaconWithVoronoiCenter.key
            val voronoiCenter = beaconWithVoronoiCenter.value
            LocationPosition((beacon.position.x + voronoiCenter.x) / 2, (beacon.position.y + voronoiCenter.y) / 2)
        }
    }

    override fun calculatePosition(beacons: List<BeaconWithDistance>): LocationPosition {
        return when (beacons.size) {
            0 -> throw IllegalArgumentException()
            1 -> voronoiPositionFromBeacon(beacons[0])
            else -> meanPositionFromSeveralBeacons(beacons)
        }
    }

    private fun voronoiPositionFromBeacon(beacon: BeaconWithDistance): LocationPosition {
        // Throws if the beacon was not among those given to the constructor.
        return beaconWithMeanToVornoiCenter[beacon.beacon]!!
    }

    // weighted mean of beacon positions, weights are inverse squared distances
    private fun meanPositionFromSeveralBeacons(beacons: List<BeaconWithDistance>): LocationPosition {
        // Example: beacons at x 0 with distance 1 and x 4 with distance 2 weigh 1 and 0.25; sum
        // 1.25, x = (0 + 4*0.25)/1.25 = 0.8.
        val sum = beacons.sumByDouble { 1 / Math.pow(it.distance, 2.0) }
        val x = beacons.sumByDouble { it.beacon.position.x * (1 / Math.pow(it.distance, 2.0)) } / sum
        val y = beacons.sumByDouble { it.beacon.position.y * (1 / Math.pow(it.distance, 2.0)) } / sum
        return LocationPosition(x, y, 0.0)
    }

}
