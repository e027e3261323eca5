/*
 * Stores and reads FOSTraffic objects in the `Traffics` table through a Room database. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and one shared
 * delete-all statement, all bound to the same database, so each write's SQL and placeholder order
 * is defined once. Each write method runs its adapter inside its own transaction and commits only
 * if the statement finishes without throwing. getTraffics reads a fixed query that requires every
 * column, while the raw-query methods use a lenient converter that fills only the columns the
 * caller's query returns. Every public database method first asserts that it is not running inside
 * a suspending transaction.
 */
package com.daltavia.bfantastic.app.application.db.models.traffic;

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
public final class FOSTrafficDao_Impl implements FOSTrafficDao {
  // The database shared by all adapters and statements below; the transactions in every method are
  // opened on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSTraffic> __insertionAdapterOfFOSTraffic;

  private final EntityDeletionOrUpdateAdapter<FOSTraffic> __deletionAdapterOfFOSTraffic;

  private final EntityDeletionOrUpdateAdapter<FOSTraffic> __updateAdapterOfFOSTraffic;

  // One compiled statement reused across calls; deleteAllTraffics must acquire it and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTraffics;

  public FOSTrafficDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSTraffic = new EntityInsertionAdapter<FOSTraffic>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound localId of 0 into NULL, while any other id is written as given. OR
        // ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `Traffics` (`name`,`mode_name`,`status_severity`,`status_severity_description`,`reason`,`validity_from_date`,`validity_to_date`,`local_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSTraffic value) {
        // Placeholder indices must follow the column order in the INSERT text. String fields are
        // bound as NULL when absent, while the primitive fields are always bound as numbers.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getModeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModeName());
        }
        stmt.bindLong(3, value.getStatusSeverity());
        if (value.getStatusSeverityDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatusSeverityDescription());
        }
        if (value.getReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReason());
        }
        stmt.bindLong(6, value.getValidityFromDate());
        stmt.bindLong(7, value.getValidityToDate());
        // Index 8 feeds the nullif placeholder, so a localId of 0 reaches the table as NULL.
        stmt.bindLong(8, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSTraffic = new EntityDeletionOrUpdateAdapter<FOSTraffic>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by local_id alone; the other fields of the passed object play no part.
        return "DELETE FROM `Traffics` WHERE `local_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSTraffic value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSTraffic = new EntityDeletionOrUpdateAdapter<FOSTraffic>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, local_id included, and the row is located by its current
        // local_id. That gives nine placeholders, one more than the insert.
        return "UPDATE OR ABORT `Traffics` SET `name` = ?,`mode_name` = ?,`status_severity` = ?,`status_severity_description` = ?,`reason` = ?,`validity_from_date` = ?,`validity_to_date` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSTraffic value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getModeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModeName());
        }
        stmt.bindLong(3, value.getStatusSeverity());
        if (value.getStatusSeverityDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatusSeverityDescription());
        }
        if (value.getReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReason());
        }
        stmt.bindLong(6, value.getValidityFromDate());
        stmt.bindLong(7, value.getValidityToDate());
        stmt.bindLong(8, value.getLocalId());
        // Parameter 9 is the WHERE key. It carries the same id as parameter 8, so the id column is
        // set to the value it already has.
        stmt.bindLong(9, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAllTraffics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM Traffics";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSTraffic object) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block rolls back unless setTransactionSuccessful was reached,
    // so an exception from the adapter leaves nothing written.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfFOSTraffic.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSTraffic... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per argument, in argument order. All inserts share one transaction, so if
      // the second of three objects throws, none of the three is kept.
      long[] _result = __insertionAdapterOfFOSTraffic.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSTraffic> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the varargs insert, with ids in list order.
      long[] _result = __insertionAdapterOfFOSTraffic.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSTraffic object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting an object whose localId matches
      // no row finishes without error.
      __deletionAdapterOfFOSTraffic.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSTraffic... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction and commit together or not at all.
      __deletionAdapterOfFOSTraffic.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSTraffic object) {
    __db.assertNotSuspendingTransaction();
    // Collects handle's affected-row count: 1 when a row with the object's localId exists, 0 when
    // none does.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSTraffic.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTraffics() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts. It is released in the finally
    // block only after the transaction ends, so the next caller can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTraffics.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTraffics.release(_stmt);
    }
  }

  @Override
  public List<FOSTraffic> getTraffics() {
    final String _sql = "SELECT * FROM Traffics";
    // The query has no bind arguments, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the lenient converter below, a missing column throws here, so this method relies on
      // `SELECT *` returning every mapped column.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfModeName = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_name");
      final int _cursorIndexOfStatusSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "status_severity");
      final int _cursorIndexOfStatusSeverityDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_severity_description");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfValidityFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_from_date");
      final int _cursorIndexOfValidityToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validity_to_date");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<FOSTraffic> _result = new ArrayList<FOSTraffic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSTraffic _item;
        _item = new FOSTraffic();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpModeName;
        if (_cursor.isNull(_cursorIndexOfModeName)) {
          _tmpModeName = null;
        } else {
          _tmpModeName = _cursor.getString(_cursorIndexOfModeName);
        }
        _item.setModeName(_tmpModeName);
        final int _tmpStatusSeverity;
        // The numeric columns are read straight into primitives with no null check.
        _tmpStatusSeverity = _cursor.getInt(_cursorIndexOfStatusSeverity);
        _item.setStatusSeverity(_tmpStatusSeverity);
        final String _tmpStatusSeverityDescription;
        if (_cursor.isNull(_cursorIndexOfStatusSeverityDescription)) {
          _tmpStatusSeverityDescription = null;
        } else {
          _tmpStatusSeverityDescription = _cursor.getString(_cursorIndexOfStatusSeverityDescription);
        }
        _item.setStatusSeverityDescription(_tmpStatusSeverityDescription);
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        _item.setReason(_tmpReason);
        final long _tmpValidityFromDate;
        _tmpValidityFromDate = _cursor.getLong(_cursorIndexOfValidityFromDate);
        _item.setValidityFromDate(_tmpValidityFromDate);
        final long _tmpValidityToDate;
        _tmpValidityToDate = _cursor.getLong(_cursorIndexOfValidityToDate);
        _item.setValidityToDate(_tmpValidityToDate);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSTraffic executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      if (cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsTrafficFOSTraffic(cursor);
      }
      else {
        return null;
      }
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<FOSTraffic> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSTraffic> result = new ArrayList<FOSTraffic>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FOSTraffic item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsTrafficFOSTraffic(cursor);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  // Every mapped field is a string or a number, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // getColumnIndex returns -1 for a column the query did not select, and that field then keeps its
  // FOSTraffic default. For `SELECT name, local_id FROM Traffics`, only name and localId are set.
  // Column indices are looked up again for each row when called from executeRawQueryManyRow.
  private FOSTraffic __entityCursorConverter_comFosBfantasticAppApplicationDbModelsTrafficFOSTraffic(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfModeName = cursor.getColumnIndex("mode_name");
    final int _cursorIndexOfStatusSeverity = cursor.getColumnIndex("status_severity");
    final int _cursorIndexOfStatusSeverityDescription = cursor.getColumnIndex("status_severity_description");
    final int _cursorIndexOfReason = cursor.getColumnIndex("reason");
    final int _cursorIndexOfValidityFromDate = cursor.getColumnIndex("validity_from_date");
    final int _cursorIndexOfValidityToDate = cursor.getColumnIndex("validity_to_date");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSTraffic _entity = new FOSTraffic();
    // Null cells are mapped to null for each string field. The numeric fields below are read
    // without a null check.
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfModeName != -1) {
      final String _tmpModeName;
      if (cursor.isNull(_cursorIndexOfModeName)) {
        _tmpModeName = null;
      } else {
        _tmpModeName = cursor.getString(_cursorIndexOfModeName);
      }
      _entity.setModeName(_tmpModeName);
    }
    if (_cursorIndexOfStatusSeverity != -1) {
      final int _tmpStatusSeverity;
      _tmpStatusSeverity = cursor.getInt(_cursorIndexOfStatusSeverity);
      _entity.setStatusSeverity(_tmpStatusSeverity);
    }
    if (_cursorIndexOfStatusSeverityDescription != -1) {
      final String _tmpStatusSeverityDescription;
      if (cursor.isNull(_cursorIndexOfStatusSeverityDescription)) {
        _tmpStatusSeverityDescription = null;
      } else {
        _tmpStatusSeverityDescription = cursor.getString(_cursorIndexOfStatusSeverityDescription);
      }
      _entity.setStatusSeverityDescription(_tmpStatusSeverityDescription);
    }
    if (_cursorIndexOfReason != -1) {
      final String _tmpReason;
      if (cursor.isNull(_cursorIndexOfReason)) {
        _tmpReason = null;
      } else {
        _tmpReason = cursor.getString(_cursorIndexOfReason);
      }
      _entity.setReason(_tmpReason);
    }
    if (_cursorIndexOfValidityFromDate != -1) {
      final long _tmpValidityFromDate;
      _tmpValidityFromDate = cursor.getLong(_cursorIndexOfValidityFromDate);
      _entity.setValidityFromDate(_tmpValidityFromDate);
    }
    if (_cursorIndexOfValidityToDate != -1) {
      final long _tmpValidityToDate;
      _tmpValidityToDate = cursor.getLong(_cursorIndexOfValidityToDate);
      _entity.setValidityToDate(_tmpValidityToDate);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
