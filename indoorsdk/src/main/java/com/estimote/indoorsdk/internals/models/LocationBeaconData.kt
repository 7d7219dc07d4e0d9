/*
 * Pairs a beacon's MAC string with its color as one value.
 */
package com.estimote.indoorsdk.internals.models

import android.support.annotation.Keep

@Keep
data class LocationBeaconData(
    val mac: String,
    val color: LocationBeaconColor
)
