/*
 * Declares the HTTP calls for locations, assets and position reports as a Retrofit interface,
 * together with the Gson-mapped classes that carry their JSON bodies. Each method returns an
 * RxJava type, so no request is sent until the caller subscribes. Location data comes back wrapped
 * in a "data" envelope and nests a GeoJSON feature collection whose properties and geometry are
 * modelled as sealed class families. Asset creation and update share one request body, and
 * position reports send a flat record with a trajectory list.
 */
package com.estimote.indoorsdk.internals.data_source.repository.upstream

import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path the base URL carries.
 */
interface AssetTrackingCloudRestApi {

    /**
     * The lowercase constant names are the strings that name would return for the
     * on_device_occupancy query, but createAsset takes a plain String, so nothing here limits the
     * value to these two.
     */
    enum class ON_DEVICE_OCCUPANCY {
        replace, duplicate
    }

    @GET("/v2/locations")
    fun getSimpleLocationsList(): Single<SimpleLocationsListResponse>

    /**
     * The identifier fills the path segment and metric goes out as a query parameter, for example
     * /v2/locations/abc?metric=x.
     */
    @GET("/v2/locations/{identifier}")
    fun getDetailedLocation(
        @Path("identifier") identifier: String,
        @Query("metric") metric: String
    ): Single<DetailedLocationResponse>

    /**
     * Paging goes through query parameters, and a Kotlin caller that leaves out limit sends 100.
     */
    @GET("/v2/assets")
    fun getAssets(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 100
    ): Single<AssetsListCloudResponse>

    /**
     * Declared as Maybe rather than Single, so the caller handles a result that may hold no asset.
     */
    @GET("/v2/assets/{asset_identifier}")
    fun getAssetByIdentifier(
        @Path("asset_identifier") identifier: String
    ): Maybe<AssetCloudResponse>

    @POST("/v2/assets")
    fun createAsset(
        @Query("on_device_occupancy") onDeviceOccupancy: String,
        @Body assetData: CreateAssetRequestData
    ): Single<CreateAssetResponse>

    /**
     * Sends the same body type that createAsset posts, so both calls serialize the same four
     * fields.
     */
    @PATCH("/v2/assets/{identifier}")
    fun updateAsset(
        @Path("identifier") identifier: String,
        @Body createAssetRequestData: CreateAssetRequestData
    ): Single<CreateAssetResponse>

    /**
     * Only completion or an error reaches the caller, and any response body is thrown away.
     */
    @POST("/v2/locations/{location_identifier}/device_positions")
    fun reportPositionUpdate(
        @Path("location_identifier") locationIdentifier: String,
        @Body data: UpdatePositionRequestData
    ): Completable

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

        /**
         * Gson fills these fields by reflection, so a key missing from the JSON leaves null even
         * in a non-null property such as name or geoJson. Only background is declared nullable.
         */
        data class CloudDetailedLocation(
            @SerializedName("location_identifier") val identifier: String,
            @SerializedName("name") val name: String,
            @SerializedName("orientation") val orientation: Double,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double,
            @SerializedName("geojson") val geoJson: LocationGeoJson,
            @SerializedName("created_at") val createdAt: String,
            @SerializedName("updated_at") val updatedAt: String,
            @SerializedName("metadata") val metadata: Map<String, String>,
            @SerializedName("background") val background: CloudLocationBackground?
        )

        /**
         * The corners are plain number lists, and this class does not fix their length or axis
         * order.
         */
        data class CloudLocationBackground(
            @SerializedName("bottom_left") val bottomLeft: List<Double>,
            @SerializedName("top_right") val topRight: List<Double>,
            @SerializedName("image_url") val imageUrl: String
        )

        data class LocationGeoJson(
            @SerializedName("type") val type: String,
            @SerializedName("features") val features: List<GeoJsonFeature>
        )

        data class GeoJsonFeature(
            @SerializedName("type") val type: String,
            @SerializedName("properties") val properties: GeoJsonFeatureProperties,
            @SerializedName("geometry") val geometry: GeoJsonFeatureGeometry
        )

        /**
         * With default settings Gson matches enum values by constant name, so the JSON must hold
         * "ANCHOR", "WALL", "OBSTACLE" or "ZONE" exactly.
         */
        enum class EstimoteLocationFeatureRole {
            ANCHOR, WALL, OBSTACLE, ZONE
        }

        /**
         * Gson cannot build a sealed class from the declared type alone, so turning a feature's
         * properties into one of these subclasses needs a type adapter on the Gson instance. Each
         * subclass reads role from location_part_role, but it reads identifier from its own key,
         * such as anchor_identifier or perimeter_wall_identifier.
         */
        sealed class GeoJsonFeatureProperties(
            open val role: EstimoteLocationFeatureRole,
            open val identifier: String
        ) {
            data class AnchorGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("anchor_identifier") override val identifier: String,
                @SerializedName("minor") val minor: Long,
                @SerializedName("major") val major: Long,
                @SerializedName("uuid") val uuid: String,
                @SerializedName("device_identifier") val deviceIdentifier: String
            ) : GeoJsonFeatureProperties(role, identifier)

            data class WallGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("perimeter_wall_identifier") override val identifier: String,
                @SerializedName("orientation") val orientation: Double
            ) : GeoJsonFeatureProperties(role, identifier)

            data class ObstacleGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("obstacle_identifier") override val identifier: String
            ) : GeoJsonFeatureProperties(role, identifier)

            data class ZoneGeoJsonFeatureProperties(
                @SerializedName("location_part_role") override val role: EstimoteLocationFeatureRole,
                @SerializedName("zone_identifier") override val identifier: String
            ) : GeoJsonFeatureProperties(role, identifier)
        }

        /**
         * The three shapes differ only in how deeply coordinates nests, as GeoJSON defines. A
         * Point is [x, y], a LineString is [[x1, y1], [x2, y2]] and a Polygon is a list of rings
         * such as [[[0,0],[1,0],[1,1],[0,0]]].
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

            /**
             * Under GeoJSON, each ring's first and last positions are equal, so a triangle needs
             * four positions.
             */
            data class PolygonGeoJsonFeatureGeometry(
                @SerializedName("type") val type: String,
                @SerializedName("coordinates") val coordinates: List<List<List<Double>>>
            ) : GeoJsonFeatureGeometry()
        }
    }

    data class CreateAssetCloudResponse(
        @SerializedName("data") val data: CloudEstimoteAsset
    )

    data class AssetsListCloudResponse(
        @SerializedName("data") val data: List<CloudEstimoteAsset>
    )

    data class AssetCloudResponse(
        @SerializedName("data") val data: CloudEstimoteAsset
    )

    /**
     * The default null values apply only when Kotlin code builds the object. Gson leaves absent
     * keys as null whatever the declared type.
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

    /**
     * With Gson's default settings, null properties are left out of the serialized JSON, so a null
     * name or device field sends no key at all.
     */
    data class CreateAssetRequestData(
        @SerializedName("device_identifier") val deviceIdentifier: String?,
        @SerializedName("device_type") val deviceType: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("metadata") val metadata: AssetMetadata
    )

    data class AssetMetadata(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?
    )

    data class CreateAssetResponse(
        @SerializedName("data") val data: CloudEstimoteAsset
    )

    /**
     * orientation is the only nullable numeric field, while accuracy, both positions and
     * triggeredAt must always carry values.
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
        // The properties are named rawPositionX and rawPositionY, but they are written under the
        // position_x and position_y keys, not raw_position_x and raw_position_y.
        data class TrajectoryStep(
            @SerializedName("position_x") val rawPositionX: Double,
            @SerializedName("position_y") val rawPositionY: Double
        )
    }
}
