/*
 * Stores arrival time frame job events in the JobEventArrivalTimeFrames table through Room. The
 * constructor builds three statement adapters over the given database. Each write method wraps one
 * adapter call in its own transaction, and both raw query methods turn rows into events through
 * one shared cursor reader. Delete and update find the row by local id, while insert writes a
 * local id of zero as NULL. Reads map only the columns present in the result, so a partial
 * projection still yields an event, with default values in the other fields.
 */
package com.daltavia.bfantastic.app.application.db.models.job.arrival.event;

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
public final class FOSArrivalTimeFrameJobEventDao_Impl implements FOSArrivalTimeFrameJobEventDao {
  // The adapters and every method share this database, and each call opens and closes its own
  // transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSArrivalTimeFrameJobEvent> __insertionAdapterOfFOSArrivalTimeFrameJobEvent;

  private final EntityDeletionOrUpdateAdapter<FOSArrivalTimeFrameJobEvent> __deletionAdapterOfFOSArrivalTimeFrameJobEvent;

  private final EntityDeletionOrUpdateAdapter<FOSArrivalTimeFrameJobEvent> __updateAdapterOfFOSArrivalTimeFrameJobEvent;

  public FOSArrivalTimeFrameJobEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, a constraint conflict throws instead of replacing a row, and the caller's
    // transaction then rolls back. The last placeholder passes through nullif, so an unset local
    // id of 0 is written as NULL rather than as 0.
    this.__insertionAdapterOfFOSArrivalTimeFrameJobEvent = new EntityInsertionAdapter<FOSArrivalTimeFrameJobEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `JobEventArrivalTimeFrames` (`is_send`,`doNotSaveInDatabase`,`type`,`arrival_timeframe_id`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSArrivalTimeFrameJobEvent value) {
        // Booleans are stored as 1 or 0, and readEventFromCursor maps any nonzero value back to
        // true.
        stmt.bindLong(1, value.isSend ? 1L : 0L);
        stmt.bindLong(2, value.doNotSaveInDatabase ? 1L : 0L);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.getArrivalTimeFrameId());
        // Boxed fields may be null, so each one is bound with bindNull rather than unboxed, which
        // would throw a NullPointerException.
        if (value.getJobId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEventTime());
        }
        // Latitude and longitude are bound without a null branch, so they are never written as
        // NULL.
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindDouble(11, value.getLongitude());
        stmt.bindLong(12, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSort());
        }
        // Position 14 feeds the nullif in the insert SQL, and the binding order here must match
        // the column list in createQuery exactly.
        stmt.bindLong(14, value.getLocalId());
      }
    };
    // Deletes by local_id alone and ignores every other field of the passed event; a local id that
    // matches no row deletes nothing.
    this.__deletionAdapterOfFOSArrivalTimeFrameJobEvent = new EntityDeletionOrUpdateAdapter<FOSArrivalTimeFrameJobEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobEventArrivalTimeFrames` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSArrivalTimeFrameJobEvent value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // Rewrites every column of the row whose local_id matches. Fields that a partial query left at
    // their defaults overwrite the stored values.
    this.__updateAdapterOfFOSArrivalTimeFrameJobEvent = new EntityDeletionOrUpdateAdapter<FOSArrivalTimeFrameJobEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `JobEventArrivalTimeFrames` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`arrival_timeframe_id` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSArrivalTimeFrameJobEvent value) {
        stmt.bindLong(1, value.isSend ? 1L : 0L);
        stmt.bindLong(2, value.doNotSaveInDatabase ? 1L : 0L);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.getArrivalTimeFrameId());
        if (value.getJobId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEventTime());
        }
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindDouble(11, value.getLongitude());
        stmt.bindLong(12, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSort());
        }
        stmt.bindLong(14, value.getLocalId());
        // local_id is bound twice: position 14 sets it to its current value and position 15
        // selects the row in the WHERE clause, so update never changes the key.
        stmt.bindLong(15, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(FOSArrivalTimeFrameJobEvent obj) {
    // Room check that fails if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSArrivalTimeFrameJobEvent.insertAndReturnId(obj);
      // Marking success before endTransaction commits the work. If the insert throws, this line is
      // skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSArrivalTimeFrameJobEvent... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every event goes in within one transaction, so one aborted row undoes the whole batch. The
      // returned array holds the row ids in argument order.
      long[] _result = __insertionAdapterOfFOSArrivalTimeFrameJobEvent.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSArrivalTimeFrameJobEvent> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Works like the varargs insert but takes a List; an empty list inserts nothing and returns
      // an empty array.
      long[] _result = __insertionAdapterOfFOSArrivalTimeFrameJobEvent.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSArrivalTimeFrameJobEvent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this single event, and the row count it returns is discarded.
      __deletionAdapterOfFOSArrivalTimeFrameJobEvent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSArrivalTimeFrameJobEvent... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All events are deleted in one transaction, so a failure partway through also rolls back
      // the earlier deletes.
      __deletionAdapterOfFOSArrivalTimeFrameJobEvent.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSArrivalTimeFrameJobEvent obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total is the count of changed rows, 0 when no row carries the event's local_id. It is
      // returned only after the transaction is marked successful.
      _total += __updateAdapterOfFOSArrivalTimeFrameJobEvent.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSArrivalTimeFrameJobEvent executeRawQueryOneRow(SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, and no cancellation signal is passed. The caller's
    // SQL alone decides which columns come back.
    Cursor _cursor = DBUtil.query(__db, q, false, null);
    try {
      // Only the first row is mapped: any extra rows are ignored, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        return readEventFromCursor(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSArrivalTimeFrameJobEvent> executeRawQueryManyRow(SupportSQLiteQuery q) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, q, false, null);
    try {
      // Sizing the list to getCount avoids regrowth. An empty result returns an empty list, never
      // null.
      List<FOSArrivalTimeFrameJobEvent> _result = new ArrayList<FOSArrivalTimeFrameJobEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSArrivalTimeFrameJobEvent _item = readEventFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when mapping a row throws.
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a boolean, a number or a boxed
    // number.
    return Collections.emptyList();
  }

  // Maps the cursor's current row onto a new event. getColumnIndex returns -1 for a column missing
  // from the result, and that field then keeps the value the no-argument constructor left. For
  // example, a query that selects only local_id and type yields an event with just those two
  // fields set.
  private FOSArrivalTimeFrameJobEvent readEventFromCursor(Cursor _cursor) {
    final FOSArrivalTimeFrameJobEvent _obj = new FOSArrivalTimeFrameJobEvent();
    final int _cursorIndexOfIsSend = _cursor.getColumnIndex("is_send");
    if (_cursorIndexOfIsSend != -1) {
      final boolean _tmp;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
      _tmp = _tmp_1 != 0;
      _obj.isSend = _tmp;
    }
    final int _cursorIndexOfDoNotSaveInDatabase = _cursor.getColumnIndex("doNotSaveInDatabase");
    if (_cursorIndexOfDoNotSaveInDatabase != -1) {
      final boolean _tmp_2;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
      _tmp_2 = _tmp_3 != 0;
      _obj.doNotSaveInDatabase = _tmp_2;
    }
    final int _cursorIndexOfType = _cursor.getColumnIndex("type");
    if (_cursorIndexOfType != -1) {
      _obj.type = _cursor.getInt(_cursorIndexOfType);
    }
    final int _cursorIndexOfArrivalTimeFrameId = _cursor.getColumnIndex("arrival_timeframe_id");
    if (_cursorIndexOfArrivalTimeFrameId != -1) {
      _obj.setArrivalTimeFrameId(_cursor.getInt(_cursorIndexOfArrivalTimeFrameId));
    }
    final int _cursorIndexOfJobId = _cursor.getColumnIndex("job_id");
    if (_cursorIndexOfJobId != -1) {
      final Long _tmp_5;
      // NULL is checked first because getLong cannot represent it. The boxed Long keeps a missing
      // job id apart from a job id of 0.
      if (_cursor.isNull(_cursorIndexOfJobId)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getLong(_cursorIndexOfJobId);
      }
      _obj.setJobId(_tmp_5);
    }
    final int _cursorIndexOfJobHistoryId = _cursor.getColumnIndex("job_history_id");
    if (_cursorIndexOfJobHistoryId != -1) {
      final Long _tmp_6;
      if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _obj.setJobHistoryId(_tmp_6);
    }
    final int _cursorIndexOfJobOfferId = _cursor.getColumnIndex("job_offer_id");
    if (_cursorIndexOfJobOfferId != -1) {
      final Long _tmp_7;
      if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _obj.setJobOfferId(_tmp_7);
    }
    final int _cursorIndexOfChoiceItemId = _cursor.getColumnIndex("choice_item_id");
    if (_cursorIndexOfChoiceItemId != -1) {
      final Long _tmp_8;
      if (_cursor.isNull(_cursorIndexOfChoiceItemId)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getLong(_cursorIndexOfChoiceItemId);
      }
      _obj.setChoiceItemId(_tmp_8);
    }
    final int _cursorIndexOfEventTime = _cursor.getColumnIndex("event_time");
    if (_cursorIndexOfEventTime != -1) {
      final Long _tmp_9;
      if (_cursor.isNull(_cursorIndexOfEventTime)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getLong(_cursorIndexOfEventTime);
      }
      _obj.setEventTime(_tmp_9);
    }
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("lat");
    if (_cursorIndexOfLatitude != -1) {
      _obj.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
    }
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
    if (_cursorIndexOfLongitude != -1) {
      _obj.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
    }
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      _obj.setId(_cursor.getInt(_cursorIndexOfId));
    }
    // sort is read as a boxed Integer, so a NULL column stays null instead of becoming 0.
    final int _cursorIndexOfSort = _cursor.getColumnIndex("sort");
    if (_cursorIndexOfSort != -1) {
      final Integer _tmp_10;
      if (_cursor.isNull(_cursorIndexOfSort)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = _cursor.getInt(_cursorIndexOfSort);
      }
      _obj.setSort(_tmp_10);
    }
    final int _cursorIndexOfLocalId = _cursor.getColumnIndex("local_id");
    // local_id is read as a primitive long with no NULL check. It is the key that later delete and
    // update calls match on.
    if (_cursorIndexOfLocalId != -1) {
      final long _tmp_11;
      _tmp_11 = _cursor.getLong(_cursorIndexOfLocalId);
      _obj.setLocalId(_tmp_11);
    }
    return _obj;
  }
}
