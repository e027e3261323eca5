/*
 * Implements FOSDayOffTypeDao on a RoomDatabase, mapping FOSDayOffType objects to and from rows of
 * the DayOffTypes table. The constructor builds one statement object per write kind: insert,
 * delete by local_id, update by local_id, and delete all. Each write method wraps its call in a
 * transaction that commits only if the call returns without throwing. Reads copy each cursor row
 * into a new FOSDayOffType and close the cursor in a finally block. getAll requires every column,
 * while the raw-query methods use entityFromCursor, which tolerates missing columns; each
 * overridden method first asserts it is not inside a suspending transaction.
 */
package com.daltavia.bfantastic.app.application.db.models.availability;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSDayOffTypeDao_Impl implements FOSDayOffTypeDao {
  // All adapters, transactions and cursors below run against this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSDayOffType> __insertionAdapterOfFOSDayOffType;

  private final EntityDeletionOrUpdateAdapter<FOSDayOffType> __deletionAdapterOfFOSDayOffType;

  private final EntityDeletionOrUpdateAdapter<FOSDayOffType> __updateAdapterOfFOSDayOffType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FOSDayOffTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a constraint violation throw and end the statement, which rolls back the
    // enclosing transaction in the insert methods.
    this.__insertionAdapterOfFOSDayOffType = new EntityInsertionAdapter<FOSDayOffType>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a local id of 0 into SQL NULL, so localId 0 stores NULL while localId 7
        // stores 7.
        return "INSERT OR ABORT INTO `DayOffTypes` (`name`,`id`,`sort`,`local_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSDayOffType value) {
        // Nullable name and sort are bound as SQL NULL explicitly instead of passing a null value
        // to bindString or bindLong.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // id and local id are primitives, so they are always bound as numbers.
        stmt.bindLong(2, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSort());
        }
        stmt.bindLong(4, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSDayOffType = new EntityDeletionOrUpdateAdapter<FOSDayOffType>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on local_id alone, so the object's other fields play no part in the
        // delete.
        return "DELETE FROM `DayOffTypes` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSDayOffType value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSDayOffType = new EntityDeletionOrUpdateAdapter<FOSDayOffType>(__db) {
      @Override
      public String createQuery() {
        // local_id is both written and used as the key, so parameters 4 and 5 receive the same
        // value and an update never moves a row to another local id.
        return "UPDATE OR ABORT `DayOffTypes` SET `name` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSDayOffType value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSort());
        }
        stmt.bindLong(4, value.getLocalId());
        stmt.bindLong(5, value.getLocalId());
      }
    };
    // One statement is shared across calls and borrowed through acquire and release in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DayOffTypes";
        return _query;
      }
    };
  }

  @Override
  public long insert(FOSDayOffType object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the inserted row.
      long _result = __insertionAdapterOfFOSDayOffType.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Without setTransactionSuccessful, which an exception skips, endTransaction rolls the
      // insert back.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSDayOffType... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the arguments, all inserted inside one transaction.
      long[] _result = __insertionAdapterOfFOSDayOffType.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSDayOffType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSDayOffType.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSDayOffType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A local_id that matches no row is not an error; the affected-row count is discarded.
      __deletionAdapterOfFOSDayOffType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSDayOffType... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so they commit together or not at all.
      __deletionAdapterOfFOSDayOffType.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSDayOffType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows, 0 when no row has the object's local_id.
      int _total = __updateAdapterOfFOSDayOffType.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FOSDayOffType> getAll() {
    final String _sql = "SELECT * FROM DayOffTypes";
    // The query has no parameters, hence 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike entityFromCursor, a missing column throws here, because the full-table select must
      // return all four.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized to the row count, so the list does not grow while rows are copied.
      final List<FOSDayOffType> _result = new ArrayList<FOSDayOffType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSDayOffType _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item = new FOSDayOffType();
        _item.setName(_tmpName);
        _item.setId(_tmpId);
        _item.setSort(_tmpSort);
        // local_id is read as a long and set after the other fields.
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object once the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public FOSDayOffType executeRawQueryOneRow(SupportSQLiteQuery rawQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, rawQuery, false, null);
    try {
      // Only the first row is used; an empty result yields null instead of throwing.
      if(_cursor.moveToFirst()) {
        return entityFromCursor(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSDayOffType> executeRawQueryManyRow(SupportSQLiteQuery rawQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, rawQuery, false, null);
    try {
      // Each row goes through entityFromCursor, so a query may select any subset of columns.
      final List<FOSDayOffType> _result = new ArrayList<FOSDayOffType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSDayOffType _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are listed, since every column maps to a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Raw queries may return only some columns, so each one is read only if present.
  private FOSDayOffType entityFromCursor(Cursor _cursor) {
    // getColumnIndex returns -1 for an absent column, so "SELECT name FROM DayOffTypes" yields
    // objects with only name set and the others left at their defaults.
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = _cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = _cursor.getColumnIndex("local_id");
    final FOSDayOffType _item = new FOSDayOffType();
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (_cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
      }
      _item.setSort(_tmpSort);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
      _item.setLocalId(_tmpLocalId);
    }
    return _item;
  }
}
