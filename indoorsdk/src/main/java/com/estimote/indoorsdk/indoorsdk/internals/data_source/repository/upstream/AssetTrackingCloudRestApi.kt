/*
 * Describes, for Retrofit, the HTTP calls to a cloud REST API for locations and assets, with
 * Gson-mapped data classes for their JSON bodies. Each method's annotation gives the verb and
 * path, and @Path and @Query values fill the URL. Locations can be listed and then fetched in
 * detail as GeoJSON features; assets can be listed, created and patched; position reports are
 * posted under a location. Calls return RxJava Single or Completable types, which with Retrofit's
 * RxJava adapter send the request only when subscribed.
 */
package com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream

import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AssetTrackingCloudRestApi {

    @GET("/v2/locations")
    fun getSimpleLocationsList(): Single<SimpleLocationsListResponse>

    /**
     * The identifier replaces {identifier} in the path, and metric is added as a query parameter,
     * so "abc" with "x" requests /v2/locations/abc?metric=x.
     */
    @GET("/v2/locations/{identifier}")
    fun getDetailedLocation(@Path("identifier") identifier: String, @Query("metric") metric: String)
            : Single<DetailedLocationResponse>

    @GET("/v2/assets")
    fun getAssets(): Single<AssetsListCloudResponse>

    /**
     * onDeviceOccupancy is a plain String, so any value compiles; the lower-case constants of
     * ON_DEVICE_OCCUPANCY give matching strings through name, such as "replace".
     */
    @POST("/v2/assets")
    fun createAsset(@Query("on_device_occupancy") onDeviceOccupancy: String, @Body assetData: CreateAssetRequestData):
            Single<CreateAssetResponse>

    /**
     * Patching reuses the creation body and response types, so the same fields, including the
     * required metadata, go in every update.
     */
    @PATCH("/v2/assets/{identifier}")
    fun updateAsset(@Path("identifier") identifier: String, @Body createAssetRequestData: CreateAssetRequestData):
            Single<CreateAssetResponse>

    /**
     * A Completable reports only success or error, so any response body the server sends is not
     * read.
     */
    @POST("/v2/locations/{location_identifier}/device_positions")
    fun reportPositionUpdate(
        @Path("location_identifier") locationIdentifier: String,
        @Body data: UpdatePositionRequestData
    ): Completable

    enum class ON_DEVICE_OCCUPANCY {
        replace, duplicate
    }

    /**
     * The list endpoint wraps its assets under a top-level "data" key, and this wrapper mirrors
     * that.
     */
    data class AssetsListCloudResponse(
        @SerializedName("data") val data: List<CloudEstimoteAsset>
    ) {

        /**
         * Gson fills fields by reflection, so the `= null` defaults take effect only when Kotlin
         * code builds this class directly.
         */
        data class CloudEstimoteAsset(
            @SerializedName("asset_identifier") val identifier: String,
            @SerializedName("device_identifier") val deviceIdentifier: String?,
            @SerializedName("device_type") val deviceType: String?,
            @SerializedName("name") val name: String,
            @SerializedName("updated_at") val updatedAt: String? = null,
            @SerializedName("created_at") val createdAt: String? = null,
            @SerializedName("metadata") val metadata: AssetMetadata

        )
    }

    /**
     * Unlike the response asset, name is nullable here.
     */
    data class CreateAssetRequestData(
        @SerializedName("device_identifier") val deviceIdentifier: String?,
        @SerializedName("device_type") val deviceType: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("metadata") val metadata: AssetMetadata

    )

    data class CreateAssetCloudResponse(
        @SerializedName("data") val data: AssetsListCloudResponse.CloudEstimoteAsset
    )

    /**
     * Both names are non-null, so a caller building a request must supply strings for each.
     */
    data class AssetMetadata(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String
    )

    /**
     * [CreateAssetCloudResponse] is the same as this.
     */
    data class CreateAssetResponse(
        @SerializedName("data") val data: AssetsListCloudResponse.CloudEstimoteAsset
    )


    /**
     * Each entry carries the location_identifier that getDetailedLocation and reportPositionUpdate
     * take in their paths.
     */
    data class SimpleLocationsListResponse(
        @SerializedName("data") val data: List<CloudSimpleLocation>
    ) {

        data class CloudSimpleLocation(
            @SerializedName("location_identifier") val identifier: String,
            @SerializedName("name") val name: String,
            @SerializedName("created_at") val createdAt: String,
            @SerializedName("updated_at") val updatedAt: String
        )
    }

    data class DetailedLocationResponse(
        @SerializedName("data") val data: CloudDetailedLocation
    ) {

        data class CloudDetailedLocation(
            @SerializedName("location_identifier") val identifier: String,
            @SerializedName("name") val name: String,
            @SerializedName("orientation") val orientation: Double,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double,
            @SerializedName("geojson") val geoJson: LocationGeoJson,
            @SerializedName("created_at") val createdAt: String,
            @SerializedName("updated_at") val updatedAt: String
        )

        /**
         * The type and features keys follow the GeoJSON FeatureCollection shape, with one feature
         * per location part.
         */
        data class LocationGeoJson(
            @SerializedName("type") val type: String,
            @SerializedName("features") val features: List<GeoJsonFeature>
        )

        data class GeoJsonFeature(
            @SerializedName("type") val type: String,
            @SerializedName("properties") val properties: GeoJsonFeatureProperties,
            @SerializedName("geometry") val geometry: GeoJsonFeatureGeometry
        )

        enum class EstimoteLocationFeatureRole {
            ANCHOR,
            WALL,
            OBSTACLE,
            ZONE
        }

        /**
         * Every subclass reads its role from "location_part_role" and passes it to the base
         * constructor, so role is available without knowing the subclass; the subclass names pair
         * with ANCHOR, WALL, OBSTACLE and ZONE.
         */
        sealed class GeoJsonFeatureProperties(open val role: EstimoteLocationFeatureRole) {

            data class AnchorGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("anchor_identifier") val anchorIdentifier: String,
                @SerializedName("minor") val minor: Long,
                @SerializedName("major") val major: Long,
                @SerializedName("uuid") val uuid: String,
                @SerializedName("device_identifier") val deviceIdentifier: String
            ) : GeoJsonFeatureProperties(role)

            data class WallGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("perimeter_wall_identifier") val perimeterWallIdentifier: String,
                @SerializedName("orientation") val orientation: Double
            ) : GeoJsonFeatureProperties(role)

            data class ObstacleGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("obstacle_identifier") val obstacleIdentifier: String
            ) : GeoJsonFeatureProperties(role)

            data class ZoneGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("zone_identifier") val zoneIdentifier: String
            ) : GeoJsonFeatureProperties(role)
        }

        /**
         * The three shapes differ only in how deeply coordinates nest, as in GeoJSON: a Point is
         * [x, y], a LineString is [[x1, y1], [x2, y2]], and a Polygon is a list of rings such as
         * [[[0, 0], [1, 0], [1, 1], [0, 0]]].
         */
        sealed class GeoJsonFeatureGeometry {

            data class PointGeoJsonFeatureGeometry(
                @SerializedName("type") val type: String,
                @SerializedName("coordinates") val coordinates: List<Double>
            ) : GeoJsonFeatureGeometry()

            data class LineStringPointGeoJsonFeatureGeometry(
                @SerializedName("type") val type: String,
                @SerializedName("coordinates") val coordinates: List<List<Double>>
            ) : GeoJsonFeatureGeometry()

            data class PolygonGeoJsonFeatureGeometry(
                @SerializedName("type") val type: String,
                @SerializedName("coordinates") val coordinates: List<List<List<Double>>>
            ) : GeoJsonFeatureGeometry()
        }
    }

    /**
     * Both the processed and the raw position are sent, along with the trajectory steps; with
     * Gson's default settings a null orientation or device field is left out of the JSON body.
     */
    data class UpdatePositionRequestData(
        @SerializedName("device_identifier") val deviceIdentifier: String?,
        @SerializedName("device_type") val deviceType: String?,
        @SerializedName("measurement_method") val measurementMethod: String,
        @SerializedName("accuracy") val accuracy: Double,
        @SerializedName("position_x") val positionX: Double,
        @SerializedName("position_y") val positionY: Double,
        @SerializedName("raw_position_x") val rawPositionX: Double,
        @SerializedName("raw_position_y") val rawPositionY: Double,
        @SerializedName("orientation") val orientation: Double?,
        @SerializedName("trajectory") val trajectory: List<TrajectoryStep>,
        @SerializedName("triggered_at") val triggeredAt: Double
    ) {

        /**
         * The Kotlin properties are named rawPositionX and rawPositionY, while the JSON keys
         * written are position_x and position_y.
         */
        data class TrajectoryStep(
            @SerializedName("position_x") val rawPositionX: Double,
            @SerializedName("position_y") val rawPositionY: Double
        )
    }

}
