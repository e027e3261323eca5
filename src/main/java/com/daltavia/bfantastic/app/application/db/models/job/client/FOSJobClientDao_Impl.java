/*
 * Implements the JobClients data access on a RoomDatabase. The constructor builds three statement
 * adapters once; each holds the SQL and the binding of entity fields to parameters for insert,
 * delete or update. Each write method runs its adapter inside its own transaction. getByJobId
 * binds the job id to a pooled query and maps one row by required column names. The raw-query
 * methods map rows through entityFromCursor, which skips any column the query did not return.
 * Delete and update match rows by local_id alone.
 */
package com.daltavia.bfantastic.app.application.db.models.job.client;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobClientDao_Impl implements FOSJobClientDao {
  // This is the shared handle. Every method checks transaction state against it and opens its
  // transactions or cursors on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobClient> __insertionAdapterOfFOSJobClient;

  private final EntityDeletionOrUpdateAdapter<FOSJobClient> __deletionAdapterOfFOSJobClient;

  private final EntityDeletionOrUpdateAdapter<FOSJobClient> __updateAdapterOfFOSJobClient;

  public FOSJobClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds nine parameters in the order of the column list. Booleans go in as 1 or 0, and any
    // null boxed field or name goes in as SQL NULL.
    this.__insertionAdapterOfFOSJobClient = new EntityInsertionAdapter<FOSJobClient>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL, so a client whose local id is still 0 is
        // inserted with NULL in local_id rather than 0. OR ABORT makes a constraint clash throw
        // instead of replacing an existing row.
        return "INSERT OR ABORT INTO `JobClients` (`stop_sms_channel`,`stop_phone_channel`,`name`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobClient value) {
        final int _tmp;
        // Both flags are stored as integers, true as 1 and false as 0. The read paths treat any
        // non-zero value as true.
        _tmp = value.isStopSMSChannel() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStopPhoneChannel() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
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
        // id and local id are bound directly with no null branch, unlike the job, history and
        // offer ids and sort.
        stmt.bindLong(7, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSort());
        }
        stmt.bindLong(9, value.getLocalId());
      }
    };
    // Delete matches on local_id only. A model whose local id matches no stored row deletes
    // nothing and does not throw.
    this.__deletionAdapterOfFOSJobClient = new EntityDeletionOrUpdateAdapter<FOSJobClient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobClients` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobClient value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobClient = new EntityDeletionOrUpdateAdapter<FOSJobClient>(__db) {
      @Override
      public String createQuery() {
        // local_id appears both in SET and in WHERE, and both slots get the same value. The key
        // therefore never changes, and the target row must already carry that local id.
        return "UPDATE OR ABORT `JobClients` SET `stop_sms_channel` = ?,`stop_phone_channel` = ?,`name` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobClient value) {
        final int _tmp;
        _tmp = value.isStopSMSChannel() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStopPhoneChannel() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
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
        // Slot 10 is the WHERE parameter. For example, a client with local id 7 binds 7 to slots 9
        // and 10 and rewrites row 7 in place.
        stmt.bindLong(10, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(FOSJobClient model) {
    // Each write opens its own transaction. setTransactionSuccessful is reached only if the
    // adapter call returns, so an exception makes endTransaction roll the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the newly inserted row.
      long _result = __insertionAdapterOfFOSJobClient.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSJobClient... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models are inserted under one transaction, so if any insert aborts, none are
      // committed. The returned ids follow the order of the models.
      long[] _result = __insertionAdapterOfFOSJobClient.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSJobClient> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form but takes a list. An empty list inserts nothing and returns an
      // empty array.
      long[] _result = __insertionAdapterOfFOSJobClient.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobClient model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were deleted, but this void method discards that count.
      __deletionAdapterOfFOSJobClient.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobClient... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model is deleted by its own local id inside the single transaction, so a failure part
      // way undoes the earlier deletes too.
      __deletionAdapterOfFOSJobClient.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSJobClient model) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total is the number of rows changed. It is 0 when no stored row has the model's local id.
      _total += __updateAdapterOfFOSJobClient.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSJobClient getByJobId(long jobId) {
    // This is the query declared on FOSJobClientDao, with the table name written out. The job id
    // is its only argument.
    final String _sql = "SELECT * FROM JobClients WHERE job_id = (?) LIMIT 1";
    // acquire takes a statement sized for one argument from Room's pool. The finally block
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if a column is missing from the result, unlike entityFromCursor, which
      // tolerates missing columns.
      final int _cursorIndexOfStopSMSChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_sms_channel");
      final int _cursorIndexOfStopPhoneChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_phone_channel");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSJobClient _result;
      // Only the first row is mapped, and no matching row gives null. There is no ORDER BY, so
      // when one job has several clients, which one is returned is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new FOSJobClient();
        final boolean _tmpStopSMSChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStopSMSChannel);
        _tmpStopSMSChannel = _tmp != 0;
        _result.setStopSMSChannel(_tmpStopSMSChannel);
        final boolean _tmpStopPhoneChannel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStopPhoneChannel);
        _tmpStopPhoneChannel = _tmp_1 != 0;
        _result.setStopPhoneChannel(_tmpStopPhoneChannel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _result.setJobId(_tmpJobId);
        final Long _tmpJobHistoryId;
        if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
          _tmpJobHistoryId = null;
        } else {
          _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
        }
        _result.setJobHistoryId(_tmpJobHistoryId);
        final Long _tmpJobOfferId;
        if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
          _tmpJobOfferId = null;
        } else {
          _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
        }
        _result.setJobOfferId(_tmpJobOfferId);
        final int _tmpId;
        // id is read as an int and local_id as a long, matching the setter types.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobClient executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller supplies and keeps ownership of the query; only the cursor is closed here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Any rows after the first are ignored, and an empty result gives null.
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
  public List<FOSJobClient> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is pre-sized with getCount. A query with no rows returns an empty list, not null.
      final List<FOSJobClient> _result = new ArrayList<FOSJobClient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobClient _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, because every column maps to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the row the cursor is currently on; the caller positions the cursor. getColumnIndex
  // returns -1 for an absent column, and that column's setter is then skipped, so its field keeps
  // the value a new FOSJobClient holds. For example, a raw query selecting only local_id and name
  // yields clients with both flags false and the other inherited fields untouched.
  private FOSJobClient entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfStopSMSChannel = _cursor.getColumnIndex("stop_sms_channel");
    final int _cursorIndexOfStopPhoneChannel = _cursor.getColumnIndex("stop_phone_channel");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfJobId = _cursor.getColumnIndex("job_id");
    final int _cursorIndexOfJobHistoryId = _cursor.getColumnIndex("job_history_id");
    final int _cursorIndexOfJobOfferId = _cursor.getColumnIndex("job_offer_id");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = _cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = _cursor.getColumnIndex("local_id");
    final FOSJobClient _item;
    _item = new FOSJobClient();
    final boolean _tmpStopSMSChannel;
    // A present flag column reads as true for any non-zero integer, for example 2 gives true.
    if (_cursorIndexOfStopSMSChannel != -1) {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfStopSMSChannel);
      _tmpStopSMSChannel = _tmp != 0;
      _item.setStopSMSChannel(_tmpStopSMSChannel);
    }
    final boolean _tmpStopPhoneChannel;
    if (_cursorIndexOfStopPhoneChannel != -1) {
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfStopPhoneChannel);
      _tmpStopPhoneChannel = _tmp_1 != 0;
      _item.setStopPhoneChannel(_tmpStopPhoneChannel);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      // A present column holding NULL still calls the setter with null. An absent column skips the
      // setter entirely.
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    final Long _tmpJobId;
    if (_cursorIndexOfJobId != -1) {
      if (_cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
      }
      _item.setJobId(_tmpJobId);
    }
    final Long _tmpJobHistoryId;
    if (_cursorIndexOfJobHistoryId != -1) {
      if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _item.setJobHistoryId(_tmpJobHistoryId);
    }
    final Long _tmpJobOfferId;
    if (_cursorIndexOfJobOfferId != -1) {
      if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _item.setJobOfferId(_tmpJobOfferId);
    }
    final int _tmpId;
    if (_cursorIndexOfId != -1) {
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    final Integer _tmpSort;
    if (_cursorIndexOfSort != -1) {
      if (_cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
      }
      _item.setSort(_tmpSort);
    }
    final long _tmpLocalId;
    if (_cursorIndexOfLocalId != -1) {
      _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
      _item.setLocalId(_tmpLocalId);
    }
    // clientContacts is never read from the cursor. FOSJobClient.getClientContacts fills it later
    // on demand.
    return _item;
  }
}
