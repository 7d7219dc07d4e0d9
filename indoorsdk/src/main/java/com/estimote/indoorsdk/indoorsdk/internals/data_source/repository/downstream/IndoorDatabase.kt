/*
 * Caches indoor location data and asset records in an on-device Room SQLite database, with every
 * row keyed by a string identifier. Each of the four entity classes maps to one table, and each
 * DAO interface reads or writes one of those tables. Room generates the DAO implementations when
 * create builds the database. Writes overwrite any row with the same identifier, and reads return
 * RxJava Maybe values. Anchors, walls, obstacles and zones are kept as raw JSON or GeoJSON strings
 * and are not parsed here.
 */
package com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream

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

/**
 * Adding an entity or changing a column means raising version. Because of the destructive fallback
 * in create, an upgrade with no migration drops every table and loses all cached rows.
 */
@Database(
    entities = [
        IndoorDatabase.DatabaseSimpleIndoorLocation::class,
        IndoorDatabase.DatabaseDetailedIndoorLocation::class,
        IndoorDatabase.DatabaseLocationGeoJsonLayers::class,
        IndoorDatabase.DatabaseEstimoteAsset::class
    ],
    version = 1
)
internal abstract class IndoorDatabase : RoomDatabase() {
    abstract fun simpleLocationDao(): SimpleLocationDao
    abstract fun detailedLocationDao(): DetailedLocationDao
    abstract fun locationGeoJsonLayersDao(): LocationGeoJsonLayersDao
    abstract fun assetsDao(): AssetsDao


    companion object {
        /**
         * The database file name is fixed, so every call opens the same on-disk database. Callers
         * should reuse one instance rather than build it repeatedly.
         */
        fun create(applicationContext: Context): IndoorDatabase {
            return Room.databaseBuilder(
                applicationContext,
                IndoorDatabase::class.java, "estimote-indoor-db"
            ).fallbackToDestructiveMigration().build()
        }
    }

    /**
     * Non-null Kotlin properties become NOT NULL columns, so name must be present on every row.
     */
    @Entity(tableName = "simple_locations")
    data class DatabaseSimpleIndoorLocation(
            @PrimaryKey
            val identifier: String,

            @ColumnInfo(name = "name")
            val name: String

    )

    /**
     * The four *_json columns hold serialized structures as plain text. Their format is defined by
     * whatever code writes them, not by this table.
     */
    @Entity(tableName = "detailed_locations")
    data class DatabaseDetailedIndoorLocation(
            @PrimaryKey
            val identifier: String,

            @ColumnInfo(name = "name")
            val name: String,


            @ColumnInfo(name = "orientation")
            val orientation: Double,

            @ColumnInfo(name = "latitude")
            val latitude: Double,
            @ColumnInfo(name = "longitude")
            val longitude: Double,

            @ColumnInfo(name = "created_at")
            val createdAt: String,
            @ColumnInfo(name = "updated_at")
            val updatedAt: String,

            @ColumnInfo(name = "anchors_json")
            val anchorsJson: String,

            @ColumnInfo(name = "walls_json")
            val wallsJson: String,

            @ColumnInfo(name = "obstacles_json")
            val obstaclesJson: String,

            @ColumnInfo(name = "zones_json")
            val zonesJson: String

    )


    @Entity(tableName = "locations_geojson_features")
    data class DatabaseLocationGeoJsonLayers(
            @PrimaryKey
            val identifier: String,

            @ColumnInfo(name = "name")
            val name: String,

            @ColumnInfo(name = "orientation")
            val orientation: Double,

            @ColumnInfo(name = "latitude")
            val latitude: Double,
            @ColumnInfo(name = "longitude")
            val longitude: Double,

            @ColumnInfo(name = "anchors_geojson")
            val anchorsGeoJson: String,

            @ColumnInfo(name = "walls_geojson")
            val wallsGeoJson: String,

            @ColumnInfo(name = "obstacles_geojson")
            val obstaclesGeoJson: String,

            @ColumnInfo(name = "znes_geojson")
            val zonesGeoJson: String
    )


    /**
     * Only deviceIdentifier, deviceType and name may be null. firstName and lastName are required
     * on every row.
     */
    @Entity(tableName = "assets")
    data class DatabaseEstimoteAsset(
            @PrimaryKey
            val identifier: String,

            @ColumnInfo(name = "device_identifier")
            val deviceIdentifier: String?,

            @ColumnInfo(name = "device_type")
            val deviceType: String?,

            @ColumnInfo(name = "name")
            val name: String?,


            @ColumnInfo(name = "first_name")
            val firstName: String,

            @ColumnInfo(name = "last_name")
            val lastName: String
    )

    @Dao
    interface SimpleLocationDao{
        @Query("SELECT * FROM simple_locations")
        fun getAll(): Maybe<List<DatabaseSimpleIndoorLocation>>

        // REPLACE deletes any existing row with the same identifier before inserting. Saving a
        // list therefore upserts each entry, and a later duplicate in the list overwrites an
        // earlier one.
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveLocations(simpleLocations: List<DatabaseSimpleIndoorLocation>)

    }

    @Dao
    interface DetailedLocationDao{
        /**
         * Because identifier is the primary key, at most one row matches. The Maybe completes
         * without a value when no row exists.
         */
        @Query("SELECT * FROM detailed_locations WHERE identifier == :locationIdentifier")
        fun getByIdentifier(locationIdentifier: String): Maybe<DatabaseDetailedIndoorLocation>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveLocation(location: DatabaseDetailedIndoorLocation)

    }

    @Dao
    interface LocationGeoJsonLayersDao{
        /**
         * Lookup is by the same identifier used as the primary key, so it yields zero or one row.
         */
        @Query("SELECT * FROM locations_geojson_features WHERE identifier == :locationIdentifier")
        fun getByLocationIdentifier(locationIdentifier: String): Maybe<DatabaseLocationGeoJsonLayers>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveLocationGeoJsonLayers(layers: DatabaseLocationGeoJsonLayers)

    }


    @Dao
    interface AssetsDao{
        /**
         * Completes empty rather than erroring when no asset has this identifier.
         */
        @Query("SELECT * FROM assets WHERE identifier == :assetIdentifier")
        fun getAssetByIdentifier(assetIdentifier: String): Maybe<DatabaseEstimoteAsset>

        /**
         * Saving an asset whose identifier already exists replaces the whole row, including
         * clearing nullable columns passed as null.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun saveAsset(asset: DatabaseEstimoteAsset)

    }
}
