/*
 * Declares one stage that maps a list of beacon distances to a filtered or adjusted list.
 */
package com.estimote.indoorsdk.internals.algorithm.filter

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance

internal interface DistanceFilter {
    fun filter(beacons: List<BeaconWithDistance>): List<BeaconWithDistance>
}
