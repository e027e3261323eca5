/*
 * Persists attachment event records in the JobEventAttachments table of a RoomDatabase and reads
 * them back as FOSLocalAttachmentJobEvent objects. Writes go through two entity adapters (one
 * insert adapter and one adapter each for delete and update) plus one shared UPDATE statement, all
 * built once in the constructor and each run inside its own begin/setSuccessful/end transaction on
 * the shared database handle. Reads bind arguments to a pooled query, walk the cursor and copy the
 * 22 columns into fresh entities field by field. Fixed queries demand every column, while the
 * raw-query path tolerates missing ones. Every acquired statement, query and cursor is released in
 * a finally block.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.attachment;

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

/**
 * Implements FOSAttachmentJobEventDao. Instances hold no per-call state beyond the database handle
 * and the prepared adapters, so callers may reuse one instance for many operations.
 */
public final class FOSAttachmentJobEventDao_Impl implements FOSAttachmentJobEventDao {
  /**
   * Database handle shared by every method. It supplies the transactions that wrap writes and the
   * connection that runs reads, so all adapters below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement for one entity at a time. It is used by all three insert
   * methods, which differ only in how many entities they pass.
   */
  private final EntityInsertionAdapter<FOSLocalAttachmentJobEvent> __insertionAdapterOfFOSLocalAttachmentJobEvent;

  /**
   * Deletes by the local_id key alone. Every other field of the passed entity is ignored, so an
   * object with only its local id set deletes the same row as a fully loaded one.
   */
  private final EntityDeletionOrUpdateAdapter<FOSLocalAttachmentJobEvent> __deletionAdapterOfFOSLocalAttachmentJobEvent;

  /**
   * Rewrites every column of the row whose local_id matches the entity. The key appears both in
   * the SET list and in the WHERE clause, so the entity must carry the local id of an existing row
   * or nothing is changed.
   */
  private final EntityDeletionOrUpdateAdapter<FOSLocalAttachmentJobEvent> __updateAdapterOfFOSLocalAttachmentJobEvent;

  /**
   * Single reusable statement behind updateAttachmentHideButtonState. Sharing it avoids
   * recompiling the SQL on each call, which is why every acquire below is paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentHideButtonState;

  public FOSAttachmentJobEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSLocalAttachmentJobEvent = new EntityInsertionAdapter<FOSLocalAttachmentJobEvent>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 22 follow this column list exactly, and bind() fills them in
        // the same order. Adding, removing or moving a column means changing both together. The
        // last slot is wrapped in nullif(?, 0), so a local id of 0 is stored as NULL and the
        // database chooses the key (when local_id is an integer primary key), while any non-zero
        // local id is stored as given. INSERT OR ABORT makes a conflicting key raise an exception
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `JobEventAttachments` (`is_send`,`doNotSaveInDatabase`,`type`,`app_token`,`thumbnail_url`,`url`,`mime_type`,`note`,`local_path`,`send_via_wifi`,`hide_button_enabled`,`source`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSLocalAttachmentJobEvent value) {
        // Boolean fields have no SQLite type of their own, so they are stored as 1 for true and 0
        // for false. The readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // type is a plain int read straight from the public field, so it is always bound and can
        // never be NULL.
        stmt.bindLong(3, value.type);
        // Each String column gets an explicit NULL when its getter returns null. bindString would
        // not accept a null value, so this null check has to stay in front of it.
        if (value.getAppToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppToken());
        }
        if (value.getThumbnailURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailURL());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMimeType());
        }
        if (value.getNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNote());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        final int _tmp_2;
        // Wi-Fi and hide-button flags come from getters rather than public fields, but they are
        // encoded the same way, e.g. true becomes 1 in slot 10.
        _tmp_2 = value.isSendOverWiFi() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHideButtonEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // source is bound unconditionally, so its getter returns a primitive and the column never
        // receives NULL from this path.
        stmt.bindLong(12, value.getSource());
        // The id columns and event time are boxed Longs. Testing for null first matters: passing a
        // null Long to bindLong would auto-unbox it and throw NullPointerException, whereas this
        // path stores a proper NULL.
        if (value.getJobId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEventTime());
        }
        // Latitude and longitude are bound as doubles with no null branch, so a location is always
        // written, even when it is just the field's default.
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        // The remote id is always bound through bindLong, whatever its Java type; the readers pull
        // it back with getInt.
        stmt.bindLong(20, value.getId());
        // sort is a nullable Integer, handled like the Long ids so that an unset position is
        // stored as NULL rather than 0.
        if (value.getSort() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getSort());
        }
        // The local id goes into the nullif(?, 0) slot. For example, an entity with localId 0
        // inserts a NULL key and gets a new row id back from insertAndReturnId, while localId 57
        // tries to insert key 57 and aborts if that key is taken.
        stmt.bindLong(22, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSLocalAttachmentJobEvent = new EntityDeletionOrUpdateAdapter<FOSLocalAttachmentJobEvent>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the row key, so at most one row matches per entity.
        return "DELETE FROM `JobEventAttachments` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSLocalAttachmentJobEvent value) {
        // Only getLocalId() is read, so an entity whose local id was never assigned (0) matches no
        // stored row unless a row really has key 0.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSLocalAttachmentJobEvent = new EntityDeletionOrUpdateAdapter<FOSLocalAttachmentJobEvent>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rolls back the statement on a constraint violation. Because local_id is
        // also in the SET list, the row keeps its key only as long as slots 22 and 23 carry the
        // same value, as the bind below ensures.
        return "UPDATE OR ABORT `JobEventAttachments` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`app_token` = ?,`thumbnail_url` = ?,`url` = ?,`mime_type` = ?,`note` = ?,`local_path` = ?,`send_via_wifi` = ?,`hide_button_enabled` = ?,`source` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSLocalAttachmentJobEvent value) {
        // Slots 1 to 22 are bound exactly as in the insert adapter, so the two bind methods must
        // be kept in step when columns change.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.type);
        if (value.getAppToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppToken());
        }
        if (value.getThumbnailURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailURL());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMimeType());
        }
        if (value.getNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNote());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        final int _tmp_2;
        _tmp_2 = value.isSendOverWiFi() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHideButtonEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getSource());
        if (value.getJobId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEventTime());
        }
        // Coordinates are overwritten on every update, so an entity loaded with some columns
        // missing would write its default coordinates over the stored ones.
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        stmt.bindLong(20, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getSort());
        }
        // Slot 22 writes the new key value and slot 23 selects the row. Both use getLocalId(), so
        // for localId 12 the row whose key is 12 is rewritten and keeps key 12.
        stmt.bindLong(22, value.getLocalId());
        stmt.bindLong(23, value.getLocalId());
      }
    };
    this.__preparedStmtOfUpdateAttachmentHideButtonState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: position 1 receives the hide flag and position 2 the local_id of the
        // target row. No other column is touched.
        final String _query = "UPDATE JobEventAttachments SET hide_button_enabled = ? WHERE local_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity inside its own transaction and returns the row id the database reports. If
   * the insert aborts, for example on a duplicate local_id, the exception skips
   * setTransactionSuccessful and endTransaction then rolls back. assertNotSuspendingTransaction
   * guards against calling this blocking method from inside a coroutine-based transaction.
   */
  @Override
  public long insert(final FOSLocalAttachmentJobEvent item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the SQLite row id, which is the stored local_id when the key is an
      // integer primary key.
      long _result = __insertionAdapterOfFOSLocalAttachmentJobEvent.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given entities in one transaction and returns their row ids in argument order,
   * e.g. three items give a three-element array. If any insert aborts, none of the batch is kept
   * because the transaction is never marked successful. An empty call returns an empty array.
   */
  @Override
  public long[] insert(final FOSLocalAttachmentJobEvent... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSLocalAttachmentJobEvent.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert but takes a List. The whole list is committed or rolled back as one
   * unit.
   */
  @Override
  public long[] insertAll(final List<FOSLocalAttachmentJobEvent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSLocalAttachmentJobEvent.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row keyed by the entity's local id. The count from handle() is dropped, so a
   * missing row deletes nothing and the caller is not told.
   */
  @Override
  public void delete(final FOSLocalAttachmentJobEvent item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSLocalAttachmentJobEvent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every given entity in a single transaction, so either all deletes are kept or, on an
   * exception, none of them.
   */
  @Override
  public void delete(final FOSLocalAttachmentJobEvent... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSLocalAttachmentJobEvent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row for this entity and returns how many rows changed, either 1 when a row
   * with that local id exists or 0 when none does.
   */
  @Override
  public int update(final FOSLocalAttachmentJobEvent item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle() returns the affected-row count for this one entity, which is added to the running
      // total started at zero.
      _total +=__updateAdapterOfFOSLocalAttachmentJobEvent.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAttachmentHideButtonState(final int isEnabled, final long localId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, or a fresh one while it is in use
    // elsewhere. The bindings below overwrite whatever a previous call left in both slots.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentHideButtonState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isEnabled);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    // The transaction starts only after binding, and the finally block first ends it, then
    // releases the statement. Releasing in finally returns the shared statement to its pool even
    // when executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttachmentHideButtonState.release(_stmt);
    }
  }

  @Override
  public FOSLocalAttachmentJobEvent getByLocalId(final long localId) {
    // LIMIT 1 stops the scan after the first match, so even if duplicate keys existed only one
    // entity would be built.
    final String _sql = "SELECT * FROM JobEventAttachments WHERE local_id = (?) LIMIT 1";
    // RoomSQLiteQuery objects come from a shared pool sized by argument count, which is why the
    // finally block must call release() after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal, so
    // the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once per query rather than once per row.
      // getColumnIndexOrThrow fails fast if the table lacks a column, unlike the tolerant lookup
      // in the raw-query converter.
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAppToken = CursorUtil.getColumnIndexOrThrow(_cursor, "app_token");
      final int _cursorIndexOfThumbnailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSendOverWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "send_via_wifi");
      final int _cursorIndexOfIsHideButtonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_button_enabled");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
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
      final FOSLocalAttachmentJobEvent _result;
      // moveToFirst returns false on an empty result, which leads to the null return below instead
      // of an entity.
      if(_cursor.moveToFirst()) {
        _result = new FOSLocalAttachmentJobEvent();
        final boolean _tmpIsSend;
        final int _tmp;
        // Flags are read as ints and any non-zero value means true, e.g. stored 1 or 2 both give
        // true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        _result.isSend = _tmpIsSend;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        _result.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.type = _tmpType;
        final String _tmpAppToken;
        // Text columns are checked with isNull first so a stored NULL becomes a Java null rather
        // than a value the cursor might substitute.
        if (_cursor.isNull(_cursorIndexOfAppToken)) {
          _tmpAppToken = null;
        } else {
          _tmpAppToken = _cursor.getString(_cursorIndexOfAppToken);
        }
        _result.setAppToken(_tmpAppToken);
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _result.setThumbnailURL(_tmpThumbnailURL);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocalPath(_tmpLocalPath);
        final boolean _tmpIsSendOverWiFi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendOverWiFi);
        _tmpIsSendOverWiFi = _tmp_2 != 0;
        _result.setSendOverWiFi(_tmpIsSendOverWiFi);
        final boolean _tmpIsHideButtonEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHideButtonEnabled);
        _tmpIsHideButtonEnabled = _tmp_3 != 0;
        _result.setHideButtonEnabled(_tmpIsHideButtonEnabled);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final Long _tmpJobId;
        // Nullable id columns become boxed Longs. Checking isNull keeps a stored NULL distinct
        // from a real id of 0, which getLong alone could not do.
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
        final double _tmpLatitude;
        // Coordinates have no null check here and are read straight as doubles, matching the
        // insert path that always writes them.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpId;
        // The remote id is read with getInt, so it is interpreted as a 32-bit value when handed to
        // setId.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          // sort stays null when the column is NULL, preserving the difference between no position
          // and position 0.
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final long _tmpLocalId;
        // The local id is read last and becomes the key later update and delete calls rely on.
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FOSLocalAttachmentJobEvent> getByJobId(final long jobId) {
    final String _sql = "SELECT * FROM JobEventAttachments WHERE job_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAppToken = CursorUtil.getColumnIndexOrThrow(_cursor, "app_token");
      final int _cursorIndexOfThumbnailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSendOverWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "send_via_wifi");
      final int _cursorIndexOfIsHideButtonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_button_enabled");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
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
      // The list is presized with the cursor's row count so adding all rows needs no resizing.
      final List<FOSLocalAttachmentJobEvent> _result = new ArrayList<FOSLocalAttachmentJobEvent>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and stops the loop
      // after the last row.
      while(_cursor.moveToNext()) {
        final FOSLocalAttachmentJobEvent _item;
        _item = new FOSLocalAttachmentJobEvent();
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        // Each row gets a new entity, so the returned objects share no state with one another.
        _item.isSend = _tmpIsSend;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpAppToken;
        if (_cursor.isNull(_cursorIndexOfAppToken)) {
          _tmpAppToken = null;
        } else {
          _tmpAppToken = _cursor.getString(_cursorIndexOfAppToken);
        }
        _item.setAppToken(_tmpAppToken);
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item.setThumbnailURL(_tmpThumbnailURL);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final boolean _tmpIsSendOverWiFi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendOverWiFi);
        _tmpIsSendOverWiFi = _tmp_2 != 0;
        _item.setSendOverWiFi(_tmpIsSendOverWiFi);
        final boolean _tmpIsHideButtonEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHideButtonEnabled);
        _tmpIsHideButtonEnabled = _tmp_3 != 0;
        _item.setHideButtonEnabled(_tmpIsHideButtonEnabled);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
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
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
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
        // Items are appended in cursor order, keeping the list aligned with the order the database
        // produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FOSLocalAttachmentJobEvent> getByChoiceItemId(final long choiceItemId) {
    final String _sql = "SELECT * FROM JobEventAttachments WHERE choice_item_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The choice item id is bound as a long into the single placeholder of the WHERE clause.
    _statement.bindLong(_argIndex, choiceItemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAppToken = CursorUtil.getColumnIndexOrThrow(_cursor, "app_token");
      final int _cursorIndexOfThumbnailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSendOverWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "send_via_wifi");
      final int _cursorIndexOfIsHideButtonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_button_enabled");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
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
      final List<FOSLocalAttachmentJobEvent> _result = new ArrayList<FOSLocalAttachmentJobEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSLocalAttachmentJobEvent _item;
        _item = new FOSLocalAttachmentJobEvent();
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        _item.isSend = _tmpIsSend;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpAppToken;
        if (_cursor.isNull(_cursorIndexOfAppToken)) {
          _tmpAppToken = null;
        } else {
          _tmpAppToken = _cursor.getString(_cursorIndexOfAppToken);
        }
        _item.setAppToken(_tmpAppToken);
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item.setThumbnailURL(_tmpThumbnailURL);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final boolean _tmpIsSendOverWiFi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendOverWiFi);
        _tmpIsSendOverWiFi = _tmp_2 != 0;
        _item.setSendOverWiFi(_tmpIsSendOverWiFi);
        final boolean _tmpIsHideButtonEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHideButtonEnabled);
        _tmpIsHideButtonEnabled = _tmp_3 != 0;
        _item.setHideButtonEnabled(_tmpIsHideButtonEnabled);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        // source is copied as a plain int, mirroring the insert path that never writes NULL to it.
        _item.setSource(_tmpSource);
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
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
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
        // Each mapped entity is added before the loop moves on, so an exception mid-row leaves the
        // partial list unreturned while the finally block still closes the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FOSLocalAttachmentJobEvent> getUnsentAttachments() {
    final String _sql = "SELECT * FROM JobEventAttachments WHERE local_path IS NOT NULL AND app_token IS NULL AND is_send = 0 ORDER BY local_id ASC, event_time ASC";
    // The query takes no arguments, so the pooled statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAppToken = CursorUtil.getColumnIndexOrThrow(_cursor, "app_token");
      final int _cursorIndexOfThumbnailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSendOverWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "send_via_wifi");
      final int _cursorIndexOfIsHideButtonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_button_enabled");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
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
      final List<FOSLocalAttachmentJobEvent> _result = new ArrayList<FOSLocalAttachmentJobEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSLocalAttachmentJobEvent _item;
        _item = new FOSLocalAttachmentJobEvent();
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        // is_send is always 0 in this result because of the WHERE clause, so isSend ends up false
        // on every returned item.
        _item.isSend = _tmpIsSend;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpAppToken;
        if (_cursor.isNull(_cursorIndexOfAppToken)) {
          _tmpAppToken = null;
        } else {
          _tmpAppToken = _cursor.getString(_cursorIndexOfAppToken);
        }
        // app_token is NULL for every row here, so each returned entity has a null app token.
        _item.setAppToken(_tmpAppToken);
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item.setThumbnailURL(_tmpThumbnailURL);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        // local_path is never NULL in this result, so every returned entity carries a local path.
        _item.setLocalPath(_tmpLocalPath);
        final boolean _tmpIsSendOverWiFi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSendOverWiFi);
        _tmpIsSendOverWiFi = _tmp_2 != 0;
        _item.setSendOverWiFi(_tmpIsSendOverWiFi);
        final boolean _tmpIsHideButtonEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHideButtonEnabled);
        _tmpIsHideButtonEnabled = _tmp_3 != 0;
        _item.setHideButtonEnabled(_tmpIsHideButtonEnabled);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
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
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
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
        // Items keep the ORDER BY order, local_id ascending with event_time as tie-breaker.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSLocalAttachmentJobEvent executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final FOSLocalAttachmentJobEvent _entityResult;
      // Further rows after the first are ignored, even if the query returns several.
      if (_result.moveToFirst()) {
        _entityResult = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobEventsAttachmentFOSLocalAttachmentJobEvent(_result);
      } else {
        _entityResult = null;
      }
      return _entityResult;
    } finally {
      _result.close();
    }
  }

  @Override
  public List<FOSLocalAttachmentJobEvent> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSLocalAttachmentJobEvent> _entitiesResult = new ArrayList<FOSLocalAttachmentJobEvent>(_result.getCount());
      // Each row is converted on its own, and column indices are looked up again for every row
      // inside the converter.
      while (_result.moveToNext()) {
        final FOSLocalAttachmentJobEvent _entityResult;
        _entityResult = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobEventsAttachmentFOSLocalAttachmentJobEvent(_result);
        _entitiesResult.add(_entityResult);
      }
      return _entitiesResult;
    } finally {
      _result.close();
    }
  }

  /**
   * No type converters are needed, because every mapped field is a primitive, boxed number or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row into a new entity using getColumnIndex, which returns -1 for
   * columns the query did not select. Each field is set only when its column is present, otherwise
   * it keeps the default of a fresh FOSLocalAttachmentJobEvent. For example, a query selecting
   * only local_id and note produces an entity with those two fields set and everything else at its
   * initial value.
   */
  private FOSLocalAttachmentJobEvent __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobEventsAttachmentFOSLocalAttachmentJobEvent(
      Cursor cursor) {
    final int _cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
    final int _cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfAppToken = cursor.getColumnIndex("app_token");
    final int _cursorIndexOfThumbnailURL = cursor.getColumnIndex("thumbnail_url");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfMimeType = cursor.getColumnIndex("mime_type");
    final int _cursorIndexOfNote = cursor.getColumnIndex("note");
    final int _cursorIndexOfLocalPath = cursor.getColumnIndex("local_path");
    final int _cursorIndexOfSendOverWiFi = cursor.getColumnIndex("send_via_wifi");
    final int _cursorIndexOfIsHideButtonEnabled = cursor.getColumnIndex("hide_button_enabled");
    final int _cursorIndexOfSource = cursor.getColumnIndex("source");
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
    // The entity is created before any column is checked, so even a result with none of these
    // columns yields a non-null object.
    final FOSLocalAttachmentJobEvent _entity = new FOSLocalAttachmentJobEvent();
    // The -1 test is what lets partial projections work here, where the fixed queries would throw
    // on a missing column.
    if(_cursorIndexOfIsSend != -1) {
      final boolean _tmpIsSend;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsSend);
      _tmpIsSend = _tmp != 0;
      _entity.isSend = _tmpIsSend;
    }
    if(_cursorIndexOfDoNotSaveInDatabase != -1) {
      final boolean _tmpDoNotSaveInDatabase;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
      _tmpDoNotSaveInDatabase = _tmp_1 != 0;
      _entity.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
    }
    if(_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _entity.type = _tmpType;
    }
    // Inside each present column the null handling matches the fixed queries, so a stored NULL
    // still becomes null.
    if(_cursorIndexOfAppToken != -1) {
      final String _tmpAppToken;
      if (cursor.isNull(_cursorIndexOfAppToken)) {
        _tmpAppToken = null;
      } else {
        _tmpAppToken = cursor.getString(_cursorIndexOfAppToken);
      }
      _entity.setAppToken(_tmpAppToken);
    }
    if(_cursorIndexOfThumbnailURL != -1) {
      final String _tmpThumbnailURL;
      if (cursor.isNull(_cursorIndexOfThumbnailURL)) {
        _tmpThumbnailURL = null;
      } else {
        _tmpThumbnailURL = cursor.getString(_cursorIndexOfThumbnailURL);
      }
      _entity.setThumbnailURL(_tmpThumbnailURL);
    }
    if(_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      }
      _entity.setUrl(_tmpUrl);
    }
    if(_cursorIndexOfMimeType != -1) {
      final String _tmpMimeType;
      if (cursor.isNull(_cursorIndexOfMimeType)) {
        _tmpMimeType = null;
      } else {
        _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
      }
      _entity.setMimeType(_tmpMimeType);
    }
    if(_cursorIndexOfNote != -1) {
      final String _tmpNote;
      if (cursor.isNull(_cursorIndexOfNote)) {
        _tmpNote = null;
      } else {
        _tmpNote = cursor.getString(_cursorIndexOfNote);
      }
      _entity.setNote(_tmpNote);
    }
    if(_cursorIndexOfLocalPath != -1) {
      final String _tmpLocalPath;
      if (cursor.isNull(_cursorIndexOfLocalPath)) {
        _tmpLocalPath = null;
      } else {
        _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
      }
      _entity.setLocalPath(_tmpLocalPath);
    }
    if(_cursorIndexOfSendOverWiFi != -1) {
      final boolean _tmpIsSendOverWiFi;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfSendOverWiFi);
      _tmpIsSendOverWiFi = _tmp_2 != 0;
      _entity.setSendOverWiFi(_tmpIsSendOverWiFi);
    }
    if(_cursorIndexOfIsHideButtonEnabled != -1) {
      final boolean _tmpIsHideButtonEnabled;
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfIsHideButtonEnabled);
      _tmpIsHideButtonEnabled = _tmp_3 != 0;
      _entity.setHideButtonEnabled(_tmpIsHideButtonEnabled);
    }
    if(_cursorIndexOfSource != -1) {
      final int _tmpSource;
      _tmpSource = cursor.getInt(_cursorIndexOfSource);
      _entity.setSource(_tmpSource);
    }
    if(_cursorIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      }
      _entity.setJobId(_tmpJobId);
    }
    if(_cursorIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _entity.setJobHistoryId(_tmpJobHistoryId);
    }
    if(_cursorIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _entity.setJobOfferId(_tmpJobOfferId);
    }
    if(_cursorIndexOfChoiceItemId != -1) {
      final Long _tmpChoiceItemId;
      if (cursor.isNull(_cursorIndexOfChoiceItemId)) {
        _tmpChoiceItemId = null;
      } else {
        _tmpChoiceItemId = cursor.getLong(_cursorIndexOfChoiceItemId);
      }
      _entity.setChoiceItemId(_tmpChoiceItemId);
    }
    if(_cursorIndexOfEventTime != -1) {
      final Long _tmpEventTime;
      if (cursor.isNull(_cursorIndexOfEventTime)) {
        _tmpEventTime = null;
      } else {
        _tmpEventTime = cursor.getLong(_cursorIndexOfEventTime);
      }
      _entity.setEventTime(_tmpEventTime);
    }
    // Present coordinate columns are read as doubles without a null check, just as in the fixed
    // queries.
    if(_cursorIndexOfLatitude != -1) {
      final double _tmpLatitude;
      _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      _entity.setLatitude(_tmpLatitude);
    }
    if(_cursorIndexOfLongitude != -1) {
      final double _tmpLongitude;
      _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      _entity.setLongitude(_tmpLongitude);
    }
    if(_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if(_cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_cursorIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    // When a raw query omits local_id, the entity keeps its default local id, and later update or
    // delete calls with it would target that default key instead of the row it came from.
    if(_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    // The caller receives the partly or fully populated entity; the cursor stays open and
    // positioned for the caller's loop.
    return _entity;
  }
}
