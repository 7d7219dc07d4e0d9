/*
 * Pairs a location beacon with a distance estimate; the timestamp defaults to zero.
 */
package com.estimote.indoorsdk.algorithm.model

import com.estimote.indoorsdk.cloud.LocationBeacon

data class BeaconWithDistance(val beacon: LocationBeacon, val distance: Double, val timestamp: Long = 0)
