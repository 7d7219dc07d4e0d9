/*
 * Declares the drawing side of the presenter. setup receives the asset data source, both click
 * listeners, the style resolver and the GeoJSON layers. The event, layer, zoom and asset methods
 * then change what is displayed.
 */
package com.estimote.indoorsdk.api

import com.estimote.indoorsdk.api.theme.AnchorEvent
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.api.theme.ObstacleEvent
import com.estimote.indoorsdk.api.theme.WallEvent
import com.estimote.indoorsdk.api.theme.ZoneEvent

interface EstimoteIndoorRenderer {
    fun setup(assetProfileDataSource: EstimoteAssetProfileDataSource,
              onAssetClickedListener : (AssetProfileData) -> Unit,
              onZoneClickListener: (String) -> Unit,
              styleResolver: EstimoteIndoorPresenterStyleResolver,
              layers: EstimoteIndoorLocationGeoJsonLayers)

    fun onZoneEvent(event: ZoneEvent)

    fun onObstacleEvent(event: ObstacleEvent)

    fun onWallEvent(event: WallEvent)

    fun onAnchorEvent(event: AnchorEvent)

    /**
     * The image is placed by the north-east and south-west corners of its bounding box, each given
     * as a separate latitude and longitude.
     */
    fun showImageLayer(northEastLatitude: Double,
                       northEastLongitude: Double,
                       southWestLatitude: Double,
                       southWestLongitude: Double,
                       imageUrl: String)

    fun hideGeoJsonLayer(geoJsonString: String)

    fun zoomTo(latitude: Double, longitude: Double, zoomLevel: Float)

    /**
     * In-location and out-of-location updates arrive through separate methods, each typed to one
     * AssetPositionUpdate subtype.
     */
    fun onAssetPositionUpdate(positionUpdate: AssetPositionUpdate.InLocationAssetPositionUpdate)

    fun onAssetOutOfLocation(positionUpdate: AssetPositionUpdate.OutOfLocationAssetPosition)

    fun hideAsset(assetIdentifier: String)

    fun showAsset(assetIdentifier: String)
}
