/*
 * Declares the map drawing calls the presenter makes: showing and hiding GeoJSON layers, zooming,
 * and moving or hiding an asset.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimotePositionProvider

internal interface MapRenderer {
    fun showGeoJsonLayer(geoJsonString: String)
    fun hideGeoJsonLayer(geoJsonString: String)
    fun zoomTo(latitude: Double, longitude: Double, zoomLevel: Float)
    /**
     * Takes the whole converted trajectory as latitude and longitude points, in trajectory order.
     */
    fun updateAssetPosition(assetIdentifier: String, eoTrajectory: List<EstimotePositionProvider.GeoPoint>)
    fun hideAsset(assetIdentifier: String, locationIdentifier: String)
}
