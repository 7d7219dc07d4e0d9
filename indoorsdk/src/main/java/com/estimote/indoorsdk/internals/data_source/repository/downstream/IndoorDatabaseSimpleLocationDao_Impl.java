/*
 * Writes and reads the simple_locations table, which holds just an identifier and a name per
 * location. saveLocations upserts a whole list in one transaction, and getAll reads every row into
 * a list once its Maybe is subscribed.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase.DatabaseSimpleIndoorLocation;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class IndoorDatabaseSimpleLocationDao_Impl implements IndoorDatabase.SimpleLocationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfDatabaseSimpleIndoorLocation;

  public IndoorDatabaseSimpleLocationDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDatabaseSimpleIndoorLocation = new EntityInsertionAdapter<IndoorDatabase.DatabaseSimpleIndoorLocation>(db) {
      @Override
      public String createQuery() {
        // A key conflict replaces the existing row, so saving the same location again does not
        // abort the batch.
        return "INSERT OR REPLACE INTO `simple_locations`(`identifier`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorDatabase.DatabaseSimpleIndoorLocation value) {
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
      }
    };
  }

  @Override
  public void saveLocations(@NotNull final List<DatabaseSimpleIndoorLocation> simpleLocations) {
    // All rows share one transaction: if any insert throws, none of the list is kept, and an empty
    // list commits nothing.
    db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseSimpleIndoorLocation.insert(simpleLocations);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Maybe<List<DatabaseSimpleIndoorLocation>> getAll() {
    final String _sql = "SELECT * FROM simple_locations";
    // The query has no placeholders, so the pooled statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DatabaseSimpleIndoorLocation>>() {
      @Override
      public List<DatabaseSimpleIndoorLocation> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          // Presizing to getCount avoids regrowth. The list is returned even when the table is
          // empty, so the Maybe then emits an empty list rather than completing without a value.
          final List<DatabaseSimpleIndoorLocation> _result = new ArrayList<DatabaseSimpleIndoorLocation>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in turn; for
          // example, three rows give three items.
          while(_cursor.moveToNext()) {
            final DatabaseSimpleIndoorLocation _item;
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new DatabaseSimpleIndoorLocation(_tmpIdentifier,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other queries, the statement is released only when this callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
