/*
 * Converts the properties object of a GeoJSON feature into a role-specific properties subtype. The
 * "location_part_role" string is first mapped to a feature role, and that role decides which named
 * members are then read from the same object: wall, anchor, obstacle or zone fields. An
 * unrecognized role string fails with UnknownFormatConversionException, and a missing or mistyped
 * member fails while it is being read. The class also implements Parcelable, but it holds no
 * fields, so parceling writes nothing and unparceling simply builds a new instance.
 */
package com.estimote.indoorsdk.internals.data_source.repository.upstream

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.UnknownFormatConversionException

class GeoJsonFeaturePropertiesDeserializer() : JsonDeserializer<AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties>,
	Parcelable {

	/**
	 * The when needs no else branch because getLocationPartRole returns one of the four roles or
	 * throws first, and each branch passes its role as a constant instead of reading it again.
	 */
	override fun deserialize(
		json: JsonElement,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties = when (getLocationPartRole(json)) {
		AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.WALL -> {
			AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.WallGeoJsonFeatureProperties(
				AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.WALL,
				getPerimeterWallIdentifier(json),
				getOrientation(json)
			)
		}

		// An anchor needs five members to be present: anchor_identifier, minor and major read as
		// Long, and uuid and device_identifier read as strings.
		AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ANCHOR -> {
			AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties(
				AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ANCHOR,
				getAnchorIdentifier(json),
				getMinor(json),
				getMajor(json),
				getUuid(json),
				getDeviceIdentifier(json)
			)
		}

		AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.OBSTACLE -> {
			AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.ObstacleGeoJsonFeatureProperties(
				AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.OBSTACLE,
				getObstacleIdentifier(json)
			)
		}

		AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ZONE -> {
			AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.ZoneGeoJsonFeatureProperties(
				AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ZONE,
				getZoneIdentifier(json)
			)
		}
	}

	/**
	 * Ignores the parcel contents, which matches writeToParcel writing nothing.
	 */
	constructor(parcel: Parcel) : this()

	override fun writeToParcel(parcel: Parcel, flags: Int) {

	}

	override fun describeContents(): Int {
		return 0
	}


	private fun getPerimeterWallIdentifier(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("perimeter_wall_identifier").asString

	private fun getAnchorIdentifier(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("anchor_identifier").asString

	private fun getMinor(json: JsonElement): Long = json.asJsonObject.getAsJsonPrimitive("minor").asLong

	private fun getMajor(json: JsonElement): Long = json.asJsonObject.getAsJsonPrimitive("major").asLong

	private fun getUuid(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("uuid").asString

	private fun getDeviceIdentifier(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("device_identifier").asString

	private fun getObstacleIdentifier(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("obstacle_identifier").asString

	private fun getZoneIdentifier(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("zone_identifier").asString

	/**
	 * Read as a Double, so a numeric orientation such as 90 becomes 90.0, and a non-numeric string
	 * fails with NumberFormatException.
	 */
	private fun getOrientation(json: JsonElement): Double = json.asJsonObject.getAsJsonPrimitive("orientation").asDouble

	private fun getLocationPartRoleString(json: JsonElement): String = json.asJsonObject.getAsJsonPrimitive("location_part_role").asString

	/**
	 * Matching is exact and case-sensitive. For example, "zone" yields ZONE, which the
	 * deserializer turns into a zone properties object that carries only zone_identifier, while
	 * "Zone" throws.
	 */
	private fun getLocationPartRole(json: JsonElement): AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole {
		return when (getLocationPartRoleString(json)) {

			"perimeter_wall" -> AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.WALL
			"anchor" -> AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ANCHOR
			"zone" -> AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ZONE
			"obstacle" -> AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.OBSTACLE

			else -> throw UnknownFormatConversionException(
				"Unknown location part role detected when deserializing geoJson Properties: ${
					getLocationPartRoleString(
						json
					)
				}"
			)
		}
	}

	/**
	 * Required by Parcelable: createFromParcel delegates to the parcel constructor, and newArray
	 * returns an array of nulls of the requested size.
	 */
	companion object CREATOR : Parcelable.Creator<GeoJsonFeaturePropertiesDeserializer> {
		override fun createFromParcel(parcel: Parcel): GeoJsonFeaturePropertiesDeserializer {
			return GeoJsonFeaturePropertiesDeserializer(parcel)
		}

		override fun newArray(size: Int): Array<GeoJsonFeaturePropertiesDeserializer?> {
			return arrayOfNulls(size)
		}
	}
}
