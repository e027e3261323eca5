/*
 * Persists checklist report job events in the SQLite table JobEventChecklistReports through Room,
 * mapping each entity's fifteen columns to and from statement parameters and cursor rows. The
 * constructor builds three statement adapters once: insert, delete and update. The write methods
 * then run them inside a database transaction, so a batch either commits whole or rolls back.
 * Reads come in two kinds. The fixed SELECTs by job and by job plus type map columns inline and
 * demand that every column be present. The raw-query methods use a shared converter that skips any
 * column the caller's query left out. All methods share the one RoomDatabase and block the calling
 * thread.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist.report;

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

/**
 * Implements the DAO interface over a single RoomDatabase; every public method checks the database
 * state before touching SQLite and releases its cursor or pooled statement in a finally block.
 */
@SuppressWarnings("unchecked")
public final class FOSChecklistReportJobEventDao_Impl implements FOSChecklistReportJobEventDao {
  /**
   * Database handle shared by every adapter and query below; transactions and assertions all go
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT adapter; Room compiles its SQL once and rebinds it for each entity passed in.
   */
  private final EntityInsertionAdapter<FOSChecklistReportJobEvent> __insertionAdapterOfFOSChecklistReportJobEvent;

  /**
   * DELETE adapter keyed only on local_id, so every other field of the passed entity is ignored
   * when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<FOSChecklistReportJobEvent> __deletionAdapterOfFOSChecklistReportJobEvent;

  /**
   * UPDATE adapter that rewrites every column of the row whose local_id matches the entity.
   */
  private final EntityDeletionOrUpdateAdapter<FOSChecklistReportJobEvent> __updateAdapterOfFOSChecklistReportJobEvent;

  /**
   * Wires the three adapters to the given database; no SQL runs until one of the DAO methods is
   * called.
   */
  public FOSChecklistReportJobEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSChecklistReportJobEvent = new EntityInsertionAdapter<FOSChecklistReportJobEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local_id of 0 into NULL, so an unsaved entity with local_id 0 lets
        // SQLite pick the key, while any non-zero local_id is stored as given and aborts on a
        // clash.
        return "INSERT OR ABORT INTO `JobEventChecklistReports` (`is_send`,`doNotSaveInDatabase`,`type`,`checklist_id`,`should_send`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSChecklistReportJobEvent value) {
        // Bind order must match the column list in createQuery: parameter 1 is is_send and
        // parameter 15 is local_id. Booleans are stored as 1 or 0.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.type);
        // Each nullable boxed id is bound as SQL NULL when absent rather than unboxed, which would
        // throw a NullPointerException.
        if (value.getChecklistId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChecklistId());
        }
        final int _tmp_2;
        _tmp_2 = value.isShouldSend() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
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
        // Latitude and longitude are always bound as doubles, so these columns never receive NULL
        // from this adapter.
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        stmt.bindLong(13, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSort());
        }
        // Passed through nullif in the SQL; for example, local_id 0 inserts a NULL key, and
        // local_id 17 inserts 17.
        stmt.bindLong(15, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSChecklistReportJobEvent = new EntityDeletionOrUpdateAdapter<FOSChecklistReportJobEvent>(__db) {
      @Override
      public String createQuery() {
        // Matches a single row by local_id; an entity whose local_id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `JobEventChecklistReports` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSChecklistReportJobEvent value) {
        // Only the key is bound; the single placeholder in the DELETE is local_id.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSChecklistReportJobEvent = new EntityDeletionOrUpdateAdapter<FOSChecklistReportJobEvent>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 15 are the new values and parameter 16 is the WHERE key, so the row is
        // found by the entity's own local_id.
        return "UPDATE OR ABORT `JobEventChecklistReports` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`checklist_id` = ?,`should_send` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSChecklistReportJobEvent value) {
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.type);
        if (value.getChecklistId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChecklistId());
        }
        final int _tmp_2;
        _tmp_2 = value.isShouldSend() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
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
        // SET value for local_id; because it equals the WHERE key, the row keeps its key.
        stmt.bindLong(15, value.getLocalId());
        // WHERE key: with local_id 17, the UPDATE touches only the row whose local_id is 17, or no
        // row if none exists.
        stmt.bindLong(16, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSChecklistReportJobEvent fosChecklistReportJobEvent) {
    // Room check run before blocking database work; it throws when called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Begins a transaction; if the insert throws, endTransaction runs without
    // setTransactionSuccessful and the work is rolled back.
    __db.beginTransaction();
    try {
      // Returns the row ID of the new row. A conflict under OR ABORT throws instead of returning.
      long _result = __insertionAdapterOfFOSChecklistReportJobEvent.insertAndReturnId(fosChecklistReportJobEvent);
      // Marks the transaction for commit; it must come after the insert succeeds and before
      // endTransaction.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSChecklistReportJobEvent... fosChecklistReportJobEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the third of five entities conflicts, the exception escapes before
      // setTransactionSuccessful, so the first two inserts are rolled back as well.
      long[] _result = __insertionAdapterOfFOSChecklistReportJobEvent.insertAndReturnIdsArray(fosChecklistReportJobEvents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSChecklistReportJobEvent> fosChecklistReportJobEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSChecklistReportJobEvent.insertAndReturnIdsArray(fosChecklistReportJobEvents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSChecklistReportJobEvent fosChecklistReportJobEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's local_id and executes the DELETE once.
      __deletionAdapterOfFOSChecklistReportJobEvent.handle(fosChecklistReportJobEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSChecklistReportJobEvent... fosChecklistReportJobEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSChecklistReportJobEvent.handleMultiple(fosChecklistReportJobEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed: 1 when a row with the entity's local_id exists, 0
   * otherwise.
   */
  @Override
  public int update(final FOSChecklistReportJobEvent fosChecklistReportJobEvent) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count of the executed UPDATE, which is added to the
      // running total.
      _total +=__updateAdapterOfFOSChecklistReportJobEvent.handle(fosChecklistReportJobEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every report row whose job_id equals jobId, in the order SQLite returns them; rows with
   * a NULL job_id never match.
   */
  @Override
  public List<FOSChecklistReportJobEvent> getChecklistReports(final long jobId) {
    final String _sql = "SELECT * FROM JobEventChecklistReports WHERE job_id = (?)";
    // Takes a pooled query object sized for one argument; it must go back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal; the cursor is owned here and closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up with getColumnIndexOrThrow, so a missing column fails the whole
      // call instead of leaving fields unset.
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
      final int _cursorIndexOfShouldSend = CursorUtil.getColumnIndexOrThrow(_cursor, "should_send");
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
      // Presized to the row count; a job with no rows yields an empty list, never null.
      final List<FOSChecklistReportJobEvent> _result = new ArrayList<FOSChecklistReportJobEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSChecklistReportJobEvent _item;
        _item = new FOSChecklistReportJobEvent();
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        // Any non-zero stored integer reads back as true, matching the 1 or 0 written by the
        // adapters.
        _tmpIsSend = _tmp != 0;
        _item.isSend = _tmpIsSend;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpChecklistId;
        // NULL columns become null boxed values; reading them with getInt would give 0 and lose
        // the difference.
        if (_cursor.isNull(_cursorIndexOfChecklistId)) {
          _tmpChecklistId = null;
        } else {
          _tmpChecklistId = _cursor.getInt(_cursorIndexOfChecklistId);
        }
        _item.setChecklistId(_tmpChecklistId);
        final boolean _tmpShouldSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShouldSend);
        _tmpShouldSend = _tmp_2 != 0;
        _item.setShouldSend(_tmpShouldSend);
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
        final Long _tmpChoiceItemId;
        if (_cursor.isNull(_cursorIndexOfChoiceItemId)) {
          _tmpChoiceItemId = null;
        } else {
          _tmpChoiceItemId = _cursor.getLong(_cursorIndexOfChoiceItemId);
        }
        _item.setChoiceItemId(_tmpChoiceItemId);
        final Long _tmpEventTime;
        if (_cursor.isNull(_cursorIndexOfEventTime)) {
          _tmpEventTime = null;
        } else {
          _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        }
        _item.setEventTime(_tmpEventTime);
        // Latitude and longitude are read directly with getDouble; a NULL stored here would read
        // back as 0.0.
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        // local_id is read as a long and set last, so each entity carries the key that update and
        // delete match on.
        _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both run whether the
      // mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row matching both jobId and type, or null when none match; if several match, only
   * the first row in cursor order is mapped.
   */
  @Override
  public FOSChecklistReportJobEvent getChecklistReport(final long jobId, final int type) {
    final String _sql = "SELECT * FROM JobEventChecklistReports WHERE job_id = (?) AND type = (?)";
    // Two arguments: index 1 is job_id and index 2 is type, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
      final int _cursorIndexOfShouldSend = CursorUtil.getColumnIndexOrThrow(_cursor, "should_send");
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
      final FOSChecklistReportJobEvent _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new FOSChecklistReportJobEvent();
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        _result.isSend = _tmpIsSend;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        _result.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpChecklistId;
        if (_cursor.isNull(_cursorIndexOfChecklistId)) {
          _tmpChecklistId = null;
        } else {
          _tmpChecklistId = _cursor.getInt(_cursorIndexOfChecklistId);
        }
        _result.setChecklistId(_tmpChecklistId);
        final boolean _tmpShouldSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShouldSend);
        _tmpShouldSend = _tmp_2 != 0;
        _result.setShouldSend(_tmpShouldSend);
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
        // No matching row: callers must handle null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSChecklistReportJobEvent executeRawQueryOneRow(final SupportSQLiteQuery query) {
    // Runs a caller-built query and maps only its first row; columns the query does not select are
    // left at the entity's constructed defaults.
    __db.assertNotSuspendingTransaction();
    // The query text and its arguments come fully from the caller; this DAO adds no table or
    // column checks of its own.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSChecklistReportJobEvent _result;
      // An empty result returns null; extra rows beyond the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistReportFOSChecklistReportJobEvent(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row of a caller-built query through the tolerant converter; an empty result gives
   * an empty list.
   */
  @Override
  public List<FOSChecklistReportJobEvent> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each row builds a new entity, so list items never share state.
      final List<FOSChecklistReportJobEvent> _result = new ArrayList<FOSChecklistReportJobEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSChecklistReportJobEvent _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistReportFOSChecklistReportJobEvent(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No Room type converters are needed, since every column maps to a primitive, a boxed number or
   * a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row to a new entity. It does not move the cursor, so callers
   * position it first with moveToFirst or moveToNext.
   */
  private FOSChecklistReportJobEvent __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistReportFOSChecklistReportJobEvent(
      final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing, which lets partial raw
    // queries map cleanly.
    final int _cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
    final int _cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfChecklistId = cursor.getColumnIndex("checklist_id");
    final int _cursorIndexOfShouldSend = cursor.getColumnIndex("should_send");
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
    final FOSChecklistReportJobEvent _entity = new FOSChecklistReportJobEvent();
    // Each column is guarded by its index. For example, SELECT local_id, is_send FROM
    // JobEventChecklistReports sets only those two fields, and the other thirteen keep their
    // defaults.
    if (_cursorIndexOfIsSend!= -1) {
      final boolean _tmpIsSend;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsSend);
      _tmpIsSend = _tmp != 0;
      _entity.isSend = _tmpIsSend;
    }
    if (_cursorIndexOfDoNotSaveInDatabase!= -1) {
      final boolean _tmpDoNotSaveInDatabase;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
      _tmpDoNotSaveInDatabase = _tmp_1 != 0;
      _entity.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
    }
    if (_cursorIndexOfType!= -1) {
      _entity.type = cursor.getInt(_cursorIndexOfType);
    }
    if (_cursorIndexOfChecklistId!= -1) {
      final Integer _tmpChecklistId;
      if (cursor.isNull(_cursorIndexOfChecklistId)) {
        _tmpChecklistId = null;
      } else {
        _tmpChecklistId = cursor.getInt(_cursorIndexOfChecklistId);
      }
      _entity.setChecklistId(_tmpChecklistId);
    }
    if (_cursorIndexOfShouldSend!= -1) {
      final boolean _tmpShouldSend;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfShouldSend);
      _tmpShouldSend = _tmp_2 != 0;
      _entity.setShouldSend(_tmpShouldSend);
    }
    if (_cursorIndexOfJobId!= -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      }
      _entity.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfJobHistoryId!= -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _entity.setJobHistoryId(_tmpJobHistoryId);
    }
    if (_cursorIndexOfJobOfferId!= -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _entity.setJobOfferId(_tmpJobOfferId);
    }
    if (_cursorIndexOfChoiceItemId!= -1) {
      final Long _tmpChoiceItemId;
      if (cursor.isNull(_cursorIndexOfChoiceItemId)) {
        _tmpChoiceItemId = null;
      } else {
        _tmpChoiceItemId = cursor.getLong(_cursorIndexOfChoiceItemId);
      }
      _entity.setChoiceItemId(_tmpChoiceItemId);
    }
    if (_cursorIndexOfEventTime!= -1) {
      final Long _tmpEventTime;
      if (cursor.isNull(_cursorIndexOfEventTime)) {
        _tmpEventTime = null;
      } else {
        _tmpEventTime = cursor.getLong(_cursorIndexOfEventTime);
      }
      _entity.setEventTime(_tmpEventTime);
    }
    if (_cursorIndexOfLatitude!= -1) {
      _entity.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
    }
    if (_cursorIndexOfLongitude!= -1) {
      _entity.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
    }
    if (_cursorIndexOfId!= -1) {
      _entity.setId(cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfSort!= -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_cursorIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    if (_cursorIndexOfLocalId!= -1) {
      _entity.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
    }
    // The returned entity is new and unattached; changes to it reach the table only through insert
    // or update.
    return _entity;
  }
}
