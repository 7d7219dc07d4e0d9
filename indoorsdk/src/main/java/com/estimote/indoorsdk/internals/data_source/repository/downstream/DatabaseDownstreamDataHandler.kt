/*
 * Stores and reads indoor location data in a local database for the DownstreamDataHandler role.
 * Reads come from DAO queries that return Maybe and are mapped to API models. Writes are wrapped
 * in Completable.fromAction, so the DAO work runs only when the result is subscribed. Private
 * mappers convert between API models and IndoorDatabase row types in both directions. Nested lists
 * and whole GeoJSON layer objects become JSON strings through the injected Serializer, so stored
 * rows can only be read back by a Serializer that accepts the same format.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.data_source.repository.DownstreamDataHandler
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.google.gson.reflect.TypeToken
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.Completable
import io.reactivex.Maybe

internal class DatabaseDownstreamDataHandler(
    private val indoorDatabase: IndoorDatabase,
    private val serializer: Serializer
) : DownstreamDataHandler {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * If the DAO's Maybe completes empty, map is skipped and the result is empty too.
     */
    override fun getSimpleLocationsList(): Maybe<List<EstimoteSimpleIndoorLocation>> {
        return indoorDatabase.simpleLocationDao().getAll().map { toEstimoteSimpleIndoorLocation(it) }
    }

    override fun saveSimpleLocationsList(locations: List<EstimoteSimpleIndoorLocation>): Completable {
        // fromAction defers the DAO call to subscription time, and anything the DAO throws reaches
        // the subscriber as onError.
        return Completable.fromAction {
            indoorDatabase.simpleLocationDao().run {
                saveLocations(locations.map {
                    // Only identifier and name are stored per summary, the same two fields
                    // toEstimoteSimpleIndoorLocation reads back.
                    IndoorDatabase.DatabaseSimpleIndoorLocation(it.identifier, it.name)
                })
            }
        }
    }

    override fun getDetailedLocation(identifier: String): Maybe<EstimoteIndoorLocation> {
        return indoorDatabase.detailedLocationDao().getByIdentifier(identifier)
                .map { toEstimoteIndoorLocation(it) }
    }

    override fun saveDetailedLocation(location: EstimoteIndoorLocation): Completable {
        return Completable.fromAction {
            indoorDatabase.detailedLocationDao().run {
                saveLocation(toDatabaseDetailedIndoorLocation(location))
            }
        }
    }

    override fun getLocationGeoJsonLayers(identifier: String): Maybe<EstimoteIndoorLocationGeoJsonLayers> {
        return indoorDatabase.locationGeoJsonLayersDao()
                .getByLocationIdentifier(identifier)
                .map { toEstimoteIndoorLocationGeoJsonLayers(it) }
    }

    override fun saveLocationLayers(locationLayers: EstimoteIndoorLocationGeoJsonLayers): Completable {
        return Completable.fromAction {
            // The row key comes from layers.locationIdentifier, while the data column holds the
            // whole serialized object, identifier included.
            indoorDatabase.locationGeoJsonLayersDao()
                    .saveLocationGeoJsonLayers(toDatabaseLocationGeoJsonLayers(locationLayers))

        }
    }

    override fun getAssetByIdentifier(assetIdentifier: String): Maybe<EstimoteAsset> {
        return indoorDatabase.assetsDao().getAssetByIdentifier(assetIdentifier).map {
            toEstimoteAsset(it)
        }
    }

    override fun saveAsset(asset: EstimoteAsset): Completable {
        return Completable.fromAction {
            indoorDatabase.assetsDao().saveAsset(toDatabaseEstimoteAsset(asset))
        }
    }

    override fun updateAsset(asset: EstimoteAsset): Completable {
        // This line runs when the Completable is built, even if it is never subscribed, unlike the
        // completion log below.
        logger.debug("Attempting to updated asset in database; new asset data: $asset")
        return Completable.fromAction {
            // Makes the same saveAsset DAO call as saveAsset; the only difference is the debug
            // logging.
            indoorDatabase.assetsDao().saveAsset(toDatabaseEstimoteAsset(asset))
        }.doOnComplete {
            // Runs only after the save action returns without throwing.
            logger.debug("Successfully updated asset in database")
        }
    }

    /**
     * An empty row list gives an empty list.
     */
    private fun toEstimoteSimpleIndoorLocation(
        locations: List<IndoorDatabase.DatabaseSimpleIndoorLocation>
    ): List<EstimoteSimpleIndoorLocation> {
        return locations.map {
            EstimoteSimpleIndoorLocation(
                identifier = it.identifier,
                name = it.name
            )
        }
    }

    private fun toEstimoteIndoorLocation(
        location: IndoorDatabase.DatabaseDetailedIndoorLocation
    ): EstimoteIndoorLocation {
        return EstimoteIndoorLocation(
            identifier = location.identifier,
            name = location.name,
            orientation = location.orientation,
            latitude = location.latitude,
            longitude = location.longitude,
            createdAt = location.createdAt,
            updatedAt = location.updatedAt,
            anchors = serializer.deserialize(object : TypeToken<List<EstimoteIndoorLocation.Anchor>>() {},
                    location.anchorsJson),
            walls = serializer.deserialize(object : TypeToken<List<EstimoteIndoorLocation.Wall>>() {},
                    location.wallsJson),
            obstacles = serializer.deserialize(object : TypeToken<List<EstimoteIndoorLocation.Obstacle>>() {},
                    location.obstaclesJson),
            zones = serializer.deserialize(object : TypeToken<List<EstimoteIndoorLocation.Zone>>() {},
                    location.zonesJson)
        )
    }

    private fun toDatabaseDetailedIndoorLocation(
        location: EstimoteIndoorLocation
    ): IndoorDatabase.DatabaseDetailedIndoorLocation {
        return IndoorDatabase.DatabaseDetailedIndoorLocation(
            identifier = location.identifier,
            name = location.name,
            orientation = location.orientation,
            latitude = location.latitude,
            longitude = location.longitude,
            createdAt = location.createdAt,
            updatedAt = location.updatedAt,
            anchorsJson = serializer.serialize(location.anchors),
            wallsJson = serializer.serialize(location.walls),
            obstaclesJson = serializer.serialize(location.obstacles),
            zonesJson = serializer.serialize(location.zones)
        )
    }

    private fun toEstimoteIndoorLocationGeoJsonLayers(
        layers: IndoorDatabase.DatabaseLocationGeoJsonLayers
    ): EstimoteIndoorLocationGeoJsonLayers {
        // Only dataJson is read; the identifier column is not used, because the serialized object
        // already carries locationIdentifier.
        return serializer.deserialize(object : TypeToken<EstimoteIndoorLocationGeoJsonLayers>() {},
                layers.dataJson)
    }

    private fun toDatabaseLocationGeoJsonLayers(
        layers: EstimoteIndoorLocationGeoJsonLayers
    ): IndoorDatabase.DatabaseLocationGeoJsonLayers {
        return IndoorDatabase.DatabaseLocationGeoJsonLayers(
            identifier = layers.locationIdentifier,
            dataJson = serializer.serialize(layers)
        )
    }

    /**
     * Copies the same six fields that toDatabaseEstimoteAsset writes, so a saved asset reads back
     * with matching values.
     */
    private fun toEstimoteAsset(asset: IndoorDatabase.DatabaseEstimoteAsset): EstimoteAsset {
        return EstimoteAsset(
            identifier = asset.identifier,
            deviceIdentifier = asset.deviceIdentifier,
            deviceType = asset.deviceType,
            name = asset.name,
            firstName = asset.firstName,
            lastName = asset.lastName
        )
    }

    private fun toDatabaseEstimoteAsset(asset: EstimoteAsset): IndoorDatabase.DatabaseEstimoteAsset {
        return IndoorDatabase.DatabaseEstimoteAsset(
            identifier = asset.identifier,
            deviceIdentifier = asset.deviceIdentifier,
            deviceType = asset.deviceType,
            name = asset.name,
            firstName = asset.firstName,
            lastName = asset.lastName
        )
    }
}
