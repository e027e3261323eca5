/*
 * Implements the location-event DAO on a RoomDatabase. The constructor builds the insert, delete
 * and update adapters and the shared pruning statement once, and each one binds entity fields to
 * positional parameters. Every write runs in its own transaction: it is committed only after
 * setTransactionSuccessful and is ended in a finally block, so an exception rolls it back. Reads
 * turn cursor rows into FOSLocationEvent objects. Booleans are stored as 1 or 0, and a null
 * eventTime or sort is stored as SQL NULL.
 */
package com.daltavia.bfantastic.app.application.db.models.location;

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
public final class FOSLocationEventDao_Impl implements FOSLocationEventDao {
  // The single database that all adapters, statements and transactions below run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSLocationEvent> __insertionAdapterOfFOSLocationEvent;

  private final EntityDeletionOrUpdateAdapter<FOSLocationEvent> __deletionAdapterOfFOSLocationEvent;

  private final EntityDeletionOrUpdateAdapter<FOSLocationEvent> __updateAdapterOfFOSLocationEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldRecords;

  public FOSLocationEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSLocationEvent = new EntityInsertionAdapter<FOSLocationEvent>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a local id of 0 into NULL instead of writing a literal 0. OR ABORT makes a
        // constraint conflict fail the statement and throw.
        return "INSERT OR ABORT INTO `Locations` (`is_send`,`doNotSaveInDatabase`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FOSLocationEvent value) {
        final int _tmp;
        // Booleans are written as 1 or 0. getAll and the cursor converter read any non-zero value
        // back as true.
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // eventTime is a boxed Long. Passing null straight to bindLong would throw while unboxing,
        // so it is bound as SQL NULL instead.
        if (value.getEventTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEventTime());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSort());
        }
        // Parameter positions must match the column order in createQuery. Reordering one without
        // the other stores values in the wrong columns.
        stmt.bindLong(8, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSLocationEvent = new EntityDeletionOrUpdateAdapter<FOSLocationEvent>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on local_id alone, so the other fields of the object passed in have no
        // effect on what is deleted.
        return "DELETE FROM `Locations` WHERE `local_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FOSLocationEvent value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSLocationEvent = new EntityDeletionOrUpdateAdapter<FOSLocationEvent>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites every column, local_id included, on the row whose local_id matches the entity.
        return "UPDATE OR ABORT `Locations` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FOSLocationEvent value) {
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        if (value.getEventTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEventTime());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSort());
        }
        stmt.bindLong(8, value.getLocalId());
        // Parameters 8 and 9 both take the entity's local id, so the key is kept unchanged and
        // also selects the row.
        stmt.bindLong(9, value.getLocalId());
      }
    };
    // A single compiled statement reused across calls. deleteOldRecords acquires it before binding
    // and releases it when done.
    this.__preparedStmtOfDeleteOldRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Locations WHERE local_id NOT IN (SELECT local_id FROM Locations ORDER BY local_id DESC LIMIT (?))";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSLocationEvent object) {
    // Refuses this blocking call when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. If the statement throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfFOSLocationEvent.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSLocationEvent... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so either every row is inserted or none is. The ids come
      // back in the same order as the arguments.
      long[] _result = __insertionAdapterOfFOSLocationEvent.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSLocationEvent> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the varargs insert, but for a List.
      long[] _result = __insertionAdapterOfFOSLocationEvent.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSLocationEvent object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows affected is dropped. An entity whose local_id matches no row is deleted
      // silently, with no error.
      __deletionAdapterOfFOSLocationEvent.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSLocationEvent... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is deleted in the same transaction, so a failure on any one of them rolls back
      // them all.
      __deletionAdapterOfFOSLocationEvent.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSLocationEvent object) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total is 1 when a row with that local_id exists and 0 when none does. Callers can use
      // 0 to detect a missing row.
      _total +=__updateAdapterOfFOSLocationEvent.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldRecords(final int limit) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally. Without the release, the
    // shared statement would not be handed back for reuse after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldRecords.acquire();
    int _argIndex = 1;
    // limit fills the single LIMIT placeholder. With limit 10 and 25 rows, the 15 lowest local ids
    // are deleted.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldRecords.release(_stmt);
    }
  }

  @Override
  public List<FOSLocationEvent> getAll() {
    final String _sql = "SELECT * FROM Locations";
    // The query has no bind arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing. The raw-query converter below
      // skips missing columns instead.
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The list is sized from the row count so it does not grow while rows are added.
      final List<FOSLocationEvent> _result = new ArrayList<FOSLocationEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSLocationEvent _item;
        _item = new FOSLocationEvent();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _item.isSend = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _item.doNotSaveInDatabase = _tmp_1 != 0;
        final Long _tmpEventTime;
        // A NULL event_time is mapped to null. Calling getLong on it would give 0.
        if (_cursor.isNull(_cursorIndexOfEventTime)) {
          _tmpEventTime = null;
        } else {
          _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        }
        _item.setEventTime(_tmpEventTime);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpId;
        // id is read as an int, even though local_id is read as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpSort;
        // A NULL sort becomes null rather than 0.
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSLocationEvent executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSLocationEvent _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsLocationFOSLocationEvent(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSLocationEvent> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      List<FOSLocationEvent> _result = new ArrayList<FOSLocationEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSLocationEvent _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsLocationFOSLocationEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, because every column maps to a primitive, a boxed number or a
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // getColumnIndex returns -1 for a column absent from the projection. Each field is set only when
  // its column is present, so a raw query that selects a subset leaves the other fields at their
  // FOSLocationEvent defaults.
  private FOSLocationEvent __entityCursorConverter_comFosBfantasticAppApplicationDbModelsLocationFOSLocationEvent(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
    final int _cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
    final int _cursorIndexOfEventTime = cursor.getColumnIndex("event_time");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("lat");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSLocationEvent _entity = new FOSLocationEvent();
    if (_cursorIndexOfIsSend != -1) {
      _entity.isSend = cursor.getInt(_cursorIndexOfIsSend) != 0;
    }
    if (_cursorIndexOfDoNotSaveInDatabase != -1) {
      _entity.doNotSaveInDatabase = cursor.getInt(_cursorIndexOfDoNotSaveInDatabase) != 0;
    }
    if (_cursorIndexOfEventTime != -1) {
      final Long _tmpEventTime;
      if (cursor.isNull(_cursorIndexOfEventTime)) {
        _tmpEventTime = null;
      } else {
        _tmpEventTime = cursor.getLong(_cursorIndexOfEventTime);
      }
      _entity.setEventTime(_tmpEventTime);
    }
    if (_cursorIndexOfLatitude != -1) {
      _entity.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
    }
    if (_cursorIndexOfLongitude != -1) {
      _entity.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
    }
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfSort != -1) {
      // A NULL sort is stored as null. Any other value is read as an int.
      _entity.setSort(cursor.isNull(_cursorIndexOfSort) ? null : cursor.getInt(_cursorIndexOfSort));
    }
    if (_cursorIndexOfLocalId != -1) {
      // local_id is set only when the query selects it. Without it the entity keeps its default
      // id, and a later update or delete by local_id would then target that value.
      _entity.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
    }
    return _entity;
  }
}
