/*
 * Immutable point with an orientation; any omitted field defaults to zero.
 */
package com.estimote.indoorsdk.internals.models

import android.support.annotation.Keep

@Keep
data class LocationPosition(
    val x: Double = 0.0,
    val y: Double = 0.0,
    val orientation: Double = 0.0
)
