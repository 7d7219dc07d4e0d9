/*
 * Contract for tracking map markers by asset identifier. Lookups return Maybe, so a missing marker
 * or profile completes empty. Creation returns the new marker as a Single, and position updates
 * and removal return nothing.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.marker

import com.estimote.indoorsdk.api.AssetPositionUpdate.InLocationAssetPositionUpdate
import com.estimote.indoorsdk.api.AssetProfileData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import io.reactivex.Maybe
import io.reactivex.Single

internal interface MarkerRepository {
    fun geMarkerByAssetIdentifier(assetIdentifier: String): Maybe<Marker>
    fun createMarker(assetIdentifier: String, markerPosition: LatLng): Single<Marker>
    fun getAssetProfileDataByMarker(marker: Marker): Maybe<AssetProfileData>
    fun updateMarkerPosition(positionUpdate: InLocationAssetPositionUpdate)
    fun removeMarker(assetIdentifier: String)
}
