/*
 * Local Room cache for indoor location data, with four tables keyed by a string identifier: simple
 * locations, full location details, GeoJSON layer data per location, and assets. Callers build the
 * database with create and reach each table only through its DAO accessor. Reads return an RxJava
 * Maybe, so a missing row completes without a value. Writes are plain blocking calls that
 * overwrite any row with the same identifier. Structured parts of a location and its layers are
 * kept as JSON text columns, so parsing happens outside the database.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Database
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.Query
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import io.reactivex.Maybe

@Database(
        entities = [
            IndoorDatabase.DatabaseSimpleIndoorLocation::class,
            IndoorDatabase.DatabaseDetailedIndoorLocation::class,
            IndoorDatabase.DatabaseLocationGeoJsonLayers::class,
            IndoorDatabase.DatabaseEstimoteAsset::class
        ],
        version = 4
)
abstract class IndoorDatabase : RoomDatabase() {

    companion object {

        /**
         * Opens the database stored under the file name given here. No migrations are registered,
         * so any change to the declared version makes Room drop and recreate every table,
         * discarding cached rows instead of failing to open.
         */
        fun create(applicationContext: Context): IndoorDatabase = Room.databaseBuilder(
                applicationContext,
                IndoorDatabase::class.java,
                "estimote-indoor-db"
        )
                .fallbackToDestructiveMigration()
                .build()
    }

    /**
     * The insert methods on these DAOs run synchronously. The builder does not allow main-thread
     * queries, so Room rejects those calls on the main thread.
     */
    abstract fun simpleLocationDao(): IndoorDatabase.SimpleLocationDao
    abstract fun detailedLocationDao(): IndoorDatabase.DetailedLocationDao
    abstract fun locationGeoJsonLayersDao(): IndoorDatabase.LocationGeoJsonLayersDao
    abstract fun assetsDao(): IndoorDatabase.AssetsDao

    @Dao
    interface SimpleLocationDao {
        @Query("SELECT * FROM simple_locations")
        fun getAll(): Maybe<List<DatabaseSimpleIndoorLocation>>

        /**
         * REPLACE overwrites rows whose identifier already exists, but rows missing from the new
         * list stay in the table.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveLocations(simpleLocations: List<DatabaseSimpleIndoorLocation>)
    }

    @Dao
    interface DetailedLocationDao {
        /**
         * Completes empty rather than erroring when no row has this identifier.
         */
        @Query("SELECT * FROM detailed_locations WHERE identifier == :locationIdentifier")
        fun getByIdentifier(locationIdentifier: String): Maybe<DatabaseDetailedIndoorLocation>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveLocation(location: DatabaseDetailedIndoorLocation)
    }

    @Dao
    interface LocationGeoJsonLayersDao {
        @Query("SELECT * FROM locations_geojson_features WHERE identifier == :locationIdentifier")
        fun getByLocationIdentifier(locationIdentifier: String): Maybe<DatabaseLocationGeoJsonLayers>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveLocationGeoJsonLayers(layers: DatabaseLocationGeoJsonLayers)
    }

    @Dao
    interface AssetsDao {
        @Query("SELECT * FROM assets WHERE identifier == :assetIdentifier")
        fun getAssetByIdentifier(assetIdentifier: String): Maybe<DatabaseEstimoteAsset>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveAsset(asset: DatabaseEstimoteAsset)
    }

    @Entity(tableName = "simple_locations")
    data class DatabaseSimpleIndoorLocation(
            @PrimaryKey val identifier: String,
            @ColumnInfo(name = "name") val name: String
    )

    /**
     * Anchors, walls, obstacles and zones are kept as JSON strings and are returned unparsed. The
     * timestamps are plain text too.
     */
    @Entity(tableName = "detailed_locations")
    data class DatabaseDetailedIndoorLocation(
            @PrimaryKey val identifier: String,
            @ColumnInfo(name = "name") val name: String,
            @ColumnInfo(name = "orientation") val orientation: Double,
            @ColumnInfo(name = "latitude") val latitude: Double,
            @ColumnInfo(name = "longitude") val longitude: Double,
            @ColumnInfo(name = "created_at") val createdAt: String,
            @ColumnInfo(name = "updated_at") val updatedAt: String,
            @ColumnInfo(name = "anchors_json") val anchorsJson: String,
            @ColumnInfo(name = "walls_json") val wallsJson: String,
            @ColumnInfo(name = "obstacles_json") val obstaclesJson: String,
            @ColumnInfo(name = "zones_json") val zonesJson: String
    )

    /**
     * Holds the location's identifier, which getByLocationIdentifier matches, so each location has
     * at most one layers row.
     */
    @Entity(tableName = "locations_geojson_features")
    data class DatabaseLocationGeoJsonLayers(
            @PrimaryKey val identifier: String,
            @ColumnInfo(name = "data_json") val dataJson: String
    )

    /**
     * Only identifier is required; every other column may be null.
     */
    @Entity(tableName = "assets")
    data class DatabaseEstimoteAsset(
            @PrimaryKey val identifier: String,
            @ColumnInfo(name = "device_identifier") val deviceIdentifier: String?,
            @ColumnInfo(name = "device_type") val deviceType: String?,
            @ColumnInfo(name = "name") val name: String?,
            @ColumnInfo(name = "first_name") val firstName: String?,
            @ColumnInfo(name = "last_name") val lastName: String?
    )
}
