/*
 * Adapts a Kotlin lambda into a GoogleMap marker click listener, passing each clicked marker to
 * it.
 */
package com.estimote.indoorsdk.google_maps_renderer

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal class OnMarkerClickListenerAdapter
(private val function: (Marker) -> Boolean) : GoogleMap.OnMarkerClickListener {
  override fun onMarkerClick(marker: Marker): Boolean {
    // Returning true consumes the click, which stops the map's default marker behavior.
    return this.function(marker)
  }
}
