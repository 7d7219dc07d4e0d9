// Stand-in for the Google Maps SDK's map and camera (com.google.android.gms.maps), which needs play
// services and can't run here: a plain map that keeps what is drawn on it (markers, ground overlays,
// GeoJSON layers, the camera) where a run can read it, and hands the clicks a run makes with
// [GoogleMap.clickMarker] and [GoogleMap.clickPolygon] to the listeners set.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLayer
import java.util.concurrent.CopyOnWriteArrayList

class GoogleMap {
    /** Every marker added, removed ones included. */
    val markers: List<Marker> = CopyOnWriteArrayList()

    val groundOverlays: List<GroundOverlayOptions> = CopyOnWriteArrayList()

    /** The GeoJSON layers on the map now, in the order they were added. */
    val geoJsonLayers: List<GeoJsonLayer> = CopyOnWriteArrayList()

    /** Where the last camera move went; null until the camera moves. */
    var cameraPosition: CameraUpdate? = null
        private set

    private var onMarkerClickListener: OnMarkerClickListener? = null
    private var onPolygonClickListener: OnPolygonClickListener? = null

    fun addMarker(options: MarkerOptions): Marker =
        Marker(checkNotNull(options.position) { "A marker needs a position" }).also { (markers as MutableList).add(it) }

    fun addGroundOverlay(options: GroundOverlayOptions) {
        (groundOverlays as MutableList).add(options)
    }

    fun animateCamera(update: CameraUpdate) {
        cameraPosition = update
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
        onMarkerClickListener = listener
    }

    fun setOnPolygonClickListener(listener: OnPolygonClickListener) {
        onPolygonClickListener = listener
    }

    /** A user's tap on [marker]: a hidden or removed marker can't be tapped. */
    fun clickMarker(marker: Marker) {
        if (marker.isVisible && !marker.isRemoved) onMarkerClickListener?.onMarkerClick(marker)
    }

    /** A user's tap on the polygon drawn for [feature]; nothing happens unless its layer is on the map. */
    fun clickPolygon(feature: GeoJsonFeature) {
        geoJsonLayers.firstNotNullOfOrNull { it.polygons[feature] }?.let { onPolygonClickListener?.onPolygonClick(it) }
    }

    internal fun addLayer(layer: GeoJsonLayer) {
        if (layer !in geoJsonLayers) (geoJsonLayers as MutableList).add(layer)
    }

    internal fun removeLayer(layer: GeoJsonLayer) {
        (geoJsonLayers as MutableList).remove(layer)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnPolygonClickListener {
        fun onPolygonClick(polygon: Polygon)
    }
}

/** A camera move to [target] at [zoom]. */
class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}
