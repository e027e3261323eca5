/*
 * Carries out the payment-method DAO over a RoomDatabase by binding FOSJobPaymentMethod fields to
 * SQL statements and rebuilding entities from cursor rows. The constructor builds one insertion
 * adapter, one deletion adapter and one update adapter, plus a shared DELETE-all statement. Each
 * write method wraps its adapter call in beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception rolls the write back. Reads look up column indices and turn SQL
 * NULL into null for the nullable fields. local_id is the key for delete and update, and an insert
 * with local_id 0 lets SQLite pick the key.
 */
package com.daltavia.bfantastic.app.application.db.models.job.payment;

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
public final class FOSJobPaymentMethodDao_Impl implements FOSJobPaymentMethodDao {
  // Every public method calls assertNotSuspendingTransaction on this database before touching it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobPaymentMethod> __insertionAdapterOfFOSJobPaymentMethod;

  private final EntityDeletionOrUpdateAdapter<FOSJobPaymentMethod> __deletionAdapterOfFOSJobPaymentMethod;

  private final EntityDeletionOrUpdateAdapter<FOSJobPaymentMethod> __updateAdapterOfFOSJobPaymentMethod;

  // A single compiled statement reused across calls; each acquire must be paired with a release,
  // as deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FOSJobPaymentMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobPaymentMethod = new EntityInsertionAdapter<FOSJobPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so SQLite assigns a fresh key: an unsaved
        // entity with localId 0 gets the next free value. A localId of 7 is inserted as 7, and
        // because of OR ABORT the insert throws if a row already holds 7.
        return "INSERT OR ABORT INTO `JobPaymentMethods` (`name`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobPaymentMethod value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJobOfferId());
        }
        stmt.bindLong(5, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSort());
        }
        stmt.bindLong(7, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobPaymentMethod = new EntityDeletionOrUpdateAdapter<FOSJobPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // Only localId matters here; every other field of the entity is ignored when deleting.
        return "DELETE FROM `JobPaymentMethods` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobPaymentMethod value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobPaymentMethod = new EntityDeletionOrUpdateAdapter<FOSJobPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, local_id included, of the row whose local_id matches.
        return "UPDATE OR ABORT `JobPaymentMethods` SET `name` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobPaymentMethod value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJobOfferId());
        }
        stmt.bindLong(5, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSort());
        }
        stmt.bindLong(7, value.getLocalId());
        // Slot 8 feeds the WHERE clause; because it takes the same localId as slot 7, the key of
        // the row never changes.
        stmt.bindLong(8, value.getLocalId());
      }
    };
    // Has no WHERE clause, so executing it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JobPaymentMethods";
        return _query;
      }
    };
  }

  // Returns the row id SQLite gives the new row. If the insert aborts, the exception skips
  // setTransactionSuccessful, and endTransaction in finally rolls back.
  @Override
  public long insert(final FOSJobPaymentMethod entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobPaymentMethod.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobPaymentMethod... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobPaymentMethod.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs insert, but over a List: one transaction for all rows, and the ids come
  // back in list order.
  @Override
  public long[] insertAll(final List<FOSJobPaymentMethod> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobPaymentMethod.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deleting an entity whose localId matches no row changes nothing and raises no error.
  @Override
  public void delete(final FOSJobPaymentMethod entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobPaymentMethod.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes all the given entities in one transaction.
  @Override
  public void delete(final FOSJobPaymentMethod... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobPaymentMethod.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the count of rows changed: 1 when a row has this localId, 0 when none does.
  @Override
  public int update(final FOSJobPaymentMethod entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobPaymentMethod.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released after endTransaction in finally,
  // so it goes back to the shared slot even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Returns an empty list, not null, for an empty table; getColumnIndexOrThrow fails at once if
  // any expected column is missing from the schema.
  @Override
  public List<FOSJobPaymentMethod> getAll() {
    final String _sql = "SELECT * FROM JobPaymentMethods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized from getCount so the list holds every row without growing.
      final List<FOSJobPaymentMethod> _result = new ArrayList<FOSJobPaymentMethod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobPaymentMethod _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        final Long _tmpJobHistoryId;
        if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
          _tmpJobHistoryId = null;
        } else {
          _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
        }
        final Long _tmpJobOfferId;
        if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
          _tmpJobOfferId = null;
        } else {
          _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
        }
        _item = new FOSJobPaymentMethod();
        _item.setName(_tmpName);
        _item.setJobId(_tmpJobId);
        _item.setJobHistoryId(_tmpJobHistoryId);
        _item.setJobOfferId(_tmpJobOfferId);
        // id is read without an isNull check, unlike the boxed fields above.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled RoomSQLiteQuery in finally frees both even if
      // building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Binds jobId to the one placeholder (index 1) and builds an entity from the first row only;
  // returns null when no row matches.
  @Override
  public FOSJobPaymentMethod getByJobId(final long jobId) {
    final String _sql = "SELECT * FROM JobPaymentMethods WHERE job_id = (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSJobPaymentMethod _result;
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        final Long _tmpJobHistoryId;
        if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
          _tmpJobHistoryId = null;
        } else {
          _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
        }
        final Long _tmpJobOfferId;
        if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
          _tmpJobOfferId = null;
        } else {
          _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
        }
        _result = new FOSJobPaymentMethod();
        _result.setName(_tmpName);
        _result.setJobId(_tmpJobId);
        _result.setJobHistoryId(_tmpJobHistoryId);
        _result.setJobOfferId(_tmpJobOfferId);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The caller supplies and owns the query, so it is not released here. The tolerant cursor
  // converter is used because a raw query may select any subset of columns. Returns null when
  // there are no rows.
  @Override
  public FOSJobPaymentMethod executeRawQueryOneRow(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final FOSJobPaymentMethod _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobPaymentFOSJobPaymentMethod(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list when the query yields no rows; the converter looks up the column indices
  // again for every row.
  @Override
  public List<FOSJobPaymentMethod> executeRawQueryManyRow(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final List<FOSJobPaymentMethod> _result = new ArrayList<FOSJobPaymentMethod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobPaymentMethod _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobPaymentFOSJobPaymentMethod(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Every column maps to a String or a number, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // getColumnIndex returns -1 for a column the cursor lacks, and such fields are skipped, keeping
  // whatever new FOSJobPaymentMethod() set. For example, SELECT name FROM JobPaymentMethods fills
  // only name.
  private FOSJobPaymentMethod __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobPaymentFOSJobPaymentMethod(
      final Cursor cursor) {
    final int _columnIndexOfName = cursor.getColumnIndex("name");
    final int _columnIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _columnIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _columnIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfSort = cursor.getColumnIndex("sort");
    final int _columnIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobPaymentMethod _entity = new FOSJobPaymentMethod();
    if (_columnIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_columnIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_columnIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_columnIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_columnIndexOfJobId);
      }
      _entity.setJobId(_tmpJobId);
    }
    if (_columnIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_columnIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_columnIndexOfJobHistoryId);
      }
      _entity.setJobHistoryId(_tmpJobHistoryId);
    }
    if (_columnIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_columnIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_columnIndexOfJobOfferId);
      }
      _entity.setJobOfferId(_tmpJobOfferId);
    }
    // id and local_id are read without an isNull check; the other fields map NULL to null.
    if (_columnIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_columnIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_columnIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_columnIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_columnIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    if (_columnIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_columnIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
