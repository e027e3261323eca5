/*
 * Carries out FOSWeatherDao against a RoomDatabase. Each write runs in its own transaction, which
 * is committed when the statement succeeds and rolled back when it throws. Each read walks a
 * cursor and sets the columns back onto a new FOSWeather through its setters. The four statement
 * holders are built once in the constructor and reused by every call. The raw-query methods use a
 * lenient converter that tolerates missing columns, while getWeathers requires every column.
 */
package com.daltavia.bfantastic.app.application.db.models.weather;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSWeatherDao_Impl implements FOSWeatherDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused across calls rather than rebuilt each time.
  private final EntityInsertionAdapter<FOSWeather> __insertionAdapterOfFOSWeather;

  private final EntityDeletionOrUpdateAdapter<FOSWeather> __deletionAdapterOfFOSWeather;

  private final EntityDeletionOrUpdateAdapter<FOSWeather> __updateAdapterOfFOSWeather;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWeathers;

  public FOSWeatherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSWeather = new EntityInsertionAdapter<FOSWeather>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a localId of 0 into NULL, so an unsaved entity is inserted without an id
        // value, while any other id is inserted as given. OR ABORT makes a constraint clash fail
        // the statement.
        return "INSERT OR ABORT INTO `Weathers` (`timestamp`,`temperature`,`description`,`icon`,`local_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      // The indexes follow the column order of the INSERT above. bindString takes no null, so a
      // null description or icon is bound explicitly as SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSWeather value) {
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindDouble(2, value.getTemperature());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        stmt.bindLong(5, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSWeather = new EntityDeletionOrUpdateAdapter<FOSWeather>(__db) {
      @Override
      public String createQuery() {
        // Only local_id identifies the row, and the other fields of the passed object are ignored.
        return "DELETE FROM `Weathers` WHERE `local_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSWeather value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSWeather = new EntityDeletionOrUpdateAdapter<FOSWeather>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 writes local_id back with the same value and parameter 6 selects the row, so
        // update never changes an entity's id.
        return "UPDATE OR ABORT `Weathers` SET `timestamp` = ?,`temperature` = ?,`description` = ?,`icon` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSWeather value) {
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindDouble(2, value.getTemperature());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        stmt.bindLong(5, value.getLocalId());
        stmt.bindLong(6, value.getLocalId());
      }
    };
    // One compiled statement shared by every deleteAllWeathers call, handed out by acquire and
    // returned by release.
    this.__preparedStmtOfDeleteAllWeathers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Weathers";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSWeather object) {
    // Refuses to run inside a suspending (coroutine) transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction in the finally rolls the insert back.
      long _result = __insertionAdapterOfFOSWeather.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSWeather... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in argument order. One failing row rolls back the whole batch, so either
      // all rows are stored or none.
      long[] _result = __insertionAdapterOfFOSWeather.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSWeather> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing batch as the varargs insert. An empty list commits nothing and
      // returns an empty array.
      long[] _result = __insertionAdapterOfFOSWeather.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSWeather object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity that has no matching row is not an error, and nothing changes.
      __deletionAdapterOfFOSWeather.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSWeather... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSWeather.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSWeather object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows the UPDATE touched, so the result is 0 when no row has this
      // local_id.
      _total +=__updateAdapterOfFOSWeather.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWeathers() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally only after it ends, so
    // the shared statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWeathers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWeathers.release(_stmt);
    }
  }

  @Override
  public List<FOSWeather> getWeathers() {
    final String _sql = "SELECT * FROM Weathers ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop. A schema without one of these
      // columns throws here rather than reading from a wrong index.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<FOSWeather> _result = new ArrayList<FOSWeather>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSWeather _item;
        _item = new FOSWeather();
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final double _tmpTemperature;
        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final String _tmpDescription;
        // Checked first so that a SQL NULL comes back as a null String.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are freed even if mapping throws: the cursor is closed and the query object goes back
      // to RoomSQLiteQuery's shared pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps only the first row of the caller's query. No row gives null, and any extra rows are
  // ignored.
  @Override
  public FOSWeather executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      if (cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsWeatherFOSWeather(cursor);
      } else {
        return null;
      }
    } finally {
      cursor.close();
    }
  }

  // Each row is mapped the same way, and a query with no rows gives an empty list.
  @Override
  public List<FOSWeather> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSWeather> result = new ArrayList<FOSWeather>(cursor.getCount());
      while (cursor.moveToNext()) {
        final FOSWeather item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsWeatherFOSWeather(cursor);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  // Empty because each column is a primitive or a String, so no TypeConverter class is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Unlike getWeathers, this uses getColumnIndex, which returns -1 for a column the query did not
  // select, and such fields keep the values of a new FOSWeather. For example, SELECT timestamp,
  // icon FROM Weathers yields entities with a temperature of 0.0 and a null description.
  private FOSWeather __entityCursorConverter_comFosBfantasticAppApplicationDbModelsWeatherFOSWeather(@NonNull final Cursor cursor) {
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfTemperature = cursor.getColumnIndex("temperature");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfIcon = cursor.getColumnIndex("icon");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSWeather _entity = new FOSWeather();
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    if (_cursorIndexOfTemperature != -1) {
      final double _tmpTemperature;
      _tmpTemperature = cursor.getDouble(_cursorIndexOfTemperature);
      _entity.setTemperature(_tmpTemperature);
    }
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
      _entity.setDescription(_tmpDescription);
    }
    if (_cursorIndexOfIcon != -1) {
      final String _tmpIcon;
      if (cursor.isNull(_cursorIndexOfIcon)) {
        _tmpIcon = null;
      } else {
        _tmpIcon = cursor.getString(_cursorIndexOfIcon);
      }
      _entity.setIcon(_tmpIcon);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
