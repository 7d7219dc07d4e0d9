/*
 * Contract for a position source: producers call updatePosition and consumers observe
 * onPositionUpdate; each update carries a trajectory or marks the asset outside.
 */
package com.estimote.indoorsdk.indoorsdk.internals.providers

import com.estimote.indoorsdk.cloud.LocationPosition
import io.reactivex.Observable

interface EstimotePositionProvider {
    fun onPositionUpdate(): Observable<PositionUpdate>
    val updatePosition: (PositionUpdate) -> Unit

    /**
     * Sealed, so a when over an update can cover both cases without an else branch.
     */
    sealed class PositionUpdate {
        data class PositionData(
            val positionSource: String,
            val locationIdentifier: String,
            val assetIdentifier: String,
            val trajectory: List<LocationPosition>
        ): PositionUpdate()

        data class OutsidePosition(
            val positionSource: String,
            val locationIdentifier: String,
            val assetIdentifier: String
        ): PositionUpdate()
    }

    data class GeoPoint(val latitude: Double, val longitude: Double)
}
