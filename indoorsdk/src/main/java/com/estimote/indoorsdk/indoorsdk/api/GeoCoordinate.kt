package com.estimote.indoorsdk.indoorsdk.api

/**
 * Defines geographic coordinate based on latitude and longitude
 */
data class GeoCoordinate(
    val latitude: Double,
    val longitude: Double
)
