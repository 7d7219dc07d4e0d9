/*
 * Turns callbacks from a scanning location manager into one shared stream of asset position
 * updates. The create block sets a listener that forwards both in-location and out-of-location
 * updates, starts positioning, and stops it when the subscription is disposed. Each update is
 * passed to the reporter first. A reporting error is logged and dropped, so the update is still
 * emitted. In-location updates then get geographic coordinates worked out from the location's
 * origin and orientation.
 */
package com.estimote.indoorsdk.internals.providers.local

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.api.CartesianCoordinate
import com.estimote.indoorsdk.api.GeoCoordinate
import com.estimote.indoorsdk.internals.algorithm.OnPositionUpdateListener
import com.estimote.indoorsdk.internals.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.internals.models.ZoneOccupancyUpdate
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.PositionReporter
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import kotlin.math.cos
import kotlin.math.sin

/**
 * location gives the latitude, longitude and orientation used when converting local metres to
 * geographic coordinates.
 */
internal class LocalIndoorEventUpdateSource(
        private val scanningIndoorLocationManager: ScanningIndoorLocationManager,
        private val reporter: PositionReporter,
        private val location: EstimoteIndoorLocation
) : EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * share() makes the first subscriber start positioning and lets later ones join that run.
     * Disposing the last subscriber runs the cancellable, and subscribing again sets a new
     * listener and restarts.
     */
    private val positionsUpdatesStream: Observable<AssetPositionUpdate> = Observable.create<LocalPositionUpdate> { emitter ->
        scanningIndoorLocationManager.setOnPositionUpdateListener(object : OnPositionUpdateListener {
            override fun onPositionUpdate(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate) {
                emitter.onNext(positionUpdate)
            }

            override fun onPositionOutsideLocation(positionUpdate: LocalPositionUpdate.OutOfLocationLocalPositionUpdate) {
                emitter.onNext(positionUpdate)
            }

        })
        // The listener is set before positioning starts, so updates have somewhere to go.
        scanningIndoorLocationManager.startPositioning()
        emitter.setCancellable {
            scanningIndoorLocationManager.stopPositioning()
        }
    }
            .flatMap {
                // onErrorComplete turns a failed report into completion, so andThen still emits
                // the update and the stream never fails here. flatMap does not keep order, so a
                // slow report can let a later update through first.
                reporter.report(it)
                        .doOnError { logger.error("Error occurred while reporting position to cloud: $it") }
                        .onErrorComplete()
                        .andThen(Observable.just(it))
            }
            .map { it.toAssetPositionUpdate() }
            .share()


    /**
     * Every call returns the same shared instance, so all callers use one positioning run.
     */
    override fun assetsPositionsEventStream(): Observable<AssetPositionUpdate> {
        return positionsUpdatesStream
    }


    /**
     * Completes at once with no items, because this source gives no zone occupancy.
     */
    override fun zoneOccupancyEventStream(): Observable<ZoneOccupancyUpdate> {
        return Observable.empty()
    }

    /**
     * Local x/y and trajectory are kept, and each trajectory point is also converted. An
     * out-of-location update carries only identifiers.
     */
    private fun LocalPositionUpdate.toAssetPositionUpdate(): AssetPositionUpdate {
        return when (this) {
            is LocalPositionUpdate.InLocationLocalPositionUpdate -> {
                val coordinate = CartesianCoordinate(positionX, positionY).toGeoCoordinate()
                AssetPositionUpdate.InLocationAssetPositionUpdate(
                        AssetPositionUpdate.PositionUpdateType.LOCAL,
                        assetIdentifier,
                        locationIdentifier,
                        positionX,
                        positionY,
                        coordinate.latitude,
                        coordinate.longitude,
                        accuracy,
                        trajectory,
                        trajectory.map { it.toGeoCoordinate() })
            }
            is LocalPositionUpdate.OutOfLocationLocalPositionUpdate -> {
                AssetPositionUpdate.OutOfLocationAssetPosition(
                        AssetPositionUpdate.PositionUpdateType.LOCAL,
                        assetIdentifier, locationIdentifier)
            }
        }
    }

    // Rotates the local position by the location orientation and offsets it from the location's geo origin.
    private fun CartesianCoordinate.toGeoCoordinate(): GeoCoordinate {
        // This gives metres per degree of latitude, with the latitude in radians. At the equator
        // it is about 110574.27.
        val kLambda: (Double) -> Double = {
            111132.92 - 559.82 * cos(2 * it) + 1.175 * cos(4 * it) - 0.0023 * cos(6 * it)
        }

        // This gives metres per degree of longitude. At the equator it is about 111219.46.
        val kPhi: (Double) -> Double = {
            111312.84 * cos(it) - 93.5 * cos(3 * it) + 0.118 * cos(5 * it)
        }

        // This is a counter-clockwise rotation by alpha. With alpha at 90°, the point (1, 0)
        // becomes (0, 1).
        val xRotator: (Double, Double, Double) -> Double = { x, y, alpha ->
            x * cos(alpha) - y * sin(alpha)
        }


        val yRotator: (Double, Double, Double) -> Double = { x, y, alpha ->
            x * sin(alpha) + y * cos(alpha)
        }

        val longitude = location.longitude * 2 * Math.PI / 360
        val latitude = location.latitude * 2 * Math.PI / 360
        // Degrees become radians here. For example, an orientation of 90 becomes π/2.
        val alpha: Double = location.orientation * 2 * Math.PI / 360

        val x = xRotator(this.positionX, this.positionY, alpha)
        val y = yRotator(this.positionX, this.positionY, alpha)

        // Both series are evaluated at the latitude: metres per degree of longitude shrink with
        // cos(latitude), so the same x spans more degrees farther from the equator.
        val lonInDeg = 1 / kPhi(latitude) * x + location.longitude
        // At the equator, y = 1000 m adds 1000 / 110574.27 ≈ 0.009044° of latitude. An x of 1000 m
        // adds about 0.008991° of longitude.
        val latInDeg = 1 / kLambda(latitude) * y + location.latitude

        // The latitude is passed first and the longitude second.
        return GeoCoordinate(latInDeg, lonInDeg)
    }

}
