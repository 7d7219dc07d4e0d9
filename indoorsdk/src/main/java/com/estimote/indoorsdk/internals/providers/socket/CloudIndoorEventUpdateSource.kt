/*
 * Adapts the cloud socket API into the indoor event update source consumed by
 * EstimoteIndoorEventUpdateProvider. Two streams come from the socket API: asset events and zone
 * occupancy events. Each stream is mapped item by item into SDK models by the private converters.
 * The class holds no state of its own, so every call to a stream method returns a new mapping over
 * whatever the socket API returns.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.api.CartesianCoordinate
import com.estimote.indoorsdk.api.GeoCoordinate
import com.estimote.indoorsdk.internals.models.ZoneOccupancyUpdate
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData.AssetSocketResponseData
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData.CloudCartesianCoordinate
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData.CloudGeoCoordinate

/**
 * Maps cloud socket payloads to SDK update models, tagging every asset update as CLOUD.
 */
internal class CloudIndoorEventUpdateSource(
        private val socketApi: AssetTrackingCloudSocketApi) :
        EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource {

    /**
     * Errors and completion from the socket stream pass through the map unchanged.
     */
    override fun assetsPositionsEventStream()
            = socketApi.assetsPositionUpdatesStream().map {
        // Each socket item is converted independently, so a two-point trajectory in the payload
        // yields a two-point trajectory in the update.
        toPositionUpdate(it)
    }

    /**
     * Zone payloads go straight to ZoneOccupancyUpdate, which has no update-type field, so only
     * asset updates carry the CLOUD tag.
     */
    override fun zoneOccupancyEventStream()
            = socketApi.zonesOccupancyUpdatesStream().map {
        toZoneOccupancyUpdate(it)
    }

    /**
     * A position payload keeps both coordinate systems and converts its trajectories element by
     * element, so an empty trajectory gives an empty list. A terminate payload keeps only the
     * asset and location identifiers.
     */
    private fun toPositionUpdate(data: AssetSocketResponseData): AssetPositionUpdate {
        // The when is exhaustive without else, so a new AssetSocketResponseData subtype fails
        // compilation here until it is mapped.
        return when (data) {
            is AssetSocketResponseData.CloudAssetPosition ->
                AssetPositionUpdate.InLocationAssetPositionUpdate(
                        type = AssetPositionUpdate.PositionUpdateType.CLOUD,
                        assetIdentifier = data.assetIdentifier,
                        locationIdentifier = data.locationIdentifier,
                        positionX = data.positionX,
                        positionY = data.positionY,
                        latitude = data.latitude,
                        longitude = data.longitude,
                        accuracy = data.accuracy,
                        trajectory = data.trajectory.map { toCartesianCoordinate(it) },
                        geoTrajectory = data.geoTrajectory.map { toGeoCoordinate(it) })

            is AssetSocketResponseData.CloudTerminateAsset ->
                AssetPositionUpdate.OutOfLocationAssetPosition(
                        type = AssetPositionUpdate.PositionUpdateType.CLOUD,
                        assetIdentifier = data.assetIdentifier,
                        locationIdentifier = data.locationIdentifier)
        }
    }

    /**
     * The occupied asset identifiers are passed through without filtering.
     */
    private fun toZoneOccupancyUpdate(data: SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData)
            = ZoneOccupancyUpdate(
            locationIdentifier = data.locationIdentifier,
            zoneIdentifier = data.zoneIdentifier,
            occupiedByAssets = data.occupiedByAssets)

    /**
     * The arguments are positional, so positionX must stay first and positionY second.
     */
    private fun toCartesianCoordinate(cloudCoordinate: CloudCartesianCoordinate)
            = CartesianCoordinate(cloudCoordinate.positionX, cloudCoordinate.positionY)

    /**
     * Named arguments keep latitude and longitude from being swapped if the constructor order
     * changes.
     */
    private fun toGeoCoordinate(cloudGeoCoordinate: CloudGeoCoordinate)
            = GeoCoordinate(latitude = cloudGeoCoordinate.latitude,
            longitude = cloudGeoCoordinate.longitude)
}
