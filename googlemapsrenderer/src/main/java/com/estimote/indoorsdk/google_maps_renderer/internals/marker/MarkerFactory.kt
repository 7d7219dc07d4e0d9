/*
 * Adds a marker at the given position to the GoogleMap and returns it, with every other marker
 * option left at its default.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.marker

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

internal class MarkerFactory(private val googleMap: GoogleMap) {

    fun createMarker(markerPosition: LatLng): Marker =
        googleMap.addMarker(MarkerOptions().position(markerPosition))
}
