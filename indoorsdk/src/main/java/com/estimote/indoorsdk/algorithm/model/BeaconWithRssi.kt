/*
 * Pairs a location beacon with an rssi reading and a timestamp.
 */
package com.estimote.indoorsdk.algorithm.model

import com.estimote.indoorsdk.cloud.LocationBeacon

data class BeaconWithRssi(val beacon: LocationBeacon, val rssi: Int, val timestamp: Long)
