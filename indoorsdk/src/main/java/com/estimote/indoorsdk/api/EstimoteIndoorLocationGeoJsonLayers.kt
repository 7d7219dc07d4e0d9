/*
 * Holds one indoor location's geographic placement and its map layers, each pairing an element
 * identifier with a GeoJSON string.
 */
package com.estimote.indoorsdk.api

data class EstimoteIndoorLocationGeoJsonLayers(
    val locationIdentifier: String,
    val name: String,
    val orientation: Double,
    val latitude: Double,
    val longitude: Double,
    val anchorIdentifierToGeoJsonMapping: Map<String, String>,
    val wallIdentifierToGeoJsonMapping: Map<String, String>,
    val obstacleIdentifierToGeoJsonMapping: Map<String, String>,
    val zoneIdentifierToGeoJsonMapping: Map<String, String>,
    val southWestLongitude: Double?,
    val southWestLatitude: Double?,
    val northEastLongitude: Double?,
    val northEastLatitude: Double?,
    val imageUrl: String?
)
