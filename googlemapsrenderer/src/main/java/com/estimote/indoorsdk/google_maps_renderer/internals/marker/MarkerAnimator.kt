/*
 * Animates a Google Maps marker to a new asset position over 700 ms with an ObjectAnimator on the
 * marker's position property. An update that carries a geo trajectory is followed point by point;
 * otherwise the marker moves in a straight line from where it is now to the update's latitude and
 * longitude. Coordinates are packed into an Android Path with latitude as x and longitude as y,
 * and a TypeConverter turns each sampled path point back into a LatLng.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.marker

import android.animation.ObjectAnimator
import android.animation.TypeConverter
import android.graphics.Path
import android.graphics.PointF
import com.estimote.indoorsdk.api.AssetPositionUpdate.InLocationAssetPositionUpdate
import com.estimote.indoorsdk.api.GeoCoordinate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

internal class MarkerAnimator {

    fun updateMarkerPosition(marker: Marker, positionUpdate: InLocationAssetPositionUpdate) {
        val objectAnimator: ObjectAnimator = createAnimator(positionUpdate, marker)
        objectAnimator.duration = 700
        objectAnimator.start()
    }

    private fun createAnimator(
        positionUpdate: InLocationAssetPositionUpdate,
        marker: Marker
    ): ObjectAnimator =
        if (positionUpdate.geoTrajectory.isNotEmpty()) {
            createPathAnimator(marker, positionUpdate)
        } else {
            createLineAnimator(marker, positionUpdate)
        }

    private fun createLineAnimator(
        marker: Marker,
        positionUpdate: InLocationAssetPositionUpdate
    ) = ObjectAnimator.ofObject(
        marker,
        "position",
        PathPointToLatLngConverter(),
        listOf(currentPositionToGeoCoordinate(marker), positionToGeoCoordinate(positionUpdate))
            .toAnimationPath()
    )

    private fun createPathAnimator(
        marker: Marker,
        positionUpdate: InLocationAssetPositionUpdate
    ) = ObjectAnimator.ofObject(
        marker,
        "position",
        PathPointToLatLngConverter(),
        positionUpdate.geoTrajectory.toAnimationPath()
    )

    private fun currentPositionToGeoCoordinate(marker: Marker) = GeoCoordinate(
        marker.position.latitude,
        marker.position.longitude
    )

    private fun positionToGeoCoordinate(positionUpdate: InLocationAssetPositionUpdate) =
        GeoCoordinate(
            positionUpdate.latitude,
            positionUpdate.longitude
        )

    /**
     * The list must not be empty, since first() throws on an empty list; the line animator always
     * passes two points and the path animator is used only for a non-empty trajectory.
     */
    private fun List<GeoCoordinate>.toAnimationPath(): Path =
        Path().apply {
            // Coordinates pass through Float here and back to Double in the converter, so
            // positions are rounded to float precision, about 4e-6 degrees near latitude 50.
            moveTo(first().latitude.toFloat(), first().longitude.toFloat())
            drop(1).forEach {
                lineTo(it.latitude.toFloat(), it.longitude.toFloat())
            }
        }

    private class PathPointToLatLngConverter : TypeConverter<PointF, LatLng>(
        PointF::class.java,
        LatLng::class.java
    ) {
        override fun convert(pathPoint: PointF): LatLng {
            // x is read as latitude and y as longitude, matching how toAnimationPath built the
            // path.
            return LatLng(pathPoint.x.toDouble(), pathPoint.y.toDouble())
        }
    }
}
