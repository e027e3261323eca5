/*
 * Implements FOSAlarmDao on a RoomDatabase. The constructor builds reusable statement adapters for
 * insert, delete, update and the bulk deleteAlarms. Each method binds an alarm's type, job_id and
 * local_id into those statements, or reads the three columns back from a cursor. Every write
 * follows the same order: assertNotSuspendingTransaction, begin a transaction, run, mark it
 * successful, then end it in finally, so an exception skips the success mark and rolls the change
 * back. Reads build a fresh FOSAlarm per row through its setters and close every cursor and pooled
 * query in finally.
 */
package com.daltavia.bfantastic.app.application.db.models.alarm;

import android.database.Cursor;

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

public final class FOSAlarmDao_Impl implements FOSAlarmDao {
  /**
   * Database that every adapter, shared statement and query here runs against and opens
   * transactions on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSAlarm> __insertionAdapterOfFOSAlarm;

  private final EntityDeletionOrUpdateAdapter<FOSAlarm> __deletionAdapterOfFOSAlarm;

  private final EntityDeletionOrUpdateAdapter<FOSAlarm> __updateAdapterOfFOSAlarm;

  /**
   * Reused DELETE for deleteAlarms; each acquire() must be paired with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarms;

  public FOSAlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSAlarm = new EntityInsertionAdapter<FOSAlarm>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a localId of 0 as NULL rather than the literal 0, so an alarm whose
        // id was never set is inserted without an explicit key value.
        return "INSERT OR ABORT INTO `Alarms` (`type`,`job_id`,`local_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSAlarm value) {
        // Bind positions follow the column order in the query: 1 type, 2 job_id, 3 local_id.
        stmt.bindLong(1, value.getType());
        stmt.bindLong(2, value.getJobId());
        stmt.bindLong(3, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSAlarm = new EntityDeletionOrUpdateAdapter<FOSAlarm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Alarms` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSAlarm value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSAlarm = new EntityDeletionOrUpdateAdapter<FOSAlarm>(__db) {
      @Override
      public String createQuery() {
        // local_id is bound twice, once in SET and once in WHERE. The row is found by the alarm's
        // own localId and its key is written back unchanged; a localId that matches no row updates
        // nothing.
        return "UPDATE OR ABORT `Alarms` SET `type` = ?,`job_id` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSAlarm value) {
        stmt.bindLong(1, value.getType());
        stmt.bindLong(2, value.getJobId());
        stmt.bindLong(3, value.getLocalId());
        stmt.bindLong(4, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAlarms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Alarms WHERE type = (?) AND job_id = (?)";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id. An OR ABORT conflict throws before setTransactionSuccessful, so
   * endTransaction rolls the insert back.
   */
  @Override
  public long insert(final FOSAlarm item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSAlarm.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSAlarm... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSAlarm.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSAlarm> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSAlarm.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on localId only; the other fields of item are ignored.
   */
  @Override
  public void delete(final FOSAlarm item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSAlarm.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per item inside the single transaction.
   */
  @Override
  public void delete(final FOSAlarm... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSAlarm.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed. _total starts at 0, so an update with no matching
   * localId returns 0.
   */
  @Override
  public int update(final FOSAlarm item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSAlarm.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlarms(final int type, final int job_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarms.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, job_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlarms.release(_stmt);
    }
  }

  @Override
  public FOSAlarm getAlarmById(final long local_id) {
    final String _sql = "SELECT * FROM Alarms WHERE local_id = (?) LIMIT 1";
    // acquire returns a pooled query sized for one argument; the finally block releases it after
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, local_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing, unlike the lenient lookup used
      // for raw queries.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSAlarm _result;
      // Only the first row is read; with no match, moveToFirst is false and null is returned.
      if(_cursor.moveToFirst()) {
        _result = new FOSAlarm();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpJobId;
        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        _result.setJobId(_tmpJobId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FOSAlarm> getAlarmsByType(final int type) {
    final String _sql = "SELECT * FROM Alarms WHERE type = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Presized to the row count. The result is an empty list, not null, when no alarm has that
      // type.
      final List<FOSAlarm> _result = new ArrayList<FOSAlarm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSAlarm _item;
        _item = new FOSAlarm();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpJobId;
        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJobId(_tmpJobId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSAlarm getAlarm(final int type, final int jobId) {
    final String _sql = "SELECT * FROM Alarms WHERE type = (?) AND job_id = (?) LIMIT 1";
    // Two placeholders, bound in order: 1 type, 2 jobId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSAlarm _result;
      if(_cursor.moveToFirst()) {
        _result = new FOSAlarm();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpJobId;
        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        _result.setJobId(_tmpJobId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the first row of a caller-built query, or returns null if there is none. Only the cursor
   * is closed here.
   */
  @Override
  public FOSAlarm executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsAlarmFOSAlarm(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row of a caller-built query with the lenient mapper; no rows gives an empty list.
   */
  @Override
  public List<FOSAlarm> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSAlarm> _items = new ArrayList<FOSAlarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSAlarm _item;

        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsAlarmFOSAlarm(_cursor);
        _items.add(_item);
      }
      return _items;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Empty because every Alarms column is an integer bound and read directly, so no TypeConverter
   * is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * getColumnIndex returns -1 for a column absent from the result, and that field is skipped. For
   * example, SELECT job_id FROM Alarms yields alarms with only jobId set and the other fields at
   * their FOSAlarm defaults.
   */
  private FOSAlarm __entityCursorConverter_comFosBfantasticAppApplicationDbModelsAlarmFOSAlarm(
      Cursor cursor) {
    final FOSAlarm _entity;
    final int columnIndexOfType = cursor.getColumnIndex("type");
    final int columnIndexOfJobId = cursor.getColumnIndex("job_id");
    final int columnIndexOfLocalId = cursor.getColumnIndex("local_id");
    _entity = new FOSAlarm();
    if (columnIndexOfType != -1) {
      final int _tmp;
      _tmp = cursor.getInt(columnIndexOfType);
      _entity.setType(_tmp);
    }
    if (columnIndexOfJobId != -1) {
      final int _tmp;
      _tmp = cursor.getInt(columnIndexOfJobId);
      _entity.setJobId(_tmp);
    }
    if (columnIndexOfLocalId != -1) {
      final long _tmp;
      _tmp = cursor.getLong(columnIndexOfLocalId);
      _entity.setLocalId(_tmp);
    }
    return _entity;
  }
}
