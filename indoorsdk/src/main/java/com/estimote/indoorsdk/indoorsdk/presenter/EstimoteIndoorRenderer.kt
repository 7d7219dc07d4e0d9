/*
 * Describes a map view that draws indoor-location GeoJSON as typed layers, moves the camera and
 * shows or hides asset markers; setup supplies asset profiles, a click callback and a theme.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource

interface EstimoteIndoorRenderer {

  fun setup(
      assetProfileDataSource: AssetProfileDataSource,
      onAssetClickedListener: (AssetProfileDataSource.AssetProfileData) -> Unit,
      theme: EstimoteIndoorRendererTheme
  )

  fun showGeoJsonAsZoneLayer(geoJsonString: String)
  fun showGeoJsonAsObstacleLayer(geoJsonString: String)
  fun showGeoJsonAsAnchorLayer(geoJsonString: String)
  fun showGeoJsonAsWallLayer(geoJsonString: String)
  /**
   * Takes the GeoJSON string itself, so a layer is hidden by passing the same string that was
   * shown.
   */
  fun hideGeoJsonLayer(geoJsonString: String)

  fun zoomTo(latitude: Double, longitude: Double, zoomLevel: Float)

  fun updateAssetPosition(positionUpdate: AssetPositionUpdate.InLocationAssetPositionUpdate)
  fun hideAsset(assetIdentifier: String)
  fun showAsset(assetIdentifier: String)
}
