/*
 * Stores and looks up asset rows in the Room-managed assets table. saveAsset maps a
 * DatabaseEstimoteAsset's six string fields onto an upsert statement and runs it inside a
 * transaction. getAssetByIdentifier builds a parameterised SELECT up front but defers running it
 * until the returned Maybe is subscribed. Both go through the one RoomDatabase the constructor
 * receives and keeps.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseEstimoteAsset;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabaseAssetsDao_Impl implements IndoorDatabase.AssetsDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every save; it supplies the INSERT text and binds
   * each entity into it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDatabaseEstimoteAsset;

  public IndoorDatabaseAssetsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDatabaseEstimoteAsset = new EntityInsertionAdapter<IndoorDatabase.DatabaseEstimoteAsset>(db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing key is removed and the new one
        // written, so a conflicting save leaves one row holding the newer values instead of
        // failing.
        return "INSERT OR REPLACE INTO `assets`(`identifier`,`device_identifier`,`device_type`,`name`,`first_name`,`last_name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorDatabase.DatabaseEstimoteAsset value) {
        // Placeholder indexes are 1-based and follow the column order in the query above; a null
        // field is bound as SQL NULL instead of being passed to bindString.
        if (value.getIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdentifier());
        }
        if (value.getDeviceIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceIdentifier());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
      }
    };
  }

  @Override
  public void saveAsset(@NotNull final DatabaseEstimoteAsset asset) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseEstimoteAsset.insert(asset);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Maybe<DatabaseEstimoteAsset> getAssetByIdentifier(@NotNull final String assetIdentifier) {
    final String _sql = "SELECT * FROM assets WHERE identifier == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument becomes SQL NULL, and NULL compared with == matches no row, so the Maybe
    // would complete empty.
    if (assetIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetIdentifier);
    }
    // Nothing touches the database until subscription, and every subscriber reruns the same bound
    // statement.
    return Maybe.fromCallable(new Callable<DatabaseEstimoteAsset>() {
      @Override
      public DatabaseEstimoteAsset call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfDeviceIdentifier = _cursor.getColumnIndexOrThrow("device_identifier");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("device_type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
          final DatabaseEstimoteAsset _result;
          // Only the first row is read; when there is none, returning null makes
          // Maybe.fromCallable complete without a value.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpDeviceIdentifier;
            _tmpDeviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result = new DatabaseEstimoteAsset(_tmpIdentifier,_tmpDeviceIdentifier,_tmpDeviceType,_tmpName,_tmpFirstName,_tmpLastName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to RoomSQLiteQuery only when this callable is
      // garbage-collected, so it stays bound for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
