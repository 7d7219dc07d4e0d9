/*
 * Pairs a location beacon with its estimated distance; the timestamp defaults to zero.
 */
package com.estimote.indoorsdk.internals.algorithm.model

import com.estimote.indoorsdk.internals.models.LocationBeacon

internal data class BeaconWithDistance(val beacon: LocationBeacon,
                                       val distance: Double,
                                       val timestamp: Long = 0L)
