/*
 * Pairs a location beacon with its RSSI reading and timestamp.
 */
package com.estimote.indoorsdk.internals.algorithm.model

import com.estimote.indoorsdk.internals.models.LocationBeacon

internal data class BeaconWithRssi(val beacon: LocationBeacon, val rssi: Int, val timestamp: Long)
