/*
 * Draws an indoor location onto a Google Map: zone, obstacle, wall and anchor events look up their
 * GeoJSON text by identifier, turn it into a cached GeoJsonLayer, add it to the map and restyle it
 * from the style resolver. Asset markers and image ground overlays are handled through injected
 * helpers. setup has to run before the event, asset and image methods, because it builds the
 * dependency graph that fills the lateinit fields they read. Layers are cached by the hash of
 * their GeoJSON text, so the polygon-click listener, hideGeoJsonLayer and the event handlers all
 * work on the same layer objects.
 */
package com.estimote.indoorsdk.google_maps_renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.annotation.Keep

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.theme.AnchorEvent
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.api.theme.EstimoteIndoorRendererTheme
import com.estimote.indoorsdk.api.theme.ObstacleEvent
import com.estimote.indoorsdk.api.theme.WallEvent
import com.estimote.indoorsdk.api.theme.ZoneEvent
import com.estimote.indoorsdk.google_maps_renderer.internals.dagger.Dagger
import com.estimote.indoorsdk.google_maps_renderer.internals.image.RxImageLoader
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerClickHandler
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerRepository
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import javax.inject.Inject

import org.json.JSONObject

@Keep
class GoogleMapsEstimoteIndoorRenderer(private val googleMap: GoogleMap, private val context: Context) : EstimoteIndoorRenderer {
    private val logger: SkaldLogger = createLogger(this::class.java)

    /**
     * Filled by Dagger.injectInto in setup, like the other injected fields, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var imageLoader: RxImageLoader

    @Inject
    internal lateinit var markerRepository: MarkerRepository

    @Inject
    internal lateinit var markerClickHandler: MarkerClickHandler

    /**
     * The event handlers read this injected field, not the setup parameter of the same name.
     */
    @Inject
    lateinit var styleResolver: EstimoteIndoorPresenterStyleResolver

    @Inject
    lateinit var layers: EstimoteIndoorLocationGeoJsonLayers

    /**
     * Keyed by String.hashCode of the GeoJSON text, so passing the identical text twice gives back
     * the same layer instead of parsing it again.
     */
    private val layersByGeoJson = mutableMapOf<Int, GeoJsonLayer>()

    private var onZoneClickListener: ((zoneIdentifier: String) -> Unit)? = null

    /**
     * Dagger must be initialized and injected before markerClickHandler is used below. Inside this
     * method, layers and styleResolver refer to the parameters, not the fields.
     */
    override fun setup(assetProfileDataSource: EstimoteAssetProfileDataSource, onAssetClickedListener: (assetProfile: AssetProfileData) -> Unit, onZoneClickListener: (zoneIdentifier: String) -> Unit, styleResolver: EstimoteIndoorPresenterStyleResolver, layers: EstimoteIndoorLocationGeoJsonLayers) {
        logger.debug("Attempting to initialize GoogleMapsEstimoteIndoorRenderer instance...")
        Dagger.initialize(assetProfileDataSource, styleResolver, layers, googleMap, context)
        Dagger.injectInto(this)

        this.onZoneClickListener = onZoneClickListener

        markerClickHandler.handleClickEvents(onAssetClickedListener)

        // A single map-wide polygon listener resolves which zone layer the clicked polygon belongs to.
        googleMap.setOnPolygonClickListener { polygon ->
            for ((zoneIdentifier, geoJson) in layers.zoneIdentifierToGeoJsonMapping) {
                // This may create and cache a layer for every zone without adding it to the map.
                // getFeature gives null when the clicked polygon does not belong to that layer.
                val maybeFeature = obtainGoeJsonLayer(geoJson).getFeature(polygon)

                // if maybe feature is available, execute given listener with the corresponding zone identifier
                if (maybeFeature != null) {
                    onZoneClickListener(zoneIdentifier)
                    // Stops at the first zone whose layer owns the polygon, so at most one zone is
                    // reported per click.
                    break
                }
            }
        }
    }

    override fun onZoneEvent(event: ZoneEvent) {
        // An identifier with no GeoJSON entry makes the chain stop, so the event is silently
        // ignored.
        layers.zoneIdentifierToGeoJsonMapping[event.zoneIdentifier]
                ?.let { geoJson -> obtainGoeJsonLayer(geoJson) }
                ?.let { layer -> showGeoJsonPolygonLayer(layer, styleResolver.resolveZoneStyle(event)) }
    }

    override fun onObstacleEvent(event: ObstacleEvent) {
        layers.obstacleIdentifierToGeoJsonMapping[event.obstacleIdentifier]
                ?.let { geoJson -> obtainGoeJsonLayer(geoJson) }
                ?.let { layer -> showGeoJsonPolygonLayer(layer, styleResolver.resolveObstacleStyle(event)) }
    }

    override fun onWallEvent(event: WallEvent) {
        // Walls are drawn as line strings, so they use the line style rather than the polygon
        // style.
        layers.wallIdentifierToGeoJsonMapping[event.wallIdentifier]
                ?.let { geoJson -> obtainGoeJsonLayer(geoJson) }
                ?.let { layer -> showGeoJsonLineLayer(layer, styleResolver.resolveWallStyle(event)) }
    }

    override fun onAnchorEvent(event: AnchorEvent) {
        // Anchors are drawn as points with an icon style.
        layers.anchorIdentifierToGeoJsonMapping[event.anchorIdentifier]
                ?.let { geoJson -> obtainGoeJsonLayer(geoJson) }
                ?.let { layer -> showGeoJsonPointLayer(layer, styleResolver.resolveAnchorStyle(event)) }
    }

    override fun hideGeoJsonLayer(geoJsonString: String) {
        // This only works when the exact same text was shown before. The layer stays in the cache,
        // so a later event reuses it.
        layersByGeoJson[geoJsonString.hashCode()]?.removeLayerFromMap()
    }

    override fun zoomTo(latitude: Double, longitude: Double, zoomLevel: Float) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoomLevel))
    }

    override fun hideAsset(assetIdentifier: String) {
        // onErrorComplete turns a failed lookup into plain completion, so hiding an unknown asset
        // does nothing and does not crash.
        markerRepository.geMarkerByAssetIdentifier(assetIdentifier)
                .onErrorComplete()
                .subscribe({ it.isVisible = false })
    }

    override fun showAsset(assetIdentifier: String) {
        markerRepository.geMarkerByAssetIdentifier(assetIdentifier)
                .onErrorComplete()
                .subscribe({ it.isVisible = true })
    }

    override fun onAssetPositionUpdate(positionUpdate: AssetPositionUpdate.InLocationAssetPositionUpdate) {
        logger.debug("Got asset position update: $positionUpdate")
        markerRepository.updateMarkerPosition(positionUpdate)
    }

    override fun onAssetOutOfLocation(positionUpdate: AssetPositionUpdate.OutOfLocationAssetPosition) {
        // Only the identifier is used, and the repository drops that asset's marker.
        markerRepository.removeMarker(positionUpdate.assetIdentifier)
    }

    override fun showImageLayer(northEastLatitude: Double, northEastLongitude: Double, southWestLatitude: Double, southWestLongitude: Double, imageUrl: String) {
        // A failed download goes to the second lambda, while a failure when adding the overlay is
        // caught by the try block inside the first.
        imageLoader.load(imageUrl)
                .subscribe({
                    try {
                        // LatLngBounds takes southwest first, so the northeast-first arguments of
                        // this method are swapped here. For example, a southwest latitude above
                        // the northeast latitude makes it throw, and the catch below logs that.
                        googleMap.addGroundOverlay(GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(it))
                                .positionFromBounds(LatLngBounds(LatLng(southWestLatitude, southWestLongitude), LatLng(northEastLatitude, northEastLongitude))))
                    } catch (cause: Throwable) {
                        logger.error("Error occurred while loading image as ground overlay layer:; cause: $cause")
                    }
                }, { cause ->
                    logger.error("Error occurred while loading image for ground overlay layer; cause: $cause")
                })
    }

    /**
     * The first call with some text parses it, and JSONObject throws on malformed input. A second
     * call with the same text returns the stored layer.
     */
    private fun obtainGoeJsonLayer(geoJsonString: String): GeoJsonLayer =
            layersByGeoJson[geoJsonString.hashCode()] ?: run {
                val layer = GeoJsonLayer(googleMap, JSONObject(geoJsonString))
                layersByGeoJson[geoJsonString.hashCode()] = layer
                layer
            }

    private fun showGeoJsonPolygonLayer(layer: GeoJsonLayer,
                                        style: EstimoteIndoorRendererTheme.PolygonStyle? = null) {
        // The style goes into the layer's default polygon style after the layer is added. A null
        // style keeps whatever defaults the layer had before.
        layer.addLayerToMap()

        if (style !== null) {
            layer.defaultPolygonStyle.run {
                // zIndex 1.0 draws these shapes above overlays left at the default z-index of
                // zero, such as the ground image.
                zIndex = 1.0f
                fillColor = style.fillColorARGB
                strokeColor = style.strokeColorARGB
                strokeWidth = style.strokeWidth
            }
        }
    }

    private fun showGeoJsonLineLayer(layer: GeoJsonLayer,
                                     style: EstimoteIndoorRendererTheme.LineStyle? = null) {
        layer.addLayerToMap()

        if (style !== null) {
            layer.defaultLineStringStyle.run {
                zIndex = 1.0f
                color = style.strokeColorARGB
                width = style.strokeWidth
            }
        }
    }

    private fun showGeoJsonPointLayer(layer: GeoJsonLayer,

                                      style: EstimoteIndoorRendererTheme.PointStyle? = null) {
        layer.addLayerToMap()

        if (style !== null) {
            // The size is truncated to whole pixels, so a width of 24.7 becomes 24. Passing false
            // as the filter flag scales without bilinear filtering.
            val iconBitmap = BitmapFactory.decodeResource(context.resources, style.iconResourceId)
            val resizedIconBitmap = Bitmap.createScaledBitmap(iconBitmap, style.width.toInt(), style.height.toInt(), false)

            layer.defaultPointStyle.run {
                alpha = style.alpha
                icon = BitmapDescriptorFactory.fromBitmap(resizedIconBitmap)
            }

        }
    }
}
