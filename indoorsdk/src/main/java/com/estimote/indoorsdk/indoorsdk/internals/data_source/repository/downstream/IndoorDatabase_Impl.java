/*
 * Builds and manages a Room-backed SQLite database of four tables: it creates the schema when the
 * file is new, checks an existing schema against the expected column layout after a migration,
 * tracks writes to all four tables, and hands out one lazily built DAO per table. createOpenHelper
 * wraps an anonymous RoomOpenHelper.Delegate whose methods RoomOpenHelper calls back as the file
 * is created, upgraded or opened. onOpen records the opened connection and starts the invalidation
 * tracker before user callbacks run. Each DAO accessor caches its instance in a volatile field and
 * passes this database to it.
 */
package com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabase_Impl extends IndoorDatabase {
  /**
   * Cached DAO for simple_locations; volatile so that a value assigned inside the synchronized
   * block is seen by threads that read it on the unlocked fast path.
   */
  private volatile SimpleLocationDao _simpleLocationDao;

  /**
   * Cached DAO for detailed_locations, published the same way as _simpleLocationDao.
   */
  private volatile DetailedLocationDao _detailedLocationDao;

  /**
   * Cached DAO for locations_geojson_features, published the same way as _simpleLocationDao.
   */
  private volatile LocationGeoJsonLayersDao _locationGeoJsonLayersDao;

  /**
   * Cached DAO for assets, published the same way as _simpleLocationDao.
   */
  private volatile AssetsDao _assetsDao;

  /**
   * Builds the SQLite open helper that Room uses for every connection, with RoomOpenHelper as its
   * callback so schema creation, migration checks and open handling all go through the delegate
   * below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1; the two hash strings after it are handed to
    // RoomOpenHelper, which compares the stored identity hash in room_master_table against them
    // when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the file is first created; IF NOT EXISTS keeps each statement from failing when
      // a table is already present. Each table is keyed by its TEXT identifier alone, so two rows
      // with the same identifier collide on the primary key.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simple_locations` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detailed_locations` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `orientation` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `anchors_json` TEXT NOT NULL, `walls_json` TEXT NOT NULL, `obstacles_json` TEXT NOT NULL, `zones_json` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations_geojson_features` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `orientation` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `anchors_geojson` TEXT NOT NULL, `walls_geojson` TEXT NOT NULL, `obstacles_geojson` TEXT NOT NULL, `znes_geojson` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assets` (`identifier` TEXT NOT NULL, `device_identifier` TEXT, `device_type` TEXT, `name` TEXT, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single fixed-id row, so running createAllTables again
        // leaves one row holding the current hash rather than failing on the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"387f8a64858d50f11df8624eda360ea5\")");
      }

      // Used when RoomOpenHelper recreates the schema, after which createAllTables runs again;
      // room_master_table is not dropped, and its row is overwritten there instead.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `simple_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `detailed_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `locations_geojson_features`");
        _db.execSQL("DROP TABLE IF EXISTS `assets`");
      }

      // Forwards creation to each registered callback in list order; mCallbacks stays null when no
      // callbacks were registered, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters: mDatabase is set first, then the invalidation tracker is initialised on
      // this same connection, and only then are callbacks notified, so they run against a fully
      // set up database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after a migration. For each table it builds the expected
      // TableInfo (column type, NOT NULL flag, primary-key position, no foreign keys or indices),
      // reads the live table with TableInfo.read and throws IllegalStateException with both
      // descriptions on the first mismatch, so later tables go unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSimpleLocations = new HashMap<String, TableInfo.Column>(2);
        // The last argument is the column's 1-based position in the primary key and 0 means not in
        // the key, so identifier at 1 is the sole key column.
        _columnsSimpleLocations.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        _columnsSimpleLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimpleLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimpleLocations = new TableInfo("simple_locations", _columnsSimpleLocations, _foreignKeysSimpleLocations, _indicesSimpleLocations);
        final TableInfo _existingSimpleLocations = TableInfo.read(_db, "simple_locations");
        if (! _infoSimpleLocations.equals(_existingSimpleLocations)) {
          throw new IllegalStateException("Migration didn't properly handle simple_locations(com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseSimpleIndoorLocation).\n"
                  + " Expected:\n" + _infoSimpleLocations + "\n"
                  + " Found:\n" + _existingSimpleLocations);
        }
        // A missing, extra, retyped or nullable-changed column among these eleven makes the equals
        // check below fail.
        final HashMap<String, TableInfo.Column> _columnsDetailedLocations = new HashMap<String, TableInfo.Column>(11);
        _columnsDetailedLocations.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        _columnsDetailedLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDetailedLocations.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0));
        _columnsDetailedLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsDetailedLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsDetailedLocations.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0));
        _columnsDetailedLocations.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0));
        _columnsDetailedLocations.put("anchors_json", new TableInfo.Column("anchors_json", "TEXT", true, 0));
        _columnsDetailedLocations.put("walls_json", new TableInfo.Column("walls_json", "TEXT", true, 0));
        _columnsDetailedLocations.put("obstacles_json", new TableInfo.Column("obstacles_json", "TEXT", true, 0));
        _columnsDetailedLocations.put("zones_json", new TableInfo.Column("zones_json", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailedLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailedLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetailedLocations = new TableInfo("detailed_locations", _columnsDetailedLocations, _foreignKeysDetailedLocations, _indicesDetailedLocations);
        final TableInfo _existingDetailedLocations = TableInfo.read(_db, "detailed_locations");
        if (! _infoDetailedLocations.equals(_existingDetailedLocations)) {
          throw new IllegalStateException("Migration didn't properly handle detailed_locations(com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseDetailedIndoorLocation).\n"
                  + " Expected:\n" + _infoDetailedLocations + "\n"
                  + " Found:\n" + _existingDetailedLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationsGeojsonFeatures = new HashMap<String, TableInfo.Column>(9);
        _columnsLocationsGeojsonFeatures.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        _columnsLocationsGeojsonFeatures.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsLocationsGeojsonFeatures.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0));
        _columnsLocationsGeojsonFeatures.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsLocationsGeojsonFeatures.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsLocationsGeojsonFeatures.put("anchors_geojson", new TableInfo.Column("anchors_geojson", "TEXT", true, 0));
        _columnsLocationsGeojsonFeatures.put("walls_geojson", new TableInfo.Column("walls_geojson", "TEXT", true, 0));
        _columnsLocationsGeojsonFeatures.put("obstacles_geojson", new TableInfo.Column("obstacles_geojson", "TEXT", true, 0));
        // The expected name must match the CREATE statement exactly as spelled, or validation
        // fails for every migrated database.
        _columnsLocationsGeojsonFeatures.put("znes_geojson", new TableInfo.Column("znes_geojson", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationsGeojsonFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationsGeojsonFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationsGeojsonFeatures = new TableInfo("locations_geojson_features", _columnsLocationsGeojsonFeatures, _foreignKeysLocationsGeojsonFeatures, _indicesLocationsGeojsonFeatures);
        final TableInfo _existingLocationsGeojsonFeatures = TableInfo.read(_db, "locations_geojson_features");
        if (! _infoLocationsGeojsonFeatures.equals(_existingLocationsGeojsonFeatures)) {
          throw new IllegalStateException("Migration didn't properly handle locations_geojson_features(com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseLocationGeoJsonLayers).\n"
                  + " Expected:\n" + _infoLocationsGeojsonFeatures + "\n"
                  + " Found:\n" + _existingLocationsGeojsonFeatures);
        }
        final HashMap<String, TableInfo.Column> _columnsAssets = new HashMap<String, TableInfo.Column>(6);
        _columnsAssets.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        // device_identifier, device_type and name pass false for notNull, matching the nullable
        // columns in the CREATE statement; a migration that made them NOT NULL would fail this
        // check.
        _columnsAssets.put("device_identifier", new TableInfo.Column("device_identifier", "TEXT", false, 0));
        _columnsAssets.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0));
        _columnsAssets.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAssets.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0));
        _columnsAssets.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssets = new TableInfo("assets", _columnsAssets, _foreignKeysAssets, _indicesAssets);
        final TableInfo _existingAssets = TableInfo.read(_db, "assets");
        if (! _infoAssets.equals(_existingAssets)) {
          throw new IllegalStateException("Migration didn't properly handle assets(com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseEstimoteAsset).\n"
                  + " Expected:\n" + _infoAssets + "\n"
                  + " Found:\n" + _existingAssets);
        }
      }
    }, "387f8a64858d50f11df8624eda360ea5", "892fc9bb15a23494ecd2a1e4aa221b65");
    // The helper is built under configuration.name with the RoomOpenHelper callback attached, so
    // the factory's helper reports create, upgrade and open events to the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides the concrete helper; opening the file is deferred until a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registers the four data tables for change tracking; writes to any of them are what notify
    // observers of queries that read them.
    return new InvalidationTracker(this, "simple_locations","detailed_locations","locations_geojson_features","assets");
  }

  /**
   * Deletes every row from the four tables in one transaction, then reclaims space.
   * assertNotMainThread throws when called on the main thread unless the configuration allows
   * main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or, if one fails,
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simple_locations`");
      _db.execSQL("DELETE FROM `detailed_locations`");
      _db.execSQL("DELETE FROM `locations_geojson_features`");
      _db.execSQL("DELETE FROM `assets`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after endTransaction, so the checkpoint happens even when a DELETE threw;
      // the cursor is closed at once because only the side effect of moving WAL pages into the
      // main file matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when clearAllTables is itself called from
      // within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns the cached DAO on the fast path, and the
   * second null check under the lock stops two threads that both saw null from each building one,
   * so every caller gets the same instance.
   */
  @Override
  @NotNull
  public SimpleLocationDao simpleLocationDao() {
    if (_simpleLocationDao != null) {
      return _simpleLocationDao;
    } else {
      synchronized(this) {
        if(_simpleLocationDao == null) {
          _simpleLocationDao = new IndoorDatabaseSimpleLocationDao_Impl(this);
        }
        return _simpleLocationDao;
      }
    }
  }

  /**
   * Same double-checked locking as simpleLocationDao, guarding _detailedLocationDao with the
   * database instance as the lock.
   */
  @Override
  @NotNull
  public DetailedLocationDao detailedLocationDao() {
    if (_detailedLocationDao != null) {
      return _detailedLocationDao;
    } else {
      synchronized(this) {
        if(_detailedLocationDao == null) {
          _detailedLocationDao = new IndoorDatabaseDetailedLocationDao_Impl(this);
        }
        return _detailedLocationDao;
      }
    }
  }

  /**
   * Same double-checked locking as simpleLocationDao, guarding _locationGeoJsonLayersDao with the
   * database instance as the lock.
   */
  @Override
  @NotNull
  public LocationGeoJsonLayersDao locationGeoJsonLayersDao() {
    if (_locationGeoJsonLayersDao != null) {
      return _locationGeoJsonLayersDao;
    } else {
      synchronized(this) {
        if(_locationGeoJsonLayersDao == null) {
          _locationGeoJsonLayersDao = new IndoorDatabaseLocationGeoJsonLayersDao_Impl(this);
        }
        return _locationGeoJsonLayersDao;
      }
    }
  }

  /**
   * Same double-checked locking as simpleLocationDao, guarding _assetsDao; all four accessors
   * share one lock, so building one DAO briefly blocks the first build of the others.
   */
  @Override
  @NotNull
  public AssetsDao assetsDao() {
    if (_assetsDao != null) {
      return _assetsDao;
    } else {
      synchronized(this) {
        if(_assetsDao == null) {
          _assetsDao = new IndoorDatabaseAssetsDao_Impl(this);
        }
        return _assetsDao;
      }
    }
  }
}
