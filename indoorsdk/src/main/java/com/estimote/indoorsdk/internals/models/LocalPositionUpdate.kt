package com.estimote.indoorsdk.internals.models

import com.estimote.indoorsdk.api.CartesianCoordinate

/**
 * Sealed, so these two subclasses are the only kinds, and a when over an update needs no else
 * branch. The shared fields are open so each data class overrides them, which puts them in its
 * equals and copy. assetName defaults to null, but deviceIdentifier and deviceType must always be
 * passed, even as null.
 */
sealed class LocalPositionUpdate(open val assetIdentifier: String, open val assetName: String?, open val deviceIdentifier: String?, open val deviceType: String?) {

    /**
     * @param assetIdentifier Identifier of the asset
     * @param assetName Name of the asset
     * @param deviceIdentifier Identifier of the source device
     * @param deviceType Type of the source device
     * @param locationIdentifier Location where the position update happened
     * @param positionX X coordinate on the floor plan
     * @param positionY Y coordinate on the floor plan
     * @param rawPositionX raw X coordinate of asset's position on the floor plan
     * @param rawPositionY raw Y coordinate of asset's position on the floor plan
     * @param orientation orientation angle on the floor plan
     * @param accuracy measure of accuracy
     * @param trajectory list of positions of the asset
     */
    data class InLocationLocalPositionUpdate(override val assetIdentifier: String, override val assetName: String? = null, override val deviceIdentifier: String?, override val deviceType: String?, val locationIdentifier: String, val positionX: Double, val positionY: Double, val rawPositionX: Double, val rawPositionY: Double, val orientation: Double?, val accuracy: Double?, val trajectory: List<CartesianCoordinate>) : LocalPositionUpdate(assetIdentifier, assetName, deviceIdentifier, deviceType)

    /**
     * @param assetIdentifier Identifier of the asset
     * @param assetName Name of the asset
     * @param deviceIdentifier Identifier of the source device
     * @param deviceType Type of the source device
     * @param locationIdentifier Location where the position update happened
     */
    data class OutOfLocationLocalPositionUpdate(override val assetIdentifier: String, override val assetName: String? = null, override val deviceIdentifier: String?, override val deviceType: String?, val locationIdentifier: String) : LocalPositionUpdate(assetIdentifier, assetName, deviceIdentifier, deviceType)
}
