/*
 * Sets the map's marker-click listener: it looks up the clicked marker's asset profile data and
 * passes it to the caller's action if found.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.marker

import com.estimote.indoorsdk.api.AssetProfileData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal class MarkerClickHandler(private val googleMap: GoogleMap, private val markerRepository: MarkerRepository) {
	
	fun handleClickEvents(action: (AssetProfileData) -> Unit) {
		googleMap.setOnMarkerClickListener(onMarkerClickListener(action))
	}
	
	private fun onMarkerClickListener(action: (AssetProfileData) -> Unit): (Marker) -> Boolean {
		return { marker ->
			markerRepository.getAssetProfileDataByMarker(marker)
				.subscribe { assetProfileData ->
					action.invoke(assetProfileData)
				}
			// Returning false lets the map run its default marker-click behaviour as well.
			false
		}
	}
}
