/*
 * Maps FOSJobSummary objects to rows of the JobSummaries table and back, through the RoomDatabase
 * given to the constructor. The constructor builds three statement adapters once (insert, delete
 * by local_id, and update by local_id). Each write method wraps one adapter call in a transaction
 * that is marked successful only if the call returns without throwing. Reads either run a fixed
 * query by job id, which needs every column present, or run a caller-built query whose rows go
 * through a converter that tolerates missing columns. Booleans are stored as 0/1 integers, and
 * null boxed fields are stored as SQL NULL.
 */
package com.daltavia.bfantastic.app.application.db.models.job.summary;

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

public final class FOSJobSummaryDao_Impl implements FOSJobSummaryDao {
  /**
   * Used by every read and write method below for statements, cursors and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 15 columns and is reused by the single, vararg and list inserts.
   */
  private final EntityInsertionAdapter<FOSJobSummary> __insertionAdapterOfFOSJobSummary;

  /**
   * Reads only local_id from the entity, so a delete removes whichever row has that local_id,
   * whatever the other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<FOSJobSummary> __deletionAdapterOfFOSJobSummary;

  /**
   * Rewrites every column of the row matched by local_id.
   */
  private final EntityDeletionOrUpdateAdapter<FOSJobSummary> __updateAdapterOfFOSJobSummary;

  public FOSJobSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobSummary = new EntityInsertionAdapter<FOSJobSummary>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indices below. nullif turns a local id of 0 into
        // NULL, so an entity whose local id is still 0 is written with local_id NULL rather than
        // 0. OR ABORT makes a constraint conflict throw and undoes this statement.
        return "INSERT OR ABORT INTO `JobSummaries` (`is_send`,`doNotSaveInDatabase`,`type`,`comment`,`money_collected`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobSummary value) {
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // type is bound as is with no null branch, so it is never written as NULL.
        stmt.bindLong(3, value.type);
        // Boxed fields are checked first and a null is written as SQL NULL, since the typed bind
        // methods take a value, not null.
        if (value.getComment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment());
        }
        if (value.getMoneyCollected() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getMoneyCollected());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEventTime());
        }
        // Latitude, longitude and id are bound with no null check. Only comment, money collected,
        // the four id links, event time and sort can be written as NULL.
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        stmt.bindLong(13, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSort());
        }
        // A value of 0 here becomes NULL through the nullif in the query.
        stmt.bindLong(15, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobSummary = new EntityDeletionOrUpdateAdapter<FOSJobSummary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobSummaries` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobSummary value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobSummary = new EntityDeletionOrUpdateAdapter<FOSJobSummary>(__db) {
      @Override
      public String createQuery() {
        // local_id appears twice: as a column to set (index 15) and in the WHERE clause (index
        // 16).
        return "UPDATE OR ABORT `JobSummaries` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`comment` = ?,`money_collected` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobSummary value) {
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.type);
        if (value.getComment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment());
        }
        if (value.getMoneyCollected() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getMoneyCollected());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEventTime());
        }
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        stmt.bindLong(13, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSort());
        }
        stmt.bindLong(15, value.getLocalId());
        // Both placeholders get the same local id: the first writes it back unchanged and the
        // second selects the row. There is no nullif here, so a local id of 0 matches a stored 0,
        // not NULL.
        stmt.bindLong(16, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobSummary event) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. If the insert throws, setTransactionSuccessful
      // is skipped and endTransaction in the finally block rolls back.
      long _result = __insertionAdapterOfFOSJobSummary.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobSummary... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in argument order. One failing row throws and rolls back the whole batch, so
      // none of the rows are kept.
      long[] _result = __insertionAdapterOfFOSJobSummary.insertAndReturnIdsArray(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobSummary> event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves like the vararg insert: one transaction for the whole list, ids in list order.
      long[] _result = __insertionAdapterOfFOSJobSummary.insertAndReturnIdsArray(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobSummary event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with no matching local_id changes nothing and does not throw. The affected-row
      // count is discarded.
      __deletionAdapterOfFOSJobSummary.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobSummary... event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so a failure part way through leaves every row in
      // place.
      __deletionAdapterOfFOSJobSummary.handleMultiple(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobSummary event) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows whose local_id matched, so 0 means no such row existed
      // and nothing was written.
      _total +=__updateAdapterOfFOSJobSummary.handle(event);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSJobSummary getByJobId(final long jobId) {
    // Only one matching row is read. With no ORDER BY, the query does not fix which row comes back
    // when several share a job id.
    final String _sql = "SELECT * FROM JobSummaries WHERE job_id = (?) LIMIT 1";
    // Pooled statement with one argument slot. It is released in the finally block so it can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    // Reads straight from the database cursor, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if any column is absent, unlike the converter used for raw queries.
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfMoneyCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "money_collected");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfChoiceItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_item_id");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSJobSummary _result;
      // No matching row yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new FOSJobSummary();
        final int _tmp;
        // Any nonzero stored integer reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _result.isSend = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _result.doNotSaveInDatabase = _tmp_1 != 0;
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final String _tmpComment;
        // isNull is checked before reading, so a NULL column stays null in the object instead of
        // being read as an ordinary value.
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmpComment);
        final Double _tmpMoneyCollected;
        if (_cursor.isNull(_cursorIndexOfMoneyCollected)) {
          _tmpMoneyCollected = null;
        } else {
          _tmpMoneyCollected = _cursor.getDouble(_cursorIndexOfMoneyCollected);
        }
        _result.setMoneyCollected(_tmpMoneyCollected);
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
        final Long _tmpChoiceItemId;
        if (_cursor.isNull(_cursorIndexOfChoiceItemId)) {
          _tmpChoiceItemId = null;
        } else {
          _tmpChoiceItemId = _cursor.getLong(_cursorIndexOfChoiceItemId);
        }
        _result.setChoiceItemId(_tmpChoiceItemId);
        final Long _tmpEventTime;
        if (_cursor.isNull(_cursorIndexOfEventTime)) {
          _tmpEventTime = null;
        } else {
          _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        }
        _result.setEventTime(_tmpEventTime);
        // Latitude, longitude, id and local id are read with no null check.
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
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
      // The cursor is closed and the statement returned on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobSummary executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query decides which columns come back, and the converter fills only those it
    // finds.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSJobSummary _result;
      // Only the first row is converted. Any further rows are ignored, and an empty result gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobSummaryFOSJobSummary(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobSummary> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized from the row count. A query with no rows gives an empty list, never null.
      final List<FOSJobSummary> _result = new ArrayList<FOSJobSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobSummary _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobSummaryFOSJobSummary(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Every field is bound and read with the plain SQLite typed calls, so no extra type converters
   * are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds one entity from the cursor's current row without moving the cursor, so callers must
   * position it first. getColumnIndex returns -1 for a column the query did not select, and such
   * fields keep the defaults of a new FOSJobSummary. For example, SELECT local_id, comment FROM
   * JobSummaries sets only localId and comment. Nullable columns still get the same isNull check
   * as in getByJobId.
   */
  private FOSJobSummary __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobSummaryFOSJobSummary(
      final Cursor cursor) {
    final int _cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
    final int _cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfComment = cursor.getColumnIndex("comment");
    final int _cursorIndexOfMoneyCollected = cursor.getColumnIndex("money_collected");
    final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _cursorIndexOfChoiceItemId = cursor.getColumnIndex("choice_item_id");
    final int _cursorIndexOfEventTime = cursor.getColumnIndex("event_time");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("lat");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobSummary _item;
    _item = new FOSJobSummary();
    if (_cursorIndexOfIsSend != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsSend);
      _item.isSend = _tmp != 0;
    }
    if (_cursorIndexOfDoNotSaveInDatabase != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
      _item.doNotSaveInDatabase = _tmp_1 != 0;
    }
    if (_cursorIndexOfType != -1) {
      _item.type = cursor.getInt(_cursorIndexOfType);
    }
    if (_cursorIndexOfComment != -1) {
      final String _tmpComment;
      if (cursor.isNull(_cursorIndexOfComment)) {
        _tmpComment = null;
      } else {
        _tmpComment = cursor.getString(_cursorIndexOfComment);
      }
      _item.setComment(_tmpComment);
    }
    if (_cursorIndexOfMoneyCollected != -1) {
      final Double _tmpMoneyCollected;
      if (cursor.isNull(_cursorIndexOfMoneyCollected)) {
        _tmpMoneyCollected = null;
      } else {
        _tmpMoneyCollected = cursor.getDouble(_cursorIndexOfMoneyCollected);
      }
      _item.setMoneyCollected(_tmpMoneyCollected);
    }
    if (_cursorIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      }
      _item.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _item.setJobHistoryId(_tmpJobHistoryId);
    }
    if (_cursorIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _item.setJobOfferId(_tmpJobOfferId);
    }
    if (_cursorIndexOfChoiceItemId != -1) {
      final Long _tmpChoiceItemId;
      if (cursor.isNull(_cursorIndexOfChoiceItemId)) {
        _tmpChoiceItemId = null;
      } else {
        _tmpChoiceItemId = cursor.getLong(_cursorIndexOfChoiceItemId);
      }
      _item.setChoiceItemId(_tmpChoiceItemId);
    }
    if (_cursorIndexOfEventTime != -1) {
      final Long _tmpEventTime;
      if (cursor.isNull(_cursorIndexOfEventTime)) {
        _tmpEventTime = null;
      } else {
        _tmpEventTime = cursor.getLong(_cursorIndexOfEventTime);
      }
      _item.setEventTime(_tmpEventTime);
    }
    if (_cursorIndexOfLatitude != -1) {
      _item.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
    }
    if (_cursorIndexOfLongitude != -1) {
      _item.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
    }
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfSort != -1) {
      final Integer _tmpSort;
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
    return _item;
  }
}
