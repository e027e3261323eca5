/*
 * Stores notifications in the Notifications table of a Room database and reads them back. The
 * constructor prepares an insert adapter, a delete adapter, an update adapter and a shared
 * statement that clears the table, all on one database handle. Each write method runs its single
 * call inside its own transaction, which commits only if the call returns normally. getAll runs a
 * fixed newest-first query and requires every column to be present. The two raw-query methods
 * share a converter that skips any column the query did not return. Each public method first
 * asserts that it is not running inside a suspending transaction.
 */
package com.daltavia.bfantastic.app.application.db.models.notification;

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

public final class FOSNotificationDao_Impl implements FOSNotificationDao {
  /**
   * Database handle shared by all adapters and statements; every transaction in this class is
   * opened and ended on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSNotification> __insertionAdapterOfFOSNotification;

  private final EntityDeletionOrUpdateAdapter<FOSNotification> __deletionAdapterOfFOSNotification;

  private final EntityDeletionOrUpdateAdapter<FOSNotification> __updateAdapterOfFOSNotification;

  /**
   * Compiled table-clearing statement reused across deleteAll calls; each call acquires it and
   * releases it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FOSNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSNotification = new EntityInsertionAdapter<FOSNotification>(__db) {
      @Override
      public String createQuery() {
        // A conflict aborts the insert with an exception. nullif turns a local id of 0 into NULL,
        // so with an integer primary key SQLite picks a fresh rowid; a nonzero local id is stored
        // as given.
        return "INSERT OR ABORT INTO `Notifications` (`job_id`,`client_name`,`postcode`,`text`,`created_at`,`local_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSNotification value) {
        stmt.bindLong(1, value.getJobId());
        if (value.getClientName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientName());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostcode());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSNotification = new EntityDeletionOrUpdateAdapter<FOSNotification>(__db) {
      @Override
      public String createQuery() {
        // Only the local id selects the row to delete; the entity's other fields are ignored.
        return "DELETE FROM `Notifications` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSNotification value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSNotification = new EntityDeletionOrUpdateAdapter<FOSNotification>(__db) {
      @Override
      public String createQuery() {
        // Updates the row whose local id matches the entity and rewrites all of its columns,
        // including the local id, with the same value.
        return "UPDATE OR ABORT `Notifications` SET `job_id` = ?,`client_name` = ?,`postcode` = ?,`text` = ?,`created_at` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSNotification value) {
        stmt.bindLong(1, value.getJobId());
        if (value.getClientName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientName());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostcode());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getLocalId());
        // Parameter 7 is the WHERE key. Because it matches parameter 6, the row keeps its id.
        stmt.bindLong(7, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every notification is removed whatever its job or age.
        final String _query = "DELETE FROM Notifications";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSNotification item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the new rowid. If the insert throws, the transaction ends without being marked
      // successful and is rolled back.
      final long _result = this.__insertionAdapterOfFOSNotification.insertAndReturnId(item);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSNotification... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // One transaction covers the whole batch, so a failing item rolls back all of the batch. The
      // ids are returned in the order of the items.
      long[] _result = this.__insertionAdapterOfFOSNotification.insertAndReturnIdsArray(items);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSNotification> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same as the varargs insert but takes a list; an empty list returns an empty array.
      long[] _result = this.__insertionAdapterOfFOSNotification.insertAndReturnIdsArray(items);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSNotification... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All deletes share one transaction, so a failure leaves every row in place.
      this.__deletionAdapterOfFOSNotification.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSNotification item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfFOSNotification.handle(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final FOSNotification item) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Returns 0 when no row has the entity's local id, otherwise 1.
      _total += this.__updateAdapterOfFOSNotification.handle(item);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is freed even if the delete fails.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FOSNotification> getAll() {
    // Sorting by created_at descending puts the newest notification first. Rows with equal
    // created_at values come back in no guaranteed order.
    final String _sql = "SELECT * FROM Notifications ORDER BY created_at DESC";
    // The query takes zero bind arguments. It is a pooled object and is released in finally after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the lookups in the raw-query converter, these throw if a column is absent, so a
      // table without one of these columns fails here instead of returning partly filled entities.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final List<FOSNotification> _result = new ArrayList<FOSNotification>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in order; an empty
      // table gives an empty list.
      while(_cursor.moveToNext()) {
        final FOSNotification _item;
        _item = new FOSNotification();
        final int _tmpJobId;
        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        _item.setJobId(_tmpJobId);
        final String _tmpClientName;
        // NULL text is kept as null instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.setClientName(_tmpClientName);
        final String _tmpPostcode;
        if (_cursor.isNull(_cursorIndexOfPostcode)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        }
        _item.setPostcode(_tmpPostcode);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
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
  public FOSNotification executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor c = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped; a query with no rows returns null.
      if(c.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsNotificationFOSNotification(c);
      }
      else {
        return null;
      }
    } finally {
      c.close();
    }
  }

  @Override
  public List<FOSNotification> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor c = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized from the cursor's row count; no rows give an empty list, never null.
      List<FOSNotification> result = new ArrayList<FOSNotification>(c.getCount());
      while(c.moveToNext()) {
        result.add(__entityCursorConverter_comFosBfantasticAppApplicationDbModelsNotificationFOSNotification(c));
      }
      return result;
    } finally {
      c.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is an integer or a string, so no type converters are needed.
    return Collections.emptyList();
  }

  private FOSNotification __entityCursorConverter_comFosBfantasticAppApplicationDbModelsNotificationFOSNotification(
      Cursor cursor) {
    int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    int _cursorIndexOfClientName = cursor.getColumnIndex("client_name");
    int _cursorIndexOfPostcode = cursor.getColumnIndex("postcode");
    int _cursorIndexOfText = cursor.getColumnIndex("text");
    int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSNotification _entity =new FOSNotification();
    if (_cursorIndexOfJobId != -1) {
      final int _tmpJobId;
      _tmpJobId = cursor.getInt(_cursorIndexOfJobId);
      _entity.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfClientName != -1) {
      final String _tmpClientName;
      // A NULL string column is set as null, not read through getString.
      if (cursor.isNull(_cursorIndexOfClientName)) {
        _tmpClientName = null;
      } else {
        _tmpClientName = cursor.getString(_cursorIndexOfClientName);
      }
      _entity.setClientName(_tmpClientName);
    }
    if (_cursorIndexOfPostcode != -1) {
      final String _tmpPostcode;
      if (cursor.isNull(_cursorIndexOfPostcode)) {
        _tmpPostcode = null;
      } else {
        _tmpPostcode = cursor.getString(_cursorIndexOfPostcode);
      }
      _entity.setPostcode(_tmpPostcode);
    }
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      if (cursor.isNull(_cursorIndexOfText)) {
        _tmpText = null;
      } else {
        _tmpText = cursor.getString(_cursorIndexOfText);
      }
      _entity.setText(_tmpText);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final long _tmpCreatedAt;
      _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
