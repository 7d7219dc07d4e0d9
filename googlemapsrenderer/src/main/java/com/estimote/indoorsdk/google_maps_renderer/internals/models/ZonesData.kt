/*
 * Wraps a map from zone id to GeoJSON string; equality compares the map contents.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.models

internal data class ZonesData(val zoneIdToGeoJsonString: Map<String, String>)
