/*
 * Implements the SystemTimes DAO with three prepared-statement adapters built once in the
 * constructor: insert, delete by local_id and update by local_id. Each write method runs its
 * adapter inside its own database transaction. The transaction is marked successful only after the
 * adapter returns, so an exception rolls the whole call back. The raw-query methods turn cursor
 * rows into FOSSystemTime objects through one shared converter that tolerates missing columns.
 */
package com.daltavia.bfantastic.app.application.db.models.clock;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FOSSystemTimeDao_Impl implements FOSSystemTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSSystemTime> __insertionAdapterOfFOSSystemTime;

  private final EntityDeletionOrUpdateAdapter<FOSSystemTime> __deletionAdapterOfFOSSystemTime;

  private final EntityDeletionOrUpdateAdapter<FOSSystemTime> __updateAdapterOfFOSSystemTime;

  /**
   * Each adapter's bind fills placeholders by position, in exactly the column order of its
   * createQuery string; changing one without the other writes values into the wrong columns.
   */
  public FOSSystemTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSSystemTime = new EntityInsertionAdapter<FOSSystemTime>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a local id of 0 into NULL, so an entity not yet saved does not insert a
        // literal 0 id; OR ABORT makes a constraint conflict throw and undo the statement.
        return "INSERT OR ABORT INTO `SystemTimes` (`uptime`,`boot_time`,`boot_time_as_string`,`server_time`,`local_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSystemTime value) {
        stmt.bindLong(1, value.getUptime());
        stmt.bindLong(2, value.getBootTime());
        // A null text is bound as SQL NULL explicitly, because bindString rejects null.
        if (value.getBootTimeAsString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBootTimeAsString());
        }
        stmt.bindLong(4, value.getServerTime());
        stmt.bindLong(5, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSSystemTime = new EntityDeletionOrUpdateAdapter<FOSSystemTime>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SystemTimes` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSystemTime value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSSystemTime = new EntityDeletionOrUpdateAdapter<FOSSystemTime>(__db) {
      @Override
      public String createQuery() {
        // local_id is bound twice to the same value: placeholder 5 rewrites it unchanged and
        // placeholder 6 selects the row, so an update never moves a row to another id.
        return "UPDATE OR ABORT `SystemTimes` SET `uptime` = ?,`boot_time` = ?,`boot_time_as_string` = ?,`server_time` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSystemTime value) {
        stmt.bindLong(1, value.getUptime());
        stmt.bindLong(2, value.getBootTime());
        if (value.getBootTimeAsString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBootTimeAsString());
        }
        stmt.bindLong(4, value.getServerTime());
        stmt.bindLong(5, value.getLocalId());
        stmt.bindLong(6, value.getLocalId());
      }
    };
  }

  /**
   * Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
   * endTransaction in finally rolls the insert back.
   */
  @Override
  public long insert(final FOSSystemTime item) {
    // Throws if called from within a suspending (coroutine) transaction, which this blocking path
    // does not support.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFOSSystemTime.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSSystemTime... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSSystemTime.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSSystemTime> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSSystemTime.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose local_id matches the item; if no row matches, nothing is deleted and
   * nothing is thrown.
   */
  @Override
  public void delete(final FOSSystemTime item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSSystemTime.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete statement once per item inside one transaction, so either all matching rows go
   * or none do.
   */
  @Override
  public void delete(final FOSSystemTime... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSSystemTime.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSSystemTime item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSSystemTime.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSSystemTime executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsClockFOSSystemTime(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSSystemTime> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sizes the list to the row count up front so it does not grow during the loop.
      final List<FOSSystemTime> _result = new ArrayList<FOSSystemTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSSystemTime _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsClockFOSSystemTime(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed, because every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks up each column by name and sets only the columns present, so a raw query selecting a
   * subset leaves the other fields at their defaults instead of throwing.
   */
  private FOSSystemTime __entityCursorConverter_comFosBfantasticAppApplicationDbModelsClockFOSSystemTime(
      Cursor cursor) {
    final int _cursorIndexOfUptime = cursor.getColumnIndex("uptime");
    final int _cursorIndexOfBootTime = cursor.getColumnIndex("boot_time");
    final int _cursorIndexOfBootTimeAsString = cursor.getColumnIndex("boot_time_as_string");
    final int _cursorIndexOfServerTime = cursor.getColumnIndex("server_time");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSSystemTime _item;
    _item = new FOSSystemTime();
    if (_cursorIndexOfUptime != -1) {
      final long _tmpUptime;
      _tmpUptime = cursor.getLong(_cursorIndexOfUptime);
      _item.setUptime(_tmpUptime);
    }
    if (_cursorIndexOfBootTime != -1) {
      final long _tmpBootTime;
      _tmpBootTime = cursor.getLong(_cursorIndexOfBootTime);
      // setBootTime also writes a derived boot-time string. When the boot_time_as_string column is
      // present, the read below overrides that string, so the stored text wins; a NULL in that
      // column leaves the string null.
      _item.setBootTime(_tmpBootTime);
    }
    if (_cursorIndexOfBootTimeAsString != -1) {
      final String _tmpBootTimeAsString;
      if (cursor.isNull(_cursorIndexOfBootTimeAsString)) {
        _tmpBootTimeAsString = null;
      } else {
        _tmpBootTimeAsString = cursor.getString(_cursorIndexOfBootTimeAsString);
      }
      _item.setBootTimeAsString(_tmpBootTimeAsString);
    }
    if (_cursorIndexOfServerTime != -1) {
      final long _tmpServerTime;
      _tmpServerTime = cursor.getLong(_cursorIndexOfServerTime);
      _item.setServerTime(_tmpServerTime);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _item.setLocalId(_tmpLocalId);
    }
    return _item;
  }
}
