/*
 * Converts asset position updates into geographic points and passes them to a MapRenderer on the
 * Android main thread. start() subscribes to the provider's stream and pairs each update with the
 * newest layers given to onLayersDataAvailable. withLatestFrom drops updates that arrive before
 * any layers exist. Trajectory points in local metres are rotated by the layers' orientation and
 * scaled into degrees around the layers' latitude and longitude. Outside-location updates hide the
 * asset instead, and stop() disposes the subscription.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.cloud.LocationPosition
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimotePositionProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.cos
import kotlin.math.sin

internal class AssetPositionHandlerService(
    private val positionProvider: EstimotePositionProvider,
    private val renderer: MapRenderer
) {
    private val commandsSubject = BehaviorSubject.create<(EstimoteIndoorLocationGeoJsonLayers) -> Unit>()
    /**
     * BehaviorSubject keeps the latest layers, so layers pushed before start() are still paired
     * with the first update.
     */
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private var positionUpdatesDisposable: Disposable? = null

    fun start() {
        positionUpdatesDisposable = positionProvider.onPositionUpdate()
            .withLatestFrom(layersSubject, BiFunction { positionUpdate: EstimotePositionProvider.PositionUpdate, layers: EstimoteIndoorLocationGeoJsonLayers ->
                positionUpdate to layers
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (positionUpdate, layers) ->
                when (positionUpdate) {
                    is EstimotePositionProvider.PositionUpdate.PositionData -> {
                        val assetIdentifier = positionUpdate.assetIdentifier
                        val trajectory = positionUpdate.trajectory
                        // Every point of one trajectory is converted with the same layers
                        // snapshot, and the order of the points is kept.
                        renderer.updateAssetPosition(assetIdentifier,
                            trajectory.map { toGeoPoint(it, layers) })
                    }
                    is EstimotePositionProvider.PositionUpdate.OutsidePosition -> {
                        renderer.hideAsset(positionUpdate.assetIdentifier, positionUpdate.locationIdentifier)
                    }
                }
            }
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    /**
     * Does nothing if start() never ran; a second call finds the subscription already disposed.
     */
    fun stop() {
        positionUpdatesDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    private fun toGeoPoint(position: LocationPosition, location: EstimoteIndoorLocationGeoJsonLayers): EstimotePositionProvider.GeoPoint {
        // Series for the length in metres of one degree at a latitude in radians; at latitude 0
        // this gives 110574.27 m per degree of latitude and 111219.46 m per degree of longitude.
        val metresPerDegreeOfLatitude = { latitude: Double ->
            111132.92 - 559.82 * cos(2 * latitude) + 1.175 * cos(4 * latitude) - 0.0023 * cos(6 * latitude)
        }
        val metresPerDegreeOfLongitude = { latitude: Double ->
            111312.84 * cos(latitude) - 93.5 * cos(3 * latitude) + 0.118 * cos(5 * latitude)
        }
        val rotateX = { x: Double, y: Double, angle: Double ->
            x * cos(angle) - y * sin(angle)
        }
        val rotateY = { x: Double, y: Double, angle: Double ->
            x * sin(angle) + y * cos(angle)
        }

        // Degrees to radians, so an orientation of 90 becomes π/2.
        val rotationInRad = location.orientation * 2 * Math.PI / 360
        val latitudeInRad = location.latitude * 2 * Math.PI / 360

        // Rotates the local point by the layers' orientation. With orientation 90, (x=10, y=0)
        // gives rotatedX≈0 and rotatedY=10.
        val rotatedX = rotateX(position.x, position.y, rotationInRad)
        val rotatedY = rotateY(position.x, position.y, rotationInRad)

        // The rotated x offset is treated as metres east and the rotated y offset as metres north;
        // at latitude 0, rotatedX = 10 adds 10 / 111219.46 ≈ 0.0000899 degrees to the longitude.
        val newLng = 1 / metresPerDegreeOfLongitude(latitudeInRad) * rotatedX + location.longitude
        val newLat = 1 / metresPerDegreeOfLatitude(latitudeInRad) * rotatedY + location.latitude

        return EstimotePositionProvider.GeoPoint(newLat, newLng)
    }
}
