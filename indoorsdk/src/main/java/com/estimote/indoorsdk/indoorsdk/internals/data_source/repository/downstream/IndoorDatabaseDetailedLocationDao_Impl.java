/*
 * Persists and fetches detailed indoor locations in the Room table detailed_locations over the
 * RoomDatabase passed to the constructor. saveLocation upserts one location inside its own
 * transaction using an insertion adapter built once, and getByIdentifier returns a lazy Maybe that
 * queries by identifier only when subscribed. A location is held flat in eleven columns:
 * identifier and name, orientation, latitude and longitude as doubles, created and updated text
 * values, and anchors, walls, obstacles and zones each kept as one JSON text column.
 */
package com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseDetailedIndoorLocation;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DetailedLocationDao;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabaseDetailedLocationDao_Impl implements DetailedLocationDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every saveLocation call; it pairs the insert
   * text with how a location is bound into it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDatabaseDetailedIndoorLocation;

  public IndoorDatabaseDetailedLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDetailedIndoorLocation = new EntityInsertionAdapter<DatabaseDetailedIndoorLocation>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that conflicts with an existing one on a unique or
        // primary key replaces it, so saving a location whose key is already stored overwrites
        // every column of that row.
        return "INSERT OR REPLACE INTO `detailed_locations`(`identifier`,`name`,`orientation`,`latitude`,`longitude`,`created_at`,`updated_at`,`anchors_json`,`walls_json`,`obstacles_json`,`zones_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseDetailedIndoorLocation value) {
        // Placeholders are 1-based in column-list order: 1 identifier, 2 name, 3 to 5 orientation,
        // latitude and longitude, 6 created_at, 7 updated_at, 8 to 11 anchors, walls, obstacles
        // and zones. Absent strings are bound as SQL NULL.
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
        // The three numeric fields go through bindDouble with no null branch, so each saved row
        // carries numbers in these columns.
        stmt.bindDouble(3, value.getOrientation());
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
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
        // The four JSON strings are stored exactly as given; nothing here parses or checks their
        // content.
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
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back, so a failed save leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseDetailedIndoorLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<DatabaseDetailedIndoorLocation> getByIdentifier(@NotNull String locationIdentifier) {
    final String _sql = "SELECT * FROM detailed_locations WHERE identifier == ?";
    // Takes a pooled statement with one argument slot and binds the identifier right away, when
    // getByIdentifier is called rather than at subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as NULL; identifier == NULL is never true in SQL, so that lookup
    // finds nothing and the Maybe completes empty.
    if (locationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationIdentifier);
    }
    return Maybe.fromCallable(new Callable<DatabaseDetailedIndoorLocation>() {
      @Override
      public DatabaseDetailedIndoorLocation call() throws Exception {
        // Executes on each subscription, on the subscribing thread, reusing the statement bound
        // above.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are resolved by column name, so the column order of SELECT * is irrelevant; a
          // missing column throws IllegalArgumentException.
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
          // Reads only the first matching row and ignores any others. With no row the result is
          // null, which Maybe.fromCallable reports as completion with no value.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpOrientation;
            // Numeric columns are read back with getDouble, matching how the insertion adapter
            // bound them.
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
            // Constructor arguments follow the same eleven-column order as the insert, so a saved
            // location reads back field for field.
            _result = new DatabaseDetailedIndoorLocation(_tmpIdentifier,_tmpName,_tmpOrientation,_tmpLatitude,_tmpLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpAnchorsJson,_tmpWallsJson,_tmpObstaclesJson,_tmpZonesJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement returns to the pool only when this callable is garbage collected, because
        // each new subscription executes it again.
        _statement.release();
      }
    });
  }
}
