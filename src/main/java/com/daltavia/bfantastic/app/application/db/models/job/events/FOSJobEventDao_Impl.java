/*
 * Stores job events in the JobEvents table of a Room database and reads them back. The constructor
 * builds three statement adapters once, all on the shared database: an insert, a delete keyed on
 * local_id, and an update keyed on local_id. Each write method runs its adapter call inside a
 * transaction and marks the transaction successful only after the call returns, so an exception
 * rolls the write back. The two raw-query methods run a query the caller supplies and turn each
 * row into an event through readEvent, which fills only the columns that query returns.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobEventDao_Impl implements FOSJobEventDao {
  // Shared by every adapter and method, and each write method opens and ends its own transaction
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobEvent> __insertionAdapterOfFOSJobEvent;

  private final EntityDeletionOrUpdateAdapter<FOSJobEvent> __deletionAdapterOfFOSJobEvent;

  private final EntityDeletionOrUpdateAdapter<FOSJobEvent> __updateAdapterOfFOSJobEvent;

  public FOSJobEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobEvent = new EntityInsertionAdapter<FOSJobEvent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict throw instead of replacing the row.
        // nullif(?, 0) writes NULL in place of a zero local id: an event with localId 0 is
        // inserted with local_id NULL, while localId 7 is inserted as 7.
        return "INSERT OR ABORT INTO `JobEvents` (`is_send`,`doNotSaveInDatabase`,`type`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobEvent value) {
        final int _tmp;
        // Booleans are stored as 1 or 0, and readEvent turns any non-zero value back into true.
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.type);
        // Boxed values are unboxed only after the null check, so a null id is written as SQL NULL
        // instead of throwing.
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
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEventTime());
        }
        // Latitude, longitude, id and local id are bound without a null check, unlike the boxed
        // fields above.
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        stmt.bindLong(11, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSort());
        }
        stmt.bindLong(13, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobEvent = new EntityDeletionOrUpdateAdapter<FOSJobEvent>(__db) {
      @Override
      public String createQuery() {
        // Only local_id identifies the row, so the other fields of the event passed in have no
        // effect on which row is deleted.
        return "DELETE FROM `JobEvents` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobEvent value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobEvent = new EntityDeletionOrUpdateAdapter<FOSJobEvent>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, local_id included, and the 14th parameter supplies the WHERE
        // key.
        return "UPDATE OR ABORT `JobEvents` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobEvent value) {
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.type);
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
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEventTime());
        }
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        stmt.bindLong(11, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSort());
        }
        stmt.bindLong(13, value.getLocalId());
        // Parameters 13 and 14 both take the same local id, so the matched row keeps its key and
        // every other column is overwritten.
        stmt.bindLong(14, value.getLocalId());
      }
    };
  }

  // Returns the row id reported for the insert. If the insert throws, for example on an ABORT
  // conflict, setTransactionSuccessful is skipped and endTransaction rolls it back.
  @Override
  public long insert(final FOSJobEvent jobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobEvent.insertAndReturnId(jobEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All events go in one transaction, so a failure on any of them rolls back the whole batch. The
  // returned ids follow the order of the arguments.
  @Override
  public long[] insert(final FOSJobEvent... jobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobEvent.insertAndReturnIdsArray(jobEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs insert, taking a list: one transaction for all elements, with ids returned
  // in list order.
  @Override
  public long[] insertAll(final List<FOSJobEvent> jobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobEvent.insertAndReturnIdsArray(jobEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // An event whose local id matches no row changes nothing and raises no error.
  @Override
  public void delete(final FOSJobEvent jobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobEvent.handle(jobEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All deletions share one transaction, so they succeed or roll back together.
  @Override
  public void delete(final FOSJobEvent... jobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobEvent.handleMultiple(jobEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no row has the event's local id.
  @Override
  public int update(final FOSJobEvent jobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfFOSJobEvent.handle(jobEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads only the first row and returns null when the query yields no rows. The finally block
  // closes the cursor even if mapping the row throws.
  @Override
  public FOSJobEvent executeRawQueryOneRow(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return readEvent(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobEvent> executeRawQueryManyRow(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<FOSJobEvent> _result = new ArrayList<FOSJobEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobEvent _item;
        _item = readEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports that none of this table's columns need type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up each column by name. An index of -1 means the query did not select that column, and
  // the matching field keeps its value from the new FOSJobEvent. For example, "SELECT local_id,
  // type FROM JobEvents" fills only localId and type.
  private FOSJobEvent readEvent(final Cursor _cursor) {
    final FOSJobEvent _item;
    final int _cursorIndexOfIsSend = _cursor.getColumnIndex("is_send");
    final int _cursorIndexOfDoNotSaveInDatabase = _cursor.getColumnIndex("doNotSaveInDatabase");
    final int _cursorIndexOfType = _cursor.getColumnIndex("type");
    final int _cursorIndexOfJobId = _cursor.getColumnIndex("job_id");
    final int _cursorIndexOfJobHistoryId = _cursor.getColumnIndex("job_history_id");
    final int _cursorIndexOfJobOfferId = _cursor.getColumnIndex("job_offer_id");
    final int _cursorIndexOfChoiceItemId = _cursor.getColumnIndex("choice_item_id");
    final int _cursorIndexOfEventTime = _cursor.getColumnIndex("event_time");
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("lat");
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = _cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = _cursor.getColumnIndex("local_id");
    _item = new FOSJobEvent();
    if (_cursorIndexOfIsSend != -1) {
      final boolean _tmp;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
      _tmp = _tmp_1 != 0;
      _item.isSend = _tmp;
    }
    if (_cursorIndexOfDoNotSaveInDatabase != -1) {
      final boolean _tmp_2;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
      _tmp_2 = _tmp_3 != 0;
      _item.doNotSaveInDatabase = _tmp_2;
    }
    if (_cursorIndexOfType != -1) {
      _item.type = _cursor.getInt(_cursorIndexOfType);
    }
    if (_cursorIndexOfJobId != -1) {
      final Long _tmp_4;
      // A SQL NULL becomes a null Long, not 0, so a missing id read back stays distinguishable
      // from an id of 0.
      if (_cursor.isNull(_cursorIndexOfJobId)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getLong(_cursorIndexOfJobId);
      }
      _item.setJobId(_tmp_4);
    }
    if (_cursorIndexOfJobHistoryId != -1) {
      final Long _tmp_5;
      if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _item.setJobHistoryId(_tmp_5);
    }
    if (_cursorIndexOfJobOfferId != -1) {
      final Long _tmp_6;
      if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _item.setJobOfferId(_tmp_6);
    }
    if (_cursorIndexOfChoiceItemId != -1) {
      final Long _tmp_7;
      if (_cursor.isNull(_cursorIndexOfChoiceItemId)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getLong(_cursorIndexOfChoiceItemId);
      }
      _item.setChoiceItemId(_tmp_7);
    }
    if (_cursorIndexOfEventTime != -1) {
      final Long _tmp_8;
      if (_cursor.isNull(_cursorIndexOfEventTime)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getLong(_cursorIndexOfEventTime);
      }
      _item.setEventTime(_tmp_8);
    }
    // Latitude and longitude are read with getDouble and no null check, which mirrors how they are
    // bound.
    if (_cursorIndexOfLatitude != -1) {
      _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
    }
    if (_cursorIndexOfLongitude != -1) {
      _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
    }
    if (_cursorIndexOfId != -1) {
      // The id column is read with getInt although the adapters bind it with bindLong.
      _item.setId(_cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfSort != -1) {
      final Integer _tmp_9;
      if (_cursor.isNull(_cursorIndexOfSort)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getInt(_cursorIndexOfSort);
      }
      _item.setSort(_tmp_9);
    }
    if (_cursorIndexOfLocalId != -1) {
      _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
    }
    return _item;
  }
}
