// Stand-in for the Maps utility library's GeoJSON layer (com.google.maps.android.data.geojson), which
// draws on a play services map: a layer parses the features of the GeoJSON it is given and, while on
// the map, keeps its default styles and one clickable polygon for each Polygon or MultiPolygon feature.
package com.google.maps.android.data.geojson

import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Polygon
import org.json.JSONObject

/** One feature: its id, its properties as strings, and its GeoJSON geometry (null when it has none). */
class GeoJsonFeature(val id: String?, val properties: Map<String, String>, val geometry: JSONObject?)

class GeoJsonPolygonStyle {
    var zIndex: Float = 0f
    var fillColor: Int = Color.TRANSPARENT
    var strokeColor: Int = Color.BLACK
    var strokeWidth: Float = 1f
}

class GeoJsonLineStringStyle {
    var zIndex: Float = 0f
    var color: Int = Color.BLACK
    var width: Float = 1f
}

class GeoJsonPointStyle {
    var alpha: Float = 1f
    var icon: BitmapDescriptor? = null
}

/** Takes a FeatureCollection, a Feature or a bare geometry. */
class GeoJsonLayer(private val map: GoogleMap, geoJson: JSONObject) {
    val features: List<GeoJsonFeature> = when (geoJson.optString("type")) {
        "FeatureCollection" -> geoJson.getJSONArray("features").let { all -> (0 until all.length()).map { feature(all.getJSONObject(it)) } }
        "Feature" -> listOf(feature(geoJson))
        else -> listOf(GeoJsonFeature(null, emptyMap(), geoJson))
    }

    val defaultPolygonStyle = GeoJsonPolygonStyle()
    val defaultLineStringStyle = GeoJsonLineStringStyle()
    val defaultPointStyle = GeoJsonPointStyle()

    internal val polygons: Map<GeoJsonFeature, Polygon> = features
        .filter { it.geometry?.optString("type") in setOf("Polygon", "MultiPolygon") }
        .associateWith { Polygon() }

    fun addLayerToMap() = map.addLayer(this)

    fun removeLayerFromMap() = map.removeLayer(this)

    /** The feature of this layer drawn as [mapObject], or null. */
    fun getFeature(mapObject: Any): GeoJsonFeature? = polygons.entries.firstOrNull { it.value === mapObject }?.key

    private fun feature(json: JSONObject) = GeoJsonFeature(
        json.opt("id")?.toString(),
        json.optJSONObject("properties")?.let { p -> p.keys().asSequence().associateWith { p.get(it).toString() } } ?: emptyMap(),
        json.optJSONObject("geometry")
    )
}
