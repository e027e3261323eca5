/*
 * Implements the payment-method DAO on a Room database for the PaymentMethods table. The
 * constructor builds reusable insert, delete and update adapters and a shared delete-all
 * statement, all tied to the one database passed in. Each write runs inside its own transaction
 * that is marked successful only after the statement completes, so an exception leaves it to be
 * rolled back in endTransaction. Reads run a query, turn every cursor row into a FOSPaymentMethod,
 * and close the cursor in a finally block.
 */
package com.daltavia.bfantastic.app.application.db.models.payment;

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
public final class FOSPaymentMethodDao_Impl implements FOSPaymentMethodDao {
  // Shared by every adapter and method here; all transactions and queries go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSPaymentMethod> __insertionAdapterOfFOSPaymentMethod;

  private final EntityDeletionOrUpdateAdapter<FOSPaymentMethod> __deletionAdapterOfFOSPaymentMethod;

  private final EntityDeletionOrUpdateAdapter<FOSPaymentMethod> __updateAdapterOfFOSPaymentMethod;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FOSPaymentMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint violation throw instead of silently skipping the row,
    // which then rolls back the caller's transaction.
    this.__insertionAdapterOfFOSPaymentMethod = new EntityInsertionAdapter<FOSPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a local id of 0 as NULL rather than 0, so an object whose local id
        // was never set does not store a literal 0; for example, local id 7 binds as 7 and local
        // id 0 binds as NULL.
        return "INSERT OR ABORT INTO `PaymentMethods` (`name`,`id`,`sort`,`local_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSPaymentMethod value) {
        // Name and sort are objects and may be null, so they need bindNull; id and local id are
        // bound directly. Indexes 1 to 4 follow the column order in the INSERT.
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
      }
    };
    this.__deletionAdapterOfFOSPaymentMethod = new EntityDeletionOrUpdateAdapter<FOSPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by local_id only; the other fields of the object passed in are ignored.
        return "DELETE FROM `PaymentMethods` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSPaymentMethod value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSPaymentMethod = new EntityDeletionOrUpdateAdapter<FOSPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // Both the SET value and the WHERE value for local_id come from the same getter, so an
        // update rewrites the row in place and cannot move it to another local id.
        return "UPDATE OR ABORT `PaymentMethods` SET `name` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSPaymentMethod value) {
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
    // Compiled once and handed out through acquire/release, so repeated deleteAll calls reuse one
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentMethods";
        return _query;
      }
    };
  }

  @Override
  public long insert(FOSPaymentMethod obj) {
    // Room's guard against blocking calls made from inside a coroutine-suspending transaction;
    // each method here checks it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; a constraint failure throws before
      // setTransactionSuccessful, so nothing is kept.
      long _result = __insertionAdapterOfFOSPaymentMethod.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSPaymentMethod... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so one failing row rolls back the whole batch; the
      // ids come back in the same order as the input.
      long[] _result = __insertionAdapterOfFOSPaymentMethod.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSPaymentMethod> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSPaymentMethod.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSPaymentMethod obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded; deleting an object whose local
      // id has no row is not an error.
      __deletionAdapterOfFOSPaymentMethod.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSPaymentMethod... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSPaymentMethod.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSPaymentMethod obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so the result is 0 when no row has the object's
      // local id and 1 when one does.
      _total += __updateAdapterOfFOSPaymentMethod.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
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
  public List<FOSPaymentMethod> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM PaymentMethods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws at once
      // instead of producing half-filled objects.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final List<FOSPaymentMethod> _result = new ArrayList<FOSPaymentMethod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSPaymentMethod _item;
        _item = new FOSPaymentMethod();
        final String _tmpName;
        // A NULL name or sort stays null in the entity; id and local id are read as numbers with
        // no null check.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpSort;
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
      _cursor.close();
      // Releasing returns the query object to Room's pool; it must come after the cursor is done
      // with it.
      _statement.release();
    }
  }

  @Override
  public List<FOSPaymentMethod> getAllExcept(int id) {
    // For example, getAllExcept(3) returns every row whose id is not 3; the argument is bound at
    // index 1, not spliced into the SQL.
    final String _sql = "SELECT * FROM PaymentMethods WHERE id != (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final List<FOSPaymentMethod> _result = new ArrayList<FOSPaymentMethod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSPaymentMethod _item;
        _item = new FOSPaymentMethod();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpSort;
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSPaymentMethod executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSPaymentMethod _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsPaymentFOSPaymentMethod(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSPaymentMethod> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSPaymentMethod> _result = new ArrayList<FOSPaymentMethod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSPaymentMethod _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsPaymentFOSPaymentMethod(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The entity uses only column types that need no type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Uses getColumnIndex, which gives -1 for absent columns, so raw queries may select a subset of
  // columns; for example "SELECT name FROM PaymentMethods" yields items with only the name set and
  // the rest at their defaults.
  private FOSPaymentMethod __entityCursorConverter_comFosBfantasticAppApplicationDbModelsPaymentFOSPaymentMethod(
      Cursor cursor) {
    final int indexName = cursor.getColumnIndex("name");
    final int indexId = cursor.getColumnIndex("id");
    final int indexSort = cursor.getColumnIndex("sort");
    final int indexLocalId = cursor.getColumnIndex("local_id");
    final FOSPaymentMethod entity = new FOSPaymentMethod();
    if (indexName != -1) {
      final java.lang.String _tmp;
      if (cursor.isNull(indexName)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(indexName);
      }
      entity.setName(_tmp);
    }
    if (indexId != -1) {
      final int _tmp;
      _tmp = cursor.getInt(indexId);
      entity.setId(_tmp);
    }
    if (indexSort != -1) {
      final java.lang.Integer _tmp_1;
      if (cursor.isNull(indexSort)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(indexSort);
      }
      entity.setSort(_tmp_1);
    }
    if (indexLocalId != -1) {
      final long _tmp_2;
      _tmp_2 = cursor.getLong(indexLocalId);
      entity.setLocalId(_tmp_2);
    }
    return entity;
  }
}
