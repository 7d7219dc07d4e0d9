/*
 * Provides Room-backed SQLite storage for four tables of indoor data: simple locations, detailed
 * locations, GeoJSON feature layers and assets. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops and checks the schema, then passes the resulting callback to the configured
 * open-helper factory. When the database opens, the delegate stores it and starts the invalidation
 * tracker, which watches the four tables listed in createInvalidationTracker. Each DAO accessor
 * lazily builds one implementation bound to this database and returns the same object on later
 * calls.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public class IndoorDatabase_Impl extends IndoorDatabase {
  /**
   * Cached DAO, null until simpleLocationDao first runs. It is volatile so a thread reading it
   * outside the lock sees a fully constructed object; the three fields below follow the same rule.
   */
  private volatile IndoorDatabase.SimpleLocationDao _simpleLocationDao;

  private volatile IndoorDatabase.DetailedLocationDao _detailedLocationDao;

  private volatile IndoorDatabase.LocationGeoJsonLayersDao _locationGeoJsonLayersDao;

  private volatile IndoorDatabase.AssetsDao _assetsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4. The first hash string passed to RoomOpenHelper must
    // equal the one inserted into room_master_table in createAllTables, so both change together
    // whenever the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table is keyed on a TEXT identifier. IF NOT EXISTS makes a repeated create
        // harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simple_locations` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detailed_locations` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `orientation` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `anchors_json` TEXT NOT NULL, `walls_json` TEXT NOT NULL, `obstacles_json` TEXT NOT NULL, `zones_json` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations_geojson_features` (`identifier` TEXT NOT NULL, `data_json` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        // Only assets allows NULL in its non-key columns; validateMigration mirrors this by
        // passing notNull false for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assets` (`identifier` TEXT NOT NULL, `device_identifier` TEXT, `device_type` TEXT, `name` TEXT, `first_name` TEXT, `last_name` TEXT, PRIMARY KEY(`identifier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f998b9dd14caaae7ec215f4baf98f1d0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped. room_master_table stays, and the next
        // createAllTables rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `simple_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `detailed_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `locations_geojson_features`");
        _db.execSQL("DROP TABLE IF EXISTS `assets`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered when the database was built. It can be null
        // when none were added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before any user callback runs, so
        // both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built and compared with TableInfo.read of the
        // live table. Any difference in column names, types, nullability or primary-key position
        // throws an IllegalStateException that prints both descriptions.
        final HashMap<String, TableInfo.Column> _columnsSimpleLocations = new HashMap<String, TableInfo.Column>(2);
        // The last Column argument is the primary-key position: 1 for identifier, the only key
        // column, and 0 for every other column.
        _columnsSimpleLocations.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        _columnsSimpleLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimpleLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimpleLocations = new TableInfo("simple_locations", _columnsSimpleLocations, _foreignKeysSimpleLocations, _indicesSimpleLocations);
        final TableInfo _existingSimpleLocations = TableInfo.read(_db, "simple_locations");
        if (! _infoSimpleLocations.equals(_existingSimpleLocations)) {
          throw new IllegalStateException("Migration didn't properly handle simple_locations(com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseSimpleIndoorLocation).\n"
                  + " Expected:\n" + _infoSimpleLocations + "\n"
                  + " Found:\n" + _existingSimpleLocations);
        }
        // These eleven entries must match the detailed_locations CREATE statement exactly,
        // including NOT NULL on every column. Otherwise an upgraded database fails this check.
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
          throw new IllegalStateException("Migration didn't properly handle detailed_locations(com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseDetailedIndoorLocation).\n"
                  + " Expected:\n" + _infoDetailedLocations + "\n"
                  + " Found:\n" + _existingDetailedLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationsGeojsonFeatures = new HashMap<String, TableInfo.Column>(2);
        _columnsLocationsGeojsonFeatures.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        _columnsLocationsGeojsonFeatures.put("data_json", new TableInfo.Column("data_json", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationsGeojsonFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationsGeojsonFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationsGeojsonFeatures = new TableInfo("locations_geojson_features", _columnsLocationsGeojsonFeatures, _foreignKeysLocationsGeojsonFeatures, _indicesLocationsGeojsonFeatures);
        final TableInfo _existingLocationsGeojsonFeatures = TableInfo.read(_db, "locations_geojson_features");
        if (! _infoLocationsGeojsonFeatures.equals(_existingLocationsGeojsonFeatures)) {
          throw new IllegalStateException("Migration didn't properly handle locations_geojson_features(com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseLocationGeoJsonLayers).\n"
                  + " Expected:\n" + _infoLocationsGeojsonFeatures + "\n"
                  + " Found:\n" + _existingLocationsGeojsonFeatures);
        }
        final HashMap<String, TableInfo.Column> _columnsAssets = new HashMap<String, TableInfo.Column>(6);
        _columnsAssets.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
        // These five columns are nullable (notNull false), matching the assets CREATE statement.
        _columnsAssets.put("device_identifier", new TableInfo.Column("device_identifier", "TEXT", false, 0));
        _columnsAssets.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0));
        _columnsAssets.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAssets.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsAssets.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssets = new TableInfo("assets", _columnsAssets, _foreignKeysAssets, _indicesAssets);
        final TableInfo _existingAssets = TableInfo.read(_db, "assets");
        if (! _infoAssets.equals(_existingAssets)) {
          throw new IllegalStateException("Migration didn't properly handle assets(com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseEstimoteAsset).\n"
                  + " Expected:\n" + _infoAssets + "\n"
                  + " Found:\n" + _existingAssets);
        }
      }
    }, "f998b9dd14caaae7ec215f4baf98f1d0", "69fa9e472144a0cb29660bfd32f457c2");
    // The helper receives the context and database name from the Room configuration plus the
    // callback above. Creation, upgrade checks and onOpen therefore run inside the helper's own
    // open lifecycle.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete SQLite helper used is chosen by
    // whoever built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Invalidation is tracked only for these four names, which must match the tables created
    // above.
    return new InvalidationTracker(this, "simple_locations","detailed_locations","locations_geojson_features","assets");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure part-way leaves none of the tables
      // partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simple_locations`");
      _db.execSQL("DELETE FROM `detailed_locations`");
      _db.execSQL("DELETE FROM `locations_geojson_features`");
      _db.execSQL("DELETE FROM `assets`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even when a delete throws.
      // Without setTransactionSuccessful, the deletes are rolled back.
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deletions held in the write-ahead
      // log reach the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction
      // from a caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NotNull
  public IndoorDatabase.SimpleLocationDao simpleLocationDao() {
    // The fast path reads the volatile field without locking; only callers arriving before the
    // first instance exists contend for the lock.
    if (_simpleLocationDao != null) {
      return _simpleLocationDao;
    } else {
      synchronized(this) {
        // The field is rechecked under the lock, so two threads that both passed the first check
        // still create only one instance.
        if(_simpleLocationDao == null) {
          _simpleLocationDao = new IndoorDatabaseSimpleLocationDao_Impl(this);
        }
        return _simpleLocationDao;
      }
    }
  }

  @Override
  @NotNull
  public IndoorDatabase.DetailedLocationDao detailedLocationDao() {
    // The same double-checked lazy creation as simpleLocationDao, here for the detailed-location
    // DAO.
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

  @Override
  @NotNull
  public IndoorDatabase.LocationGeoJsonLayersDao locationGeoJsonLayersDao() {
    // The same double-checked lazy creation, here for the GeoJSON layers DAO.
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

  @Override
  @NotNull
  public IndoorDatabase.AssetsDao assetsDao() {
    // The same double-checked lazy creation, here for the assets DAO.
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
