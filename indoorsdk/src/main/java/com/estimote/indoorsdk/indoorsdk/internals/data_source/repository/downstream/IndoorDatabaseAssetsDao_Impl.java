/*
 * Stores and looks up asset rows in the Room table assets through the RoomDatabase it is given.
 * saveAsset writes one asset as an upsert inside its own transaction, while getAssetByIdentifier
 * returns a lazy Maybe whose query runs only when subscribed. Both share the one database handle
 * and the insertion adapter built once in the constructor, which maps the six asset properties
 * onto the six table columns in a fixed order.
 */
package com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.AssetsDao;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseEstimoteAsset;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabaseAssetsDao_Impl implements AssetsDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by every save; it holds the insert statement text and how one asset is
   * bound into it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDatabaseEstimoteAsset;

  public IndoorDatabaseAssetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseEstimoteAsset = new EntityInsertionAdapter<DatabaseEstimoteAsset>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that conflicts with an existing one on a unique or
        // primary key replaces it instead of raising an error, so saving an asset whose key is
        // already stored overwrites that row.
        return "INSERT OR REPLACE INTO `assets`(`identifier`,`device_identifier`,`device_type`,`name`,`first_name`,`last_name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseEstimoteAsset value) {
        // Placeholders are 1-based and follow the column list above: 1 identifier, 2
        // device_identifier, 3 device_type, 4 name, 5 first_name, 6 last_name. Each absent string
        // is bound as SQL NULL.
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
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back, so a failed save leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseEstimoteAsset.insert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<DatabaseEstimoteAsset> getAssetByIdentifier(@NotNull String assetIdentifier) {
    final String _sql = "SELECT * FROM assets WHERE identifier == ?";
    // Takes a pooled statement with one argument slot; the identifier is bound now, when this
    // method is called, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as NULL, and identifier == NULL is never true in SQL, so that
    // lookup finds nothing and the Maybe completes empty.
    if (assetIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetIdentifier);
    }
    return Maybe.fromCallable(new Callable<DatabaseEstimoteAsset>() {
      @Override
      public DatabaseEstimoteAsset call() throws Exception {
        // Runs on each subscription, on the subscribing thread, so the same bound statement may be
        // executed more than once.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are resolved by column name, so the column order of SELECT * does not matter;
          // a missing column throws IllegalArgumentException.
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfDeviceIdentifier = _cursor.getColumnIndexOrThrow("device_identifier");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("device_type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
          final DatabaseEstimoteAsset _result;
          // Only the first matching row is read; any others are ignored. With no row the result is
          // null, which Maybe.fromCallable reports as completion without a value.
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
