/*
 * Implements the notification DAO against a Room database, mapping FOSJobNotification objects to
 * and from the JobNotifications table. The constructor builds insert, delete and update adapters
 * plus three reusable fixed-SQL delete statements, all on the one RoomDatabase. Each write method
 * runs inside a transaction that is marked successful only after its statement returns, so a
 * thrown exception rolls the write back. Reads go through a cursor: getAll requires every column,
 * while the raw-query methods share a converter that tolerates missing columns. Every public
 * method first asserts it is not called inside a suspending transaction.
 */
package com.daltavia.bfantastic.app.application.db.models.job.notification;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database handle and six helpers, all built once in the constructor and reused by every
 * call on this instance.
 */
@SuppressWarnings("unchecked")
public final class FOSJobNotificationDao_Impl implements FOSJobNotificationDao {
  /**
   * Database every adapter and statement is created against; it also supplies the transactions and
   * the ad hoc statement compiled in deleteByJobIds.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobNotification> __insertionAdapterOfFOSJobNotification;

  private final EntityDeletionOrUpdateAdapter<FOSJobNotification> __deletionAdapterOfFOSJobNotification;

  private final EntityDeletionOrUpdateAdapter<FOSJobNotification> __updateAdapterOfFOSJobNotification;

  /**
   * Each shared statement is acquired before use and released afterwards, so its compiled form can
   * be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public FOSJobNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobNotification = new EntityInsertionAdapter<FOSJobNotification>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. nullif turns a bound 0 for local_id into
        // NULL, while other values pass through unchanged.
        return "INSERT OR ABORT INTO `JobNotifications` (`type`,`title`,`message`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobNotification value) {
        // Parameter numbers must match the column order in createQuery, with type as 1 and
        // local_id as 9. Type, id and local_id are bound without a null check; the other columns
        // bind NULL when their getter returns null.
        stmt.bindLong(1, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobOfferId());
        }
        stmt.bindLong(7, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSort());
        }
        // A localId of 0 reaches nullif and is stored as NULL; a localId of 42 is stored as 42.
        stmt.bindLong(9, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobNotification = new EntityDeletionOrUpdateAdapter<FOSJobNotification>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on local_id alone, so the model's other fields play no part in which
        // row is removed.
        return "DELETE FROM `JobNotifications` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobNotification value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobNotification = new EntityDeletionOrUpdateAdapter<FOSJobNotification>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the model, so fields left null on the model become NULL
        // in the row.
        return "UPDATE OR ABORT `JobNotifications` SET `type` = ?,`title` = ?,`message` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobNotification value) {
        stmt.bindLong(1, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobOfferId());
        }
        stmt.bindLong(7, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSort());
        }
        stmt.bindLong(9, value.getLocalId());
        // Parameter 10 feeds the WHERE clause, so the row is found by the model's current localId
        // and parameter 9 writes that same value back.
        stmt.bindLong(10, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JobNotifications";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JobNotifications WHERE local_id = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JobNotifications WHERE job_id = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(FOSJobNotification model) {
    // Rejects calls made inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT throws here, which skips setTransactionSuccessful so that
      // endTransaction rolls back.
      long _result = __insertionAdapterOfFOSJobNotification.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSJobNotification... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models share one transaction, so a failure on a later model also rolls back the
      // earlier ones; one id is returned per model.
      long[] _result = __insertionAdapterOfFOSJobNotification.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSJobNotification> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form but for a List.
      long[] _result = __insertionAdapterOfFOSJobNotification.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobNotification model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A model whose row is already gone deletes nothing and raises no error.
      __deletionAdapterOfFOSJobNotification.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobNotification... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every model is deleted in one transaction, so a failure rolls back the earlier deletes.
      __deletionAdapterOfFOSJobNotification.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSJobNotification model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total is the number of rows whose local_id matched, or 0 when none did.
      int _total = 0;
      _total += __updateAdapterOfFOSJobNotification.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public void deleteByLocalId(long localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
    // The argument is bound before the transaction opens.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocalId.release(_stmt);
    }
  }

  @Override
  public void deleteByJobId(long jobId) {
    __db.assertNotSuspendingTransaction();
    // jobId is a long here, while deleteByJobIds takes int values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, jobId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByJobId.release(_stmt);
    }
  }

  @Override
  public List<FOSJobNotification> getAll() {
    final String _sql = "SELECT * FROM JobNotifications";
    // The query has no parameters, hence an argument count of 0; the query object is released in
    // finally along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolving every column up front throws if any column is missing from the result.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The row count only sizes the list; rows are still read one by one.
      final List<FOSJobNotification> _result = new ArrayList<FOSJobNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobNotification _item;
        _item = new FOSJobNotification();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        // Nullable columns are checked with isNull first, so a NULL stays null instead of being
        // read as a number or string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Long _tmpJobHistoryId;
        if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
          _tmpJobHistoryId = null;
        } else {
          _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
        }
        _item.setJobHistoryId(_tmpJobHistoryId);
        final Long _tmpJobOfferId;
        if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
          _tmpJobOfferId = null;
        } else {
          _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
        }
        _item.setJobOfferId(_tmpJobOfferId);
        final int _tmpId;
        // id is read as an int, while local_id below is read as a long.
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
  public void deleteByJobIds(int[] jobIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list length varies per call, so the SQL is built and compiled each time instead of
    // using a shared statement. Three ids yield IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM JobNotifications WHERE job_id IN (");
    // A null array throws NullPointerException here, before any SQL runs.
    final int _inputSize = jobIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are filled from 1 in array order, with each int widened to long.
    for (int _item : jobIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSJobNotification executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      FOSJobNotification _result = null;
      // Only the first row is converted, and extra rows are ignored. An empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobNotificationFOSJobNotification(_cursor);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobNotification> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each row is converted by the same tolerant converter, so rows from a query selecting some
      // columns keep defaults for the rest.
      final List<FOSJobNotification> _result = new ArrayList<FOSJobNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobNotification _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobNotificationFOSJobNotification(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are listed, because every column maps directly to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Reads the row the cursor currently points at without moving it. getColumnIndex gives -1 for an
   * absent column, and that field is then skipped. A query selecting only title therefore yields
   * an entity whose other fields keep what new FOSJobNotification() gave them.
   */
  private FOSJobNotification __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobNotificationFOSJobNotification(
      @NonNull final Cursor cursor) {
    final int cursorIndexOfType = cursor.getColumnIndex("type");
    final int cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int cursorIndexOfMessage = cursor.getColumnIndex("message");
    final int cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    final int cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int cursorIndexOfId = cursor.getColumnIndex("id");
    final int cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobNotification _entity = new FOSJobNotification();
    // type, id and local_id are read with no null check, so a NULL in those columns gets no null
    // handling.
    if (cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    if (cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(cursorIndexOfTitle);
      }
      _entity.setTitle(_tmpTitle);
    }
    if (cursorIndexOfMessage != -1) {
      final String _tmpMessage;
      if (cursor.isNull(cursorIndexOfMessage)) {
        _tmpMessage = null;
      } else {
        _tmpMessage = cursor.getString(cursorIndexOfMessage);
      }
      _entity.setMessage(_tmpMessage);
    }
    if (cursorIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(cursorIndexOfJobId);
      }
      _entity.setJobId(_tmpJobId);
    }
    if (cursorIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(cursorIndexOfJobHistoryId);
      }
      _entity.setJobHistoryId(_tmpJobHistoryId);
    }
    if (cursorIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(cursorIndexOfJobOfferId);
      }
      _entity.setJobOfferId(_tmpJobOfferId);
    }
    if (cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(cursorIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    // local_id is read as a long and set even when the query selected no other columns.
    if (cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
