/*
 * Implements UpstreamDataHandler over the asset-tracking REST API. Each method makes at most one
 * request and maps the response into SDK model types inside the returned Single, so any exception
 * while mapping reaches the caller as a Single error. The detailed location endpoint is read in
 * two coordinate systems. Cartesian responses become anchors, walls, obstacles and zones with
 * Point2D positions, while geographic responses are grouped by feature role and serialized again
 * as GeoJSON strings. Assets are found by listing all of them and filtering on the device, created
 * with a name taken from ON_DEVICE_OCCUPANCY, and updated by identifier. The class holds no
 * mutable state.
 */
package com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream

import com.estimote.indoorsdk.algorithm.geometry.Point2D
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocation
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.UpstreamDataHandler
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.AssetMetadata
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.CreateAssetRequestData
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.CreateAssetResponse
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.DetailedLocationResponse
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ANCHOR
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.OBSTACLE
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.WALL
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ZONE
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.ON_DEVICE_OCCUPANCY
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi.SimpleLocationsListResponse
import com.wafel.skald.api.createLogger

import io.reactivex.Single

internal class CloudUpstreamDataHandler(
    private val assetTrackingCloudRestApi: AssetTrackingCloudRestApi,
    private val serializer: Serializer
) : UpstreamDataHandler {

    /**
     * Tagged with the runtime class. Only updateAsset logs through it.
     */
    private val logger = createLogger(javaClass)

    override fun getSimpleLocationsList(): Single<List<EstimoteSimpleIndoorLocation>> {
        // Each entry is mapped in response order. An empty list from the cloud gives an empty
        // result, not an error.
        return assetTrackingCloudRestApi.getSimpleLocationsList()
            .map { it.toEstimoteSimpleIndoorLocations() }
    }

    override fun getDetailedLocation(identifier: String): Single<EstimoteIndoorLocation> {
        // The "cartesian" coordinate system feeds the Point2D positions built below.
        return assetTrackingCloudRestApi.getDetailedLocation(identifier, "cartesian")
            .map { it.toEstimoteIndoorLocation() }
    }

    override fun getLocationGeoJsonLayers(locationIdentifier: String): Single<EstimoteIndoorLocationGeoJsonLayers> {
        // Same endpoint as the detailed location, but the "geographic" coordinate system is
        // requested because the layers are handed out as GeoJSON strings.
        return assetTrackingCloudRestApi.getDetailedLocation(locationIdentifier, "geographic")
            .map { it.toEstimoteIndoorLocationGeoJsonLayers() }
    }

    override fun getAssetByIdentifier(assetIdentifer: String): Single<EstimoteAsset> {
        // Downloads every asset and filters on the device. singleOrError fails with
        // NoSuchElementException when no asset matches and with IllegalArgumentException when two
        // or more share the identifier, so both cases reach the caller as errors.
        return assetTrackingCloudRestApi.getAssets()
            .map { it.data }
            .toObservable()
            .flatMapIterable { it }
            .filter { it.identifier == assetIdentifer }
            .map {
                // The first and last name come from each entry's nested metadata object.
                EstimoteAsset(
                    identifier = it.identifier,
                    deviceIdentifier = it.deviceIdentifier,
                    deviceType = it.deviceType,
                    name = it.name,
                    firstName = it.metadata.firstName,
                    lastName = it.metadata.lastName
                )
            }
            .singleOrError()
    }

    override fun saveAsset(asset: EstimoteAsset): Single<EstimoteAsset> {
        // The returned asset is built from the cloud response and not from the argument, so its
        // identifier is the one the cloud reports.
        return assetTrackingCloudRestApi.createAsset(
            ON_DEVICE_OCCUPANCY.replace.name,
            asset.toCreateAssetRequestData()
        ).map { it.toEstimoteAsset() }
    }

    override fun updateAsset(asset: EstimoteAsset): Single<EstimoteAsset> {
        // The log is written before the identifier check below, so it also appears when the update
        // fails with no request sent.
        logger.debug("Attempting to updated asset in cloud; new asset data: $asset")

        // A null identifier gives a failed Single instead of a request, so the update call is
        // never made for an asset that was not saved first.
        val single = asset.identifier?.let { identifier ->
            assetTrackingCloudRestApi.updateAsset(asset.identifier, asset.toCreateAssetRequestData())
                .map { it.toEstimoteAsset() }
        } ?: Single.error(IllegalStateException("Unable to update asset without identifier"))

        // Logs only on success; errors pass through unchanged.
        return single.doOnSuccess {
            logger.debug("Successfully updated asset; updated data: $it")
        }
    }

    override fun hasNewLocationData(): Single<Boolean> {
        // Always reports new data, so callers relying on this will refetch every time.
        return Single.just(true)
    }

    /**
     * Keeps only the identifier and name of each listed location.
     */
    private fun SimpleLocationsListResponse.toEstimoteSimpleIndoorLocations(): List<EstimoteSimpleIndoorLocation> {
        return data.map {
            EstimoteSimpleIndoorLocation(
                identifier = it.identifier,
                name = it.name
            )
        }
    }

    /**
     * The scalar fields are copied from data as they are. The feature list is then scanned four
     * times, once per properties subtype, and each pass keeps the features in their original
     * order.
     */
    private fun DetailedLocationResponse.toEstimoteIndoorLocation(): EstimoteIndoorLocation {
        val identifier = data.identifier
        val name = data.name
        val orientation = data.orientation
        val latitude = data.latitude
        val longitude = data.longitude
        val createdAt = data.createdAt
        val updatedAt = data.updatedAt

        // Features are picked by their properties type. The geometry is then cast without a check,
        // so an anchor whose geometry is not a point throws ClassCastException inside map and
        // fails the whole Single.
        val anchors: List<EstimoteIndoorLocation.Anchor> = data.geoJson.features
            .filter { it.properties is DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties }
            .map { Pair(it.properties as DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties, it.geometry as DetailedLocationResponse.GeoJsonFeatureGeometry.PointGeoJsonFeatureGeometry) }
            .map {
                val (properties, geometry) = it

                // The first two coordinates become the Point2D, so [3.5, 2.0] gives Point2D(3.5,
                // 2.0). A point with fewer than two values throws inside map and fails the Single.
                EstimoteIndoorLocation.Anchor(
                    anchorIdentifier = properties.anchorIdentifier,
                    minor = properties.minor,
                    major = properties.major,
                    uuid = properties.uuid,
                    deviceIdentifier = properties.deviceIdentifier,
                    position = Point2D(geometry.coordinates[0], geometry.coordinates[1])
                )
            }

        // The geometry is cast to a line string, and only its first two points are read. For
        // [[0,0],[5,0],[5,4]] the wall runs from (0,0) to (5,0). Fewer than two points throws.
        val walls = data.geoJson.features
            .filter { it.properties is DetailedLocationResponse.GeoJsonFeatureProperties.WallGeoJsonFeatureProperties }
            .map { Pair(it.properties as DetailedLocationResponse.GeoJsonFeatureProperties.WallGeoJsonFeatureProperties, it.geometry as DetailedLocationResponse.GeoJsonFeatureGeometry.LineStringPointGeoJsonFeatureGeometry) }
            .map {
                val (properties, geometry) = it
                EstimoteIndoorLocation.Wall(
                    perimeterWallIdentifier = properties.perimeterWallIdentifier,
                    orientation = properties.orientation,
                    positionPoints = Pair(
                        Point2D(geometry.coordinates[0][0], geometry.coordinates[0][1]),
                        Point2D(geometry.coordinates[1][0], geometry.coordinates[1][1]))
                )
            }


        // All polygon rings are joined in order into one vertex list. A closed ring
        // [[0,0],[2,0],[2,2],[0,0]] therefore gives four vertices, with (0,0) appearing twice.
        val obstacles = data.geoJson.features
            .filter { it.properties is DetailedLocationResponse.GeoJsonFeatureProperties.ObstacleGeoJsonFeatureProperties }
            .map { Pair(it.properties as DetailedLocationResponse.GeoJsonFeatureProperties.ObstacleGeoJsonFeatureProperties, it.geometry as DetailedLocationResponse.GeoJsonFeatureGeometry.PolygonGeoJsonFeatureGeometry) }
            .map {
                val (properties, geometry) = it

                EstimoteIndoorLocation.Obstacle(
                    obstacleIdentifier = properties.obstacleIdentifier,
                    positionVertices = geometry.coordinates.flatten().map { Point2D(it[0], it[1]) }
                )
            }


        // Zones are built the same way as obstacles: every ring's points are joined into
        // positionVertices.
        val zones = data.geoJson.features
            .filter { it.properties is DetailedLocationResponse.GeoJsonFeatureProperties.ZoneGeoJsonFeatureProperties }
            .map { Pair(it.properties as DetailedLocationResponse.GeoJsonFeatureProperties.ZoneGeoJsonFeatureProperties, it.geometry as DetailedLocationResponse.GeoJsonFeatureGeometry.PolygonGeoJsonFeatureGeometry) }
            .map {
                val (properties, geometry) = it

                EstimoteIndoorLocation.Zone(
                    zoneIdentifier = properties.zoneIdentifier,
                    positionVertices = geometry.coordinates.flatten().map { Point2D(it[0], it[1]) }
                )
            }

        // Any of the four lists is empty when the response has no features of that kind. Walls are
        // passed as perimeterWalls.
        return EstimoteIndoorLocation(
            identifier = identifier,
            name = name,
            orientation = orientation,
            latitude = latitude,
            longitude = longitude,
            createdAt = createdAt,
            updatedAt = updatedAt,
            anchors = anchors,
            perimeterWalls = walls,
            obstacles = obstacles,
            zones = zones
        )
    }

    /**
     * Unlike the cartesian mapping, this makes no casts on geometry or properties, so each feature
     * is serialized whatever its geometry type.
     */
    private fun DetailedLocationResponse.toEstimoteIndoorLocationGeoJsonLayers(): EstimoteIndoorLocationGeoJsonLayers {

        // Features are grouped by role, and each group is serialized as its own FeatureCollection.
        // Roles with no features have no map entry.
        val layers = data.geoJson.features
            .groupBy { it.properties.role }
            .map {
                // Example: features with the roles ANCHOR, ZONE and ANCHOR give two entries. The
                // ANCHOR entry serializes a collection of both anchor features in their original
                // order.
                val (role, features) = it

                // Serialization happens inside map, so a serializer exception fails the returned
                // Single.
                role to serializer.serialize(RawGeoJson(features))
            }.toMap()


        // Four roles are read here. A missing role yields "{}", and layers for any other role are
        // serialized but not returned.
        return EstimoteIndoorLocationGeoJsonLayers(
            identifier = data.identifier,
            name = data.name,
            orientation = data.orientation,
            latitude = data.latitude,
            longitude = data.longitude,
            anchorsGeoJsonString = layers geoJsonStringByRole ANCHOR,
            perimeterWallsGeoJsonString = layers geoJsonStringByRole WALL,
            obstaclesGeoJsonString = layers  geoJsonStringByRole OBSTACLE,
            zonesGeoJsonString = layers  geoJsonStringByRole ZONE

        )
    }

    /**
     * The identifier is not part of the request body. For updates it is sent separately.
     */
    private fun EstimoteAsset.toCreateAssetRequestData() = CreateAssetRequestData(
        deviceIdentifier = deviceIdentifier,
        deviceType = deviceType,
        name = name,
        metadata = AssetMetadata(
            firstName = firstName,
            lastName = lastName
        )
    )

    /**
     * Used for both create and update responses. Every field, the identifier included, is taken
     * from the response data.
     */
    private fun CreateAssetResponse.toEstimoteAsset() = EstimoteAsset(
        identifier = data.identifier,
        deviceIdentifier = data.deviceIdentifier,
        deviceType = data.deviceType,
        name = data.name,
        firstName = data.metadata.firstName,
        lastName = data.metadata.lastName
    )

    /**
     * Fetches geoJson by role or returns empty json object
     */
    private infix fun Map<DetailedLocationResponse.EstimoteLocationFeatureRole, String>.geoJsonStringByRole(role: DetailedLocationResponse.EstimoteLocationFeatureRole) : String {
        // Falls back to an empty JSON object, so callers always get a non-null string.
        return this[role] ?: "{}"
    }

    /**
     * Passed to the shared Serializer. Its features list and fixed type become the members of each
     * layer's JSON object.
     */
    private data class RawGeoJson(
        val features: List<DetailedLocationResponse.GeoJsonFeature>
    ) {
        /**
         * Fixed so that each serialized layer carries the GeoJSON FeatureCollection type next to
         * its features.
         */
        val type = "FeatureCollection"
    }

}
