package com.estimote.indoorsdk.indoorsdk.api

/**
 * Represents the data associated with the specific Indoor Location
 */
data class EstimoteIndoorLocationGeoJsonLayers(
    val locationIdentifier: String,
    val name: String,
    val orientation: Double,
    val latitude: Double,
    val longitude: Double,
    val anchorsLayerJsonString: String,
    val wallsLayerJsonString: String,
    val obstaclesLayerJsonString: String,
    val zonesLayerJsonString: String
)
