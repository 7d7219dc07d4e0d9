/*
 * Puts a cloud REST API behind the UpstreamDataHandler interface: each call forwards to
 * AssetTrackingCloudRestApi and maps the response onto the SDK's own models with private extension
 * functions. Location detail is requested in two forms, "cartesian" for EstimoteIndoorLocation and
 * "geographic" for the GeoJSON layers. Assets are read by walking numbered pages from 1 until an
 * empty page comes back, then matched by identifier in memory. Create and update send the same
 * request body built from an EstimoteAsset, and the Serializer only turns feature geometry into
 * JSON text.
 */
package com.estimote.indoorsdk.internals.data_source.repository.upstream

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.data_source.repository.UpstreamDataHandler
import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.wafel.skald.api.createLogger

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Keeps no state between calls apart from the logger, so each method call builds and returns a new
 * stream.
 */
internal class CloudUpstreamDataHandler(
    private val assetTrackingCloudRestApi: AssetTrackingCloudRestApi,
    private val serializer: Serializer
) : UpstreamDataHandler {

    /**
     * Only getAssetByIdentifier and updateAsset write to this logger, and only at debug level.
     */
    private val logger = createLogger(javaClass)

    /**
     * The response's data list is mapped item by item, so an empty list gives an empty result
     * list.
     */
    override fun getSimpleLocationsList() =
        assetTrackingCloudRestApi
            .getSimpleLocationsList()
            .map { it.toEstimoteSimpleIndoorLocations() }

    /**
     * Asks for the "cartesian" form; toEstimoteIndoorLocation then reads the first two numbers of
     * each coordinate into Point2D values.
     */
    override fun getDetailedLocation(identifier: String) =
        assetTrackingCloudRestApi
            .getDetailedLocation(identifier, "cartesian")
            .map { it.toEstimoteIndoorLocation() }

    /**
     * Same endpoint as getDetailedLocation but with "geographic"; here the geometry stays GeoJSON
     * text and is not turned into points.
     */
    override fun getLocationGeoJsonLayers(locationIdentifier: String) =
        assetTrackingCloudRestApi
            .getDetailedLocation(locationIdentifier, "geographic")
            .map { it.toEstimoteIndoorLocationGeoJsonLayers() }

    /**
     * Every call downloads the full asset list. singleOrError fails when no asset matches and also
     * when more than one asset has the same identifier.
     */
    override fun getAssetByIdentifier(assetIdentifer: String): Single<EstimoteAsset> =
        this.assets
            .toObservable()
            .doOnNext { logger.debug("Got Assets count: ${it.size}") }
            .flatMapIterable { it }
            .filter { it.identifier == assetIdentifer }
            .map { EstimoteAsset(it.identifier, it.deviceIdentifier, it.deviceType, it.name, it.metadata.firstName, it.metadata.lastName) }
            .singleOrError()

    /**
     * This is a getter, not a cached value, so every access fetches all pages again.
     */
    private val assets: Single<List<AssetTrackingCloudRestApi.CloudEstimoteAsset>>
        get() =
            getAssetsPageAndNext(1).map { it.data }.flatMapIterable { it }.toList()

    // Fetches pages one after another until an empty page is returned
    private fun getAssetsPageAndNext(page: Int): Observable<AssetTrackingCloudRestApi.AssetsListCloudResponse> =
        assetTrackingCloudRestApi.getAssets(page)
            .toObservable()
            .concatMap { assetsListCloudResponse ->
                if (assetsListCloudResponse.data.isEmpty()) {
                    // An empty page ends the recursion. It is still emitted, but it adds no assets
                    // because its data list is empty when flattened.
                    Observable.just(assetsListCloudResponse)
                } else {
                    // concatWith subscribes to the next page only after this one completes, so
                    // pages are requested strictly in order. Three full pages followed by an empty
                    // one means four requests, for pages 1 to 4.
                    Observable.just(assetsListCloudResponse)
                        .concatWith(getAssetsPageAndNext(page + 1))
                }
            }

    /**
     * The first argument is the name of the replace constant of ON_DEVICE_OCCUPANCY. The asset
     * that comes back takes its identifier from the response data.
     */
    override fun saveAsset(asset: EstimoteAsset): Single<EstimoteAsset> =
        assetTrackingCloudRestApi
            .createAsset(AssetTrackingCloudRestApi.ON_DEVICE_OCCUPANCY.replace.name, asset.toCreateAssetRequestData())
            .map { it.toEstimoteAsset() }

    override fun updateAsset(asset: EstimoteAsset): Single<EstimoteAsset> {
        logger.debug("Attempting to updated asset in cloud; new asset data: $asset")

        // The error is only delivered when the returned Single is subscribed to, so this method
        // itself never throws for a missing identifier.
        var updateAssetRequest = Single.error<AssetTrackingCloudRestApi.CreateAssetResponse>(IllegalStateException("Unable to update asset without identifier"))

        if (asset.identifier != null) {
            // The identifier goes only into this call, because toCreateAssetRequestData does not
            // include it in the request body.
            updateAssetRequest = assetTrackingCloudRestApi
                .updateAsset(asset.identifier!!, asset.toCreateAssetRequestData())
        }

        // Both branches share this mapping, so a missing identifier or a failed request arrives as
        // onError and doOnSuccess logs nothing.
        return updateAssetRequest
            .map { it.toEstimoteAsset() }
            .doOnSuccess { logger.debug("Successfully updated asset; updated data: $it") }
    }

    override fun hasNewLocationData(): Single<Boolean> {
        // This always reports true, because nothing is compared against earlier data.
        return Single.just(true)
    }

    /**
     * Keeps only the identifier and name of each listed location.
     */
    private fun AssetTrackingCloudRestApi.SimpleLocationsListResponse.toEstimoteSimpleIndoorLocations(): List<EstimoteSimpleIndoorLocation> =
        data.map {
            EstimoteSimpleIndoorLocation(
                identifier = it.identifier,
                name = it.name
            )
        }

    /**
     * Features are split by the runtime type of their properties. Any feature matching none of the
     * four types is dropped. A feature whose geometry type does not fit its properties type fails
     * the cast with ClassCastException.
     */
    private fun AssetTrackingCloudRestApi.DetailedLocationResponse.toEstimoteIndoorLocation(): EstimoteIndoorLocation {
        // Each of the four lists below scans the whole feature list again, and the items in each
        // list keep the order of the response.
        val anchors = data.geoJson.features
            .filter {
                it.properties is AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties
            }
            .map {
                // An anchor's geometry must be a point. Its first two numbers become the Point2D,
                // and indexing throws if there are fewer than two.
                EstimoteIndoorLocation.Anchor(
                    anchorIdentifier = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties).identifier,
                    minor = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties).minor,
                    major = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties).major,
                    uuid = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties).uuid,
                    deviceIdentifier = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.AnchorGeoJsonFeatureProperties).deviceIdentifier,
                    coordinate = Point2D(
                        (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.PointGeoJsonFeatureGeometry).coordinates[0],
                        (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.PointGeoJsonFeatureGeometry).coordinates[1]
                    )
                )
            }

        val walls = data.geoJson.features
            .filter {
                it.properties is AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.WallGeoJsonFeatureProperties
            }
            .map {
                // A wall uses only the first two points of its line string as its start and end.
                // For coordinates [[0,0],[5,0],[5,3]] the wall runs from (0,0) to (5,0), and the
                // third point is ignored.
                EstimoteIndoorLocation.Wall(
                    perimeterWallIdentifier = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.WallGeoJsonFeatureProperties).identifier,
                    orientation = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.WallGeoJsonFeatureProperties).orientation,
                    coordinates = Pair(
                        Point2D(
                            (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.LineStringPointGeoJsonFeatureGeometry).coordinates[0][0],
                            (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.LineStringPointGeoJsonFeatureGeometry).coordinates[0][1]
                        ),
                        Point2D(
                            (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.LineStringPointGeoJsonFeatureGeometry).coordinates[1][0],
                            (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.LineStringPointGeoJsonFeatureGeometry).coordinates[1][1]
                        )
                    )
                )
            }

        val obstacles = data.geoJson.features
            .filter {
                it.properties is AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.ObstacleGeoJsonFeatureProperties
            }
            .map {
                // All polygon rings are flattened into one point list, so an outer ring and any
                // hole end up in the same list with no marker between them.
                EstimoteIndoorLocation.Obstacle(
                    obstacleIdentifier = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.ObstacleGeoJsonFeatureProperties).identifier,
                    coordinates = (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.PolygonGeoJsonFeatureGeometry).coordinates
                        .flatten()
                        .map { point ->
                            Point2D(
                                point[0],
                                point[1]
                            )
                        }
                )
            }

        val zones = data.geoJson.features
            .filter {
                it.properties is AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.ZoneGeoJsonFeatureProperties
            }
            .map {
                // Built the same way as obstacles: every ring is flattened into one Point2D list.
                EstimoteIndoorLocation.Zone(
                    zoneIdentifier = (it.properties as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties.ZoneGeoJsonFeatureProperties).identifier,
                    coordinates = (it.geometry as AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry.PolygonGeoJsonFeatureGeometry).coordinates
                        .flatten()
                        .map { point ->
                            Point2D(
                                point[0],
                                point[1]
                            )
                        }
                )
            }

        // The location-level fields are copied unchanged from the response, and only the feature
        // lists are converted.
        return EstimoteIndoorLocation(
            identifier = data.identifier,
            name = data.name,
            orientation = data.orientation,
            latitude = data.latitude,
            longitude = data.longitude,
            createdAt = data.createdAt,
            updatedAt = data.updatedAt,
            anchors = anchors,
            walls = walls,
            obstacles = obstacles,
            zones = zones
        )
    }

    /**
     * Unlike toEstimoteIndoorLocation, this picks features by the role field of their properties
     * rather than by properties subtype, and it never casts the geometry.
     */
    private fun AssetTrackingCloudRestApi.DetailedLocationResponse.toEstimoteIndoorLocationGeoJsonLayers(): EstimoteIndoorLocationGeoJsonLayers {
        // Features are grouped by role and then keyed by identifier. If two features in one role
        // share an identifier, the later one replaces the earlier one.
        val geoJsonByRole = this.data.geoJson.features
            .groupBy { it.properties.role }
            .mapValues { roleFeatures ->
                roleFeatures.value
                    .associateBy(
                        { it.properties.identifier },
                        { it.toCompleteGeoJsonString() }
                    )
            }

        // The background corners are read by index as latitude then longitude. With no background,
        // or no corner array, the matching fields are null.
        return EstimoteIndoorLocationGeoJsonLayers(
            locationIdentifier = this.data.identifier,
            name = this.data.name,
            orientation = this.data.orientation,
            latitude = this.data.latitude,
            longitude = this.data.longitude,
            anchorIdentifierToGeoJsonMapping = geoJsonByRole.geoJsonStringByRole(AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ANCHOR),
            wallIdentifierToGeoJsonMapping = geoJsonByRole.geoJsonStringByRole(AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.WALL),
            obstacleIdentifierToGeoJsonMapping = geoJsonByRole.geoJsonStringByRole(AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.OBSTACLE),
            zoneIdentifierToGeoJsonMapping = geoJsonByRole.geoJsonStringByRole(AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole.ZONE),
            southWestLatitude = this.data.background
                ?.bottomLeft
                ?.get(0),
            southWestLongitude = this.data.background
                ?.bottomLeft
                ?.get(1),
            northEastLatitude = this.data.background
                ?.topRight
                ?.get(0),
            northEastLongitude = this.data.background
                ?.topRight
                ?.get(1),
            imageUrl = this.data.background
                ?.imageUrl
        )
    }

    /**
     * Asset identifier is left out, so the same body serves both create and update.
     */
    private fun EstimoteAsset.toCreateAssetRequestData() =
        AssetTrackingCloudRestApi.CreateAssetRequestData(
            deviceIdentifier = deviceIdentifier,
            deviceType = deviceType,
            name = name,
            metadata = AssetTrackingCloudRestApi.AssetMetadata(firstName = firstName, lastName = lastName)
        )

    /**
     * Reads every field from the response's data object, so it serves the results of both
     * createAsset and updateAsset.
     */
    private fun AssetTrackingCloudRestApi.CreateAssetResponse.toEstimoteAsset() =
        EstimoteAsset(
            identifier = data.identifier,
            deviceIdentifier = data.deviceIdentifier,
            deviceType = data.deviceType,
            name = data.name,
            firstName = data.metadata.firstName,
            lastName = data.metadata.lastName
        )

    /**
     * A role with no features gives an empty map instead of null.
     */
    private fun Map<AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole, Map<String, String>>.geoJsonStringByRole(
        role: AssetTrackingCloudRestApi.DetailedLocationResponse.EstimoteLocationFeatureRole
    ): Map<String, String> =
        getOrElse(role, { emptyMap() })

    /**
     * Each feature is wrapped in its own one-element FeatureCollection. Only the geometry goes
     * through the serializer, and properties are always written as an empty object.
     */
    private fun AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeature.toCompleteGeoJsonString(): String =
        "{ \"type\": \"FeatureCollection\", \"features\": [ { \"type\": \"Feature\", \"properties\": {}, \"geometry\":  ${this@CloudUpstreamDataHandler.serializer.serialize(
            this.geometry
        )} } ] }"

    private data class RawGeoJson(val features: List<AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeature>) {
        /**
         * type is a body property, so equals, hashCode, copy and toString leave it out.
         */
        val type: String = "FeatureCollection"
    }

}
