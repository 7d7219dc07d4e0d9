/*
 * Sends local position updates to the asset tracking cloud API. Only in-location updates are sent:
 * report turns them into request data through the private extension and returns the API call's
 * Completable, while any other update gets an already-completed Completable, so callers can always
 * chain on the result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.sandbox

import com.estimote.indoorsdk.indoorsdk.api.CartesianCoordinate
import com.estimote.indoorsdk.indoorsdk.api.LocalPositionUpdate
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Completable

class ToCloudPositionReporter(
        private val assetTrackingCloudRestApi: AssetTrackingCloudRestApi
) : PositionReporter {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Only the InLocationLocalPositionUpdate branch reaches the API; its location identifier is
     * used as the locationId.
     */
    override fun report(positionUpdate: LocalPositionUpdate): Completable =
            if (positionUpdate is LocalPositionUpdate.InLocationLocalPositionUpdate) {
                logger.debug("Attempting to report position: $positionUpdate")
                assetTrackingCloudRestApi.reportPositionUpdate(
                        locationId = positionUpdate.locationIdentifier,
                        requestData = positionUpdate.toUpdatePositionRequestData()
                )
            } else Completable.complete()


    /**
     * Anchor type and confidence are fixed, trajectory steps keep their order, and the timestamp
     * is in seconds, for example 1500 ms becomes 1.5.
     */
    private fun LocalPositionUpdate.InLocationLocalPositionUpdate.toUpdatePositionRequestData() =
            AssetTrackingCloudRestApi.UpdatePositionRequestData(
                    uniqueId = deviceIdentifier,
                    deviceType = deviceType,
                    anchorType = "ble",
                    confidence = 0.0,
                    positionX = positionX,
                    positionY = positionY,
                    rawPositionX = rawPositionX,
                    rawPositionY = rawPositionY,
                    orientation = orientation,
                    trajectory = trajectory.map { step: CartesianCoordinate ->
                        AssetTrackingCloudRestApi.UpdatePositionRequestData.TrajectoryStep(
                                positionX = step.positionX,
                                positionY = step.positionY
                        )
                    },
                    timestamp = System.currentTimeMillis().toDouble() / 1000
            )
}
