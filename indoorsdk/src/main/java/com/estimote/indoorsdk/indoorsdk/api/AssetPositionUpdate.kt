/*
 * Models one asset's position report as a sealed hierarchy: either an in-location fix with
 * coordinates and trajectories, or a bare out-of-location report, each with a type.
 */
package com.estimote.indoorsdk.indoorsdk.api

sealed class AssetPositionUpdate(
        /**
         * Type of the position update.
         */
        open val type: PositionUpdateType,

        /**
         * Identifier of the asset.
         */
        open val assetIdentifier: String,

        /**
         * Identifier of location to which assets belongs to.
         */
        open val locationIdentifier: String
) {

    /**
     * Holds planar (positionX/positionY) and geographic (latitude/longitude) coordinates; accuracy
     * alone may be null, and trajectory and geoTrajectory hold the planar and geographic point
     * lists.
     */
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
            val geoTrajectory: List<GeoCoordinate>) :
            AssetPositionUpdate(type, assetIdentifier, locationIdentifier)

    /**
     * Carries only the shared identifiers and type, no coordinates.
     */
    data class OutOfLocationAssetPosition(
            override val type: PositionUpdateType,
            override val assetIdentifier: String,
            override val locationIdentifier: String) :
            AssetPositionUpdate(type, assetIdentifier, locationIdentifier)

    /**
     * Both subclasses require it, so every update carries exactly one of these values.
     */
    enum class PositionUpdateType {
        LOCAL, CLOUD
    }
}
