/*
 * Stores and reads arrival time frame rows in the JobArrivalTimeFrames table through a Room
 * database. Three statement adapters, built once in the constructor, hold the insert, delete and
 * update SQL and bind an entity's fields to its placeholders. Each write method wraps one adapter
 * call in its own transaction. Reads build a fresh entity per row. The job id query resolves fixed
 * column indexes and fails on a missing column, while the raw query methods use a lenient
 * converter that skips absent columns.
 */
package com.daltavia.bfantastic.app.application.db.models.job.arrival;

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
public final class FOSJobArrivalTimeFrameDao_Impl implements FOSJobArrivalTimeFrameDao {
  // Shared by all three adapters and every method; each transaction and query runs on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobArrivalTimeFrame> __insertionAdapterOfFOSJobArrivalTimeFrame;

  private final EntityDeletionOrUpdateAdapter<FOSJobArrivalTimeFrame> __deletionAdapterOfFOSJobArrivalTimeFrame;

  private final EntityDeletionOrUpdateAdapter<FOSJobArrivalTimeFrame> __updateAdapterOfFOSJobArrivalTimeFrame;

  public FOSJobArrivalTimeFrameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobArrivalTimeFrame = new EntityInsertionAdapter<FOSJobArrivalTimeFrame>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow the column list. nullif turns a bound local id of 0 into
        // NULL, so an entity with local id 0 is written with NULL in local_id rather than 0. OR
        // ABORT makes a constraint clash fail this statement with an exception.
        return "INSERT OR ABORT INTO `JobArrivalTimeFrames` (`name`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobArrivalTimeFrame value) {
        // Nullable boxed fields are bound as SQL NULL when null, while id and local id are bound
        // directly with no null check.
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
    this.__deletionAdapterOfFOSJobArrivalTimeFrame = new EntityDeletionOrUpdateAdapter<FOSJobArrivalTimeFrame>(__db) {
      @Override
      public String createQuery() {
        // Only local_id picks the row, so the frame's other fields are ignored, and a local id
        // that matches no row deletes nothing.
        return "DELETE FROM `JobArrivalTimeFrames` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobArrivalTimeFrame value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobArrivalTimeFrame = new EntityDeletionOrUpdateAdapter<FOSJobArrivalTimeFrame>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 set every column, and placeholder 8 selects the row by local_id.
        return "UPDATE OR ABORT `JobArrivalTimeFrames` SET `name` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobArrivalTimeFrame value) {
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
        // The local id is bound twice, as the new value and as the WHERE key, so the matched row
        // keeps its local_id. Changing an entity's local id makes the update target a different
        // row.
        stmt.bindLong(8, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(FOSJobArrivalTimeFrame arg0) {
    // Throws if called inside a suspending transaction. The success flag is set only after the
    // insert returns, so an exception leaves it unset and endTransaction in the finally block
    // rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobArrivalTimeFrame.insertAndReturnId(arg0);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSJobArrivalTimeFrame... arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All frames go in one transaction, so one failure rolls back the whole batch. The ids come
      // back in argument order.
      long[] _result = __insertionAdapterOfFOSJobArrivalTimeFrame.insertAndReturnIdsArray(arg0);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSJobArrivalTimeFrame> arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs insert, taking a list instead.
      long[] _result = __insertionAdapterOfFOSJobArrivalTimeFrame.insertAndReturnIdsArray(arg0);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobArrivalTimeFrame arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobArrivalTimeFrame.handle(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobArrivalTimeFrame... arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every frame is deleted inside the same transaction, so a failure part way through removes
      // none of them.
      __deletionAdapterOfFOSJobArrivalTimeFrame.handleMultiple(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSJobArrivalTimeFrame arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is returned; it is 0 when no row has this local id.
      int _total = __updateAdapterOfFOSJobArrivalTimeFrame.handle(arg0);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobArrivalTimeFrame> getAllByJobId(long id) {
    // A row whose job_id is NULL never equals the bound id, so such rows are never returned.
    final String _sql = "SELECT * FROM JobArrivalTimeFrames WHERE job_id = (?)";
    // The statement comes from a shared pool and must be handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop. A missing column throws here instead of
      // leaving a field unset.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized from the row count. When nothing matches, the result is an empty list, not null.
      final List<FOSJobArrivalTimeFrame> _result = new ArrayList<FOSJobArrivalTimeFrame>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobArrivalTimeFrame _item;
        _item = new FOSJobArrivalTimeFrame();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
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
        // id is read as an int and local_id as a long, and neither has a NULL branch like the
        // nullable fields.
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
      // Closing the cursor and releasing the pooled statement both run even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobArrivalTimeFrame executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped; further rows are ignored, and an empty result gives null.
      if(cursor.moveToFirst()) {
        final FOSJobArrivalTimeFrame _result;
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobArrivalFOSJobArrivalTimeFrame(cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      // Only the cursor is closed here; the query object passed in is not released by this method.
      cursor.close();
    }
  }

  @Override
  public List<FOSJobArrivalTimeFrame> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // An empty result gives an empty list.
      final List<FOSJobArrivalTimeFrame> _result = new ArrayList<FOSJobArrivalTimeFrame>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FOSJobArrivalTimeFrame _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobArrivalFOSJobArrivalTimeFrame(cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, since every column maps to a string or integer field.
    return Collections.emptyList();
  }

  private FOSJobArrivalTimeFrame __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobArrivalFOSJobArrivalTimeFrame(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and each field below is set
    // only when its column is present. For example, a query selecting only local_id and name
    // leaves the job ids, id and sort at whatever the no-argument constructor gives them.
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobArrivalTimeFrame _item;
    _item = new FOSJobArrivalTimeFrame();
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    final Long _tmpJobId;
    if (_cursorIndexOfJobId != -1) {
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      }
      _item.setJobId(_tmpJobId);
    }
    final Long _tmpJobHistoryId;
    if (_cursorIndexOfJobHistoryId != -1) {
      if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _item.setJobHistoryId(_tmpJobHistoryId);
    }
    final Long _tmpJobOfferId;
    if (_cursorIndexOfJobOfferId != -1) {
      if (cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _item.setJobOfferId(_tmpJobOfferId);
    }
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getInt(_cursorIndexOfId));
    }
    final Integer _tmpSort;
    if (_cursorIndexOfSort != -1) {
      if (cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_cursorIndexOfSort);
      }
      _item.setSort(_tmpSort);
    }
    if (_cursorIndexOfLocalId != -1) {
      _item.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
    }
    // Only the cursor's current row is read, and the cursor position is left where the caller put
    // it.
    return _item;
  }
}
