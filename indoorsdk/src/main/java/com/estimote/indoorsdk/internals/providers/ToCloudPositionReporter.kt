/*
 * Turns local position updates into cloud requests through the asset tracking REST API. The report
 * method picks updates by type, and a private extension builds the request body from an
 * in-location update before it is posted under that update's location identifier.
 */
package com.estimote.indoorsdk.internals.providers

import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.wafel.skald.api.createLogger
import io.reactivex.Completable

internal class ToCloudPositionReporter(private val assetTrackingCloudRestApi: AssetTrackingCloudRestApi) : PositionReporter {

    private val logger = createLogger(ToCloudPositionReporter::class.java)

    /**
     * Only in-location updates cause a request. Any other update completes at once, so callers
     * never get an error for it.
     */
    override fun report(positionUpdate: LocalPositionUpdate): Completable = when (positionUpdate) {
        is LocalPositionUpdate.InLocationLocalPositionUpdate -> {
            logger.debug("Attempting to report position: $positionUpdate")
            // The Completable from the API call is handed back as is, so the caller decides when
            // the request runs and sees its outcome.
            assetTrackingCloudRestApi.reportPositionUpdate(
                    positionUpdate.locationIdentifier,
                    positionUpdate.toUpdatePositionRequestData()
            )
        }
        else -> Completable.complete()
    }

    /**
     * The send time goes out in seconds as a fraction, not milliseconds: a clock reading of
     * 1234567 ms is sent as 1234.567.
     */
    private fun LocalPositionUpdate.InLocationLocalPositionUpdate.toUpdatePositionRequestData() =
            AssetTrackingCloudRestApi.UpdatePositionRequestData(
                    deviceIdentifier,
                    deviceType,
                    "ble",
                    0.0,
                    positionX,
                    positionY,
                    rawPositionX,
                    rawPositionY,
                    orientation,
                    trajectory.map {
                        // Each trajectory step keeps only its x and y.
                        AssetTrackingCloudRestApi.UpdatePositionRequestData.TrajectoryStep(it.positionX, it.positionY)
                    },
                triggeredAt = System.currentTimeMillis().toDouble() / 1000
            )
}
