/*
 * Models a tracked asset's position report as a sealed type with two cases sharing a type tag and
 * asset and location identifiers: one adds planar and geographic coordinates, an optional accuracy
 * and both trajectories, the other carries only the identifiers.
 */
package com.estimote.indoorsdk.api

/**
 * Being sealed, a when over updates covers every case with just these two subclasses.
 */
sealed class AssetPositionUpdate(
    open val type: PositionUpdateType,
    open val assetIdentifier: String,
    open val locationIdentifier: String
) {
    data class InLocationAssetPositionUpdate(
        override val type: PositionUpdateType,
        override val assetIdentifier: String,
        override val locationIdentifier: String,
        val positionX: Double,
        val positionY: Double,
        val latitude: Double,
        val longitude: Double,
        val accuracy: Double?,
        val trajectory: List<CartesianCoordinate>,
        val geoTrajectory: List<GeoCoordinate>
    ) : AssetPositionUpdate(
        type,
        assetIdentifier,
        locationIdentifier
    )

    data class OutOfLocationAssetPosition(
        override val type: PositionUpdateType,
        override val assetIdentifier: String,
        override val locationIdentifier: String
    ) : AssetPositionUpdate(
        type,
        assetIdentifier,
        locationIdentifier
    )

    enum class PositionUpdateType {
        LOCAL,
        CLOUD
    }
}
