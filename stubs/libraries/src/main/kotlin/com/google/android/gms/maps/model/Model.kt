// Stand-in for the Google Maps SDK's model (com.google.android.gms.maps.model), which needs play
// services: the coordinates, markers, overlays and images that the map stand-in keeps.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

data class LatLng(val latitude: Double, val longitude: Double)

/** Refuses a [southwest] corner that lies north of [northeast]. */
data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    init {
        require(southwest.latitude <= northeast.latitude) {
            "Southwest latitude ${southwest.latitude} is north of northeast latitude ${northeast.latitude}"
        }
    }
}

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MarkerOptions {
    var position: LatLng? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
}

/** A marker on the map; `position` has a real getter and setter pair, so an animator can set it by name. */
class Marker internal constructor(var position: LatLng) {
    var icon: BitmapDescriptor? = null
        private set
    var title: String? = null
    var isVisible: Boolean = true
    var isRemoved: Boolean = false
        private set

    fun setIcon(icon: BitmapDescriptor) {
        this.icon = icon
    }

    fun remove() {
        isRemoved = true
    }
}

class GroundOverlayOptions {
    var image: BitmapDescriptor? = null
        private set
    var bounds: LatLngBounds? = null
        private set

    fun image(image: BitmapDescriptor) = apply { this.image = image }

    fun positionFromBounds(bounds: LatLngBounds) = apply { this.bounds = bounds }
}

/** A polygon drawn on the map, what a click on it hands the listener. */
class Polygon internal constructor()
