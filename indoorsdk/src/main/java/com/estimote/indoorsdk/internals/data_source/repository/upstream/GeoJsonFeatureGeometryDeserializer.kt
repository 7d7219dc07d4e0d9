/*
 * Converts a GeoJSON geometry object into one of three geometry subtypes for detailed location
 * responses. The "type" member picks the subtype, and the "coordinates" array is read as nested
 * lists of doubles whose depth depends on that type: one level for Point, two for LineString and
 * three for Polygon. Any other type value fails with UnknownFormatConversionException.
 */
package com.estimote.indoorsdk.internals.data_source.repository.upstream

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.UnknownFormatConversionException

class GeoJsonFeatureGeometryDeserializer : JsonDeserializer<AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry> {

	override fun deserialize(
		json: JsonElement,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry {
		// The type string is matched case-sensitively, so "point" falls through to the else
		// branch, and each branch re-reads the same string to store in the built object.
		return when (getType(json)) {
			"Point" -> {
				AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.PointGeoJsonFeatureGeometry(
					getType(json),
					getPointCoordinates(json)
				)
			}

			"Polygon" -> {
				AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.PolygonGeoJsonFeatureGeometry(
					getType(json),
					getPolygonCoordinates(json)
				)
			}

			"LineString" -> {
				AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.LineStringPointGeoJsonFeatureGeometry(
					getType(json),
					getLineCoordinates(json)
				)
			}

			else -> {
				throw UnknownFormatConversionException("Unknown type detected when deserializing GeoJson geometry: ${getType(json)}")
			}
		}
	}

	private fun getType(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("type").asString

	private fun getPointCoordinates(json: JsonElement): List<Double> = json.asJsonObject.getAsJsonArray("coordinates").map { it.asDouble }

	private fun getLineCoordinates(json: JsonElement): List<List<Double>> =
		json.asJsonObject.getAsJsonArray("coordinates").map { coordinateArray ->
			coordinateArray.asJsonArray.map { it.asDouble }
		}

	/**
	 * Example: [[[0,0],[4,0],[4,3],[0,0]]] gives one ring of four points, each point a two-element
	 * list of doubles.
	 */
	private fun getPolygonCoordinates(json: JsonElement): List<List<List<Double>>> =
		json.asJsonObject.getAsJsonArray("coordinates").map { coordinateArray ->
			coordinateArray.asJsonArray.map { it.asJsonArray.map { it.asDouble } }
		}
}
