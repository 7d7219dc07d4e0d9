/*
 * Persists and reads detailed indoor locations in the detailed_locations table through Room.
 * saveLocation writes one location as an upsert inside a transaction, including its orientation,
 * latitude, longitude, timestamp strings and four JSON text blobs. getByIdentifier returns a lazy
 * Maybe that rebuilds a DatabaseDetailedIndoorLocation from the first matching row. Columns are
 * matched by name on read but by position on write, so the insert column list, the bind indexes
 * and the constructor argument order must stay in step.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseDetailedIndoorLocation;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabaseDetailedLocationDao_Impl implements IndoorDatabase.DetailedLocationDao {
  private final RoomDatabase db;

  /**
   * Created once per DAO against the shared database and reused for every saveLocation call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDatabaseDetailedIndoorLocation;

  public IndoorDatabaseDetailedLocationDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDatabaseDetailedIndoorLocation = new EntityInsertionAdapter<IndoorDatabase.DatabaseDetailedIndoorLocation>(db) {
      @Override
      public String createQuery() {
        // Eleven columns map to eleven placeholders; a location whose key clashes with a stored
        // row replaces it instead of failing.
        return "INSERT OR REPLACE INTO `detailed_locations`(`identifier`,`name`,`orientation`,`latitude`,`longitude`,`created_at`,`updated_at`,`anchors_json`,`walls_json`,`obstacles_json`,`zones_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorDatabase.DatabaseDetailedIndoorLocation value) {
        if (value.getIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdentifier());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The three numeric fields go through bindDouble with no null branch, unlike the string
        // fields; slots 3 to 5 keep the order orientation, latitude, longitude.
        stmt.bindDouble(3, value.getOrientation());
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        // Timestamps are stored as text exactly as supplied; nothing here parses or checks their
        // format.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        // The anchors, walls, obstacles and zones JSON fill slots 8 to 11 as plain strings,
        // unparsed.
        if (value.getAnchorsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnchorsJson());
        }
        if (value.getWallsJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWallsJson());
        }
        if (value.getObstaclesJson() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObstaclesJson());
        }
        if (value.getZonesJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getZonesJson());
        }
      }
    };
  }

  @Override
  public void saveLocation(@NotNull final DatabaseDetailedIndoorLocation location) {
    // The upsert only commits if it reaches setTransactionSuccessful; an exception leaves the
    // transaction unmarked and endTransaction discards it.
    db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseDetailedIndoorLocation.insert(location);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Maybe<DatabaseDetailedIndoorLocation> getByIdentifier(@NotNull final String locationIdentifier) {
    final String _sql = "SELECT * FROM detailed_locations WHERE identifier == ?";
    // The statement is taken from Room's pool sized for one argument and bound now, although the
    // query runs later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null gives SQL NULL, which never equals any identifier, so the result would be an
    // empty Maybe.
    if (locationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationIdentifier);
    }
    return Maybe.fromCallable(new Callable<DatabaseDetailedIndoorLocation>() {
      @Override
      public DatabaseDetailedIndoorLocation call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          // getColumnIndexOrThrow fails the Maybe with IllegalArgumentException if the result
          // lacks any of these columns.
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfAnchorsJson = _cursor.getColumnIndexOrThrow("anchors_json");
          final int _cursorIndexOfWallsJson = _cursor.getColumnIndexOrThrow("walls_json");
          final int _cursorIndexOfObstaclesJson = _cursor.getColumnIndexOrThrow("obstacles_json");
          final int _cursorIndexOfZonesJson = _cursor.getColumnIndexOrThrow("zones_json");
          final DatabaseDetailedIndoorLocation _result;
          // Just the first row becomes an entity; no row yields null, which the Maybe treats as
          // completion without a value.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpOrientation;
            _tmpOrientation = _cursor.getDouble(_cursorIndexOfOrientation);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpAnchorsJson;
            _tmpAnchorsJson = _cursor.getString(_cursorIndexOfAnchorsJson);
            final String _tmpWallsJson;
            _tmpWallsJson = _cursor.getString(_cursorIndexOfWallsJson);
            final String _tmpObstaclesJson;
            _tmpObstaclesJson = _cursor.getString(_cursorIndexOfObstaclesJson);
            final String _tmpZonesJson;
            _tmpZonesJson = _cursor.getString(_cursorIndexOfZonesJson);
            // Argument order must match the entity constructor, so adding a column means updating
            // the insert list, the bind indexes and this call together.
            _result = new DatabaseDetailedIndoorLocation(_tmpIdentifier,_tmpName,_tmpOrientation,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpAnchorsJson,_tmpWallsJson,_tmpObstaclesJson,_tmpZonesJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release to the pool happens only when this callable is garbage-collected, letting repeated
      // subscriptions reuse the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
