/*
 * Pairs a beacon's mac and color with its position in one value.
 */
package com.estimote.indoorsdk.internals.models

import android.support.annotation.Keep

@Keep
data class LocationBeacon(
    val beacon: LocationBeaconData,
    val position: LocationPosition
)
