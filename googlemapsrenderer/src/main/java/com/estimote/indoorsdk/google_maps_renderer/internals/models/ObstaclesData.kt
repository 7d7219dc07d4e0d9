/*
 * Wraps a map from obstacle id to GeoJSON string, compared by value as a data class.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.models

internal data class ObstaclesData(val obstacleIdToGeoJsonString: Map<String, String>)
