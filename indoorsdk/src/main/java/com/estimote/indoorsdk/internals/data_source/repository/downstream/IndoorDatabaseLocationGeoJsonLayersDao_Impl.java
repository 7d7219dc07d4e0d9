/*
 * Keeps one GeoJSON payload per location in the locations_geojson_features table, as an identifier
 * plus the JSON as text. saveLocationGeoJsonLayers upserts that row in a transaction.
 * getByLocationIdentifier compares the location identifier against the same identifier column, so
 * a row is found only when it was saved under that location's identifier.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseLocationGeoJsonLayers;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabaseLocationGeoJsonLayersDao_Impl implements IndoorDatabase.LocationGeoJsonLayersDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfDatabaseLocationGeoJsonLayers;

  public IndoorDatabaseLocationGeoJsonLayersDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDatabaseLocationGeoJsonLayers = new EntityInsertionAdapter<IndoorDatabase.DatabaseLocationGeoJsonLayers>(db) {
      @Override
      public String createQuery() {
        // Any key conflict replaces the stored row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `locations_geojson_features`(`identifier`,`data_json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorDatabase.DatabaseLocationGeoJsonLayers value) {
        // Both values are text; a null identifier or null JSON is stored as SQL NULL.
        if (value.getIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdentifier());
        }
        if (value.getDataJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataJson());
        }
      }
    };
  }

  @Override
  public void saveLocationGeoJsonLayers(@NotNull final DatabaseLocationGeoJsonLayers locationGeoJsonLayers) {
    // The single insert runs in its own transaction, rolled back by endTransaction if insert
    // throws before the transaction is marked successful.
    db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseLocationGeoJsonLayers.insert(locationGeoJsonLayers);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Maybe<DatabaseLocationGeoJsonLayers> getByLocationIdentifier(@NotNull final String locationIdentifier) {
    final String _sql = "SELECT * FROM locations_geojson_features WHERE identifier == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as NULL, and NULL == identifier is never true, so no row comes
    // back.
    if (locationIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationIdentifier);
    }
    // The query runs again on each subscription, on whatever thread subscribes.
    return Maybe.fromCallable(new Callable<DatabaseLocationGeoJsonLayers>() {
      @Override
      public DatabaseLocationGeoJsonLayers call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfDataJson = _cursor.getColumnIndexOrThrow("data_json");
          final DatabaseLocationGeoJsonLayers _result;
          // The JSON string is handed back unparsed; an empty result completes the Maybe with no
          // value.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpDataJson;
            _tmpDataJson = _cursor.getString(_cursorIndexOfDataJson);
            _result = new DatabaseLocationGeoJsonLayers(_tmpIdentifier,_tmpDataJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement returns to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
