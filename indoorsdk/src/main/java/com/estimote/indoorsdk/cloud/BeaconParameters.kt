/*
 * Carries a beacon's measured power as a single immutable integer.
 */
package com.estimote.indoorsdk.cloud

data class BeaconParameters(val measuredPower: Int)
