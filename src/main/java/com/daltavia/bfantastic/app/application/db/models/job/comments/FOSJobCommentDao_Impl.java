/*
 * Implements FOSJobCommentDao on a RoomDatabase. The constructor builds an insert, a delete and an
 * update statement adapter once, and each write method runs its adapter inside its own
 * transaction. Reads go two ways: getAllByJobId uses a fixed query and requires every column,
 * while the raw-query methods share one cursor converter that skips columns the query did not
 * select. The column order in each SQL string must match the parameter positions bound in the
 * matching bind method.
 */
package com.daltavia.bfantastic.app.application.db.models.job.comments;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
public final class FOSJobCommentDao_Impl implements FOSJobCommentDao {
  // Shared by all adapters and queries; every operation goes through this database and its
  // transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobComment> __insertionAdapterOfFOSJobComment;

  private final EntityDeletionOrUpdateAdapter<FOSJobComment> __deletionAdapterOfFOSJobComment;

  private final EntityDeletionOrUpdateAdapter<FOSJobComment> __updateAdapterOfFOSJobComment;

  public FOSJobCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobComment = new EntityInsertionAdapter<FOSJobComment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `JobComments` (`is_send`,`doNotSaveInDatabase`,`type`,`comment`,`sender`,`created_at`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobComment value) {
        // Booleans are stored as 1 or 0; the read side turns any nonzero value back into true.
        stmt.bindLong(1, value.isSend ? 1L : 0L);
        stmt.bindLong(2, value.doNotSaveInDatabase ? 1L : 0L);
        stmt.bindLong(3, value.type);
        // Boxed fields that may be null need bindNull, because bindLong and bindString take a
        // value and unboxing a null Long would throw NullPointerException.
        if (value.getComment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreatedAt());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getChoiceItemId());
        }
        // getEventTime is the FOSJobComment override, so when the inherited time is null the
        // stored event_time is createdAt; with createdAt 5000 the column gets 5000, and after a
        // read setEventTime makes 5000 the inherited time.
        if (value.getEventTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEventTime());
        }
        stmt.bindDouble(12, value.getLatitude());
        stmt.bindDouble(13, value.getLongitude());
        stmt.bindLong(14, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getSort());
        }
        // Position 16 is the one wrapped in nullif, so a local id of 0 reaches the table as NULL.
        stmt.bindLong(16, value.getLocalId());
      }
    };
    // Matches rows only on local_id; the other fields are ignored, and an object whose local id
    // has no row deletes nothing.
    this.__deletionAdapterOfFOSJobComment = new EntityDeletionOrUpdateAdapter<FOSJobComment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobComments` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobComment value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // UPDATE OR ABORT rewrites every column of the row whose local_id matches, failing on a
    // constraint conflict instead of replacing another row.
    this.__updateAdapterOfFOSJobComment = new EntityDeletionOrUpdateAdapter<FOSJobComment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `JobComments` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`comment` = ?,`sender` = ?,`created_at` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobComment value) {
        stmt.bindLong(1, value.isSend ? 1L : 0L);
        stmt.bindLong(2, value.doNotSaveInDatabase ? 1L : 0L);
        stmt.bindLong(3, value.type);
        if (value.getComment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreatedAt());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getJobOfferId());
        }
        if (value.getChoiceItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getChoiceItemId());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEventTime());
        }
        stmt.bindDouble(12, value.getLatitude());
        stmt.bindDouble(13, value.getLongitude());
        stmt.bindLong(14, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getSort());
        }
        // The local id is bound twice: position 16 sets local_id to its current value, and
        // position 17 is the WHERE key, so an update never moves a row to another key.
        stmt.bindLong(16, value.getLocalId());
        stmt.bindLong(17, value.getLocalId());
      }
    };
  }

  // Ends in the finally block: setTransactionSuccessful is reached only when the insert returns,
  // so endTransaction commits it; an exception skips that call and the transaction rolls back.
  @Override
  public long insert(final FOSJobComment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which is the assigned local id when local_id is the table's
      // integer key.
      long _result = __insertionAdapterOfFOSJobComment.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All items go in one transaction, so a failing item rolls back the items inserted before it;
  // the returned ids follow the order of items.
  @Override
  public long[] insert(final FOSJobComment... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobComment.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs insert but takes a List; an empty list gives an empty id array.
  @Override
  public long[] insertAll(final List<FOSJobComment> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobComment.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobComment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which this method drops.
      __deletionAdapterOfFOSJobComment.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobComment... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every item by local id inside one transaction; items with no matching row are
      // skipped without error.
      __deletionAdapterOfFOSJobComment.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of changed rows: 1 when a row has the item's local id, 0 when none does,
  // since _total starts at 0.
  @Override
  public int update(final FOSJobComment item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobComment.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobComment> getAllByJobId(final long job_id) {
    // Repeats the table name as a literal, so renaming FOSJobComment.TABLE_NAME also requires
    // changing this string.
    final String _sql = "SELECT * FROM JobComments WHERE job_id = (?)";
    // The statement comes from a shared pool and is given back by release in the finally block; it
    // holds one argument, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, job_id);
    __db.assertNotSuspendingTransaction();
    // Runs outside an explicit transaction and without cancellation, returning a cursor over every
    // matching row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if a column is absent; SELECT * returns all of them as
      // long as the table matches the entity.
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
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
      // Sized from the row count; no matching row yields an empty list, never null.
      final List<FOSJobComment> _result = new ArrayList<FOSJobComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobComment _item;
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        final boolean _tmpDoNotSaveInDatabase;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
        _tmpDoNotSaveInDatabase = _tmp_1 != 0;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // Each row gets a new object from the no-arg constructor; the inherited flags are set as
        // fields and the rest through setters.
        _item = new FOSJobComment();
        _item.isSend = _tmpIsSend;
        _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        _item.type = _tmpType;
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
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
        // Stores the raw event_time column in the inherited field, bypassing the createdAt
        // fallback of getEventTime.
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
        // sort keeps NULL as null, while id and the coordinates have no null check and take getInt
        // or getDouble as read.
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
      // Closing the cursor and releasing the statement run even when mapping throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps only the first row of the caller's query and returns null when it has none; later rows
  // are ignored.
  @Override
  public FOSJobComment executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      if(cursor.moveToFirst()){
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobCommentsFOSJobComment(cursor);
      } else {
        return null;
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns the list of type converters required for this DAO.
   * @return A class list containing converter classes. Never null.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a primitive, a boxed number or a String, which need no
    // type converter.
    return Collections.emptyList();
  }

  // Maps every row through the shared converter in cursor order; a query with no rows gives an
  // empty list.
  @Override
  public List<FOSJobComment> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      List<FOSJobComment> result = new ArrayList<FOSJobComment>(cursor.getCount());
      while (cursor.moveToNext()){
        final FOSJobComment _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobCommentsFOSJobComment(cursor);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  // getColumnIndex returns -1 for a column the query did not select, and each block below is
  // skipped for such a column. Example: a raw query selecting only comment gives objects with that
  // text set and every other field at its default, including local id 0, which a later insert
  // would store as a new row through nullif.
  private FOSJobComment __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobCommentsFOSJobComment(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
    final int _cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfComment = cursor.getColumnIndex("comment");
    final int _cursorIndexOfSender = cursor.getColumnIndex("sender");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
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
    final com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment _cursorResult = new com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment();
    // A present column is read even when the row holds NULL there; only the boxed fields below
    // check isNull.
    if (_cursorIndexOfIsSend != -1) {
      final boolean _tmp;
      int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsSend);
      _tmp = _tmp_1 != 0;
      _cursorResult.isSend = _tmp;
    }
    if(_cursorIndexOfDoNotSaveInDatabase != -1) {
      final boolean _tmp_2;
      int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
      _tmp_2 = _tmp_3 != 0;
      _cursorResult.doNotSaveInDatabase = _tmp_2;
    }
    if(_cursorIndexOfType != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfType);
      _cursorResult.type = _tmp_4;
    }
    if(_cursorIndexOfComment != -1) {
      final String _tmp_5;
      if(cursor.isNull(_cursorIndexOfComment)) {_tmp_5 = null;}
      else {_tmp_5 = cursor.getString(_cursorIndexOfComment);
      }
      _cursorResult.setComment(_tmp_5);
    }
    if(_cursorIndexOfSender != -1) {
      final String _tmp_6;
      if(cursor.isNull(_cursorIndexOfSender)) {_tmp_6 = null;}
      else {_tmp_6 = cursor.getString(_cursorIndexOfSender);
      }
      _cursorResult.setSender(_tmp_6);
    }
    if(_cursorIndexOfCreatedAt != -1) {
      final Long _tmp_7;
      if(cursor.isNull(_cursorIndexOfCreatedAt)) {_tmp_7 = null;}
      else {_tmp_7 = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      _cursorResult.setCreatedAt(_tmp_7);
    }
    if(_cursorIndexOfJobId != -1) {
      final Long _tmp_8;
      if(cursor.isNull(_cursorIndexOfJobId)) {_tmp_8 = null;}
      else {_tmp_8 = cursor.getLong(_cursorIndexOfJobId);
      }
      _cursorResult.setJobId(_tmp_8);
    }
    if(_cursorIndexOfJobHistoryId != -1) {
      final Long _tmp_9;
      if(cursor.isNull(_cursorIndexOfJobHistoryId)) {_tmp_9 = null;}
      else {_tmp_9 = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _cursorResult.setJobHistoryId(_tmp_9);
    }
    if(_cursorIndexOfJobOfferId != -1) {
      final Long _tmp_10;
      if(cursor.isNull(_cursorIndexOfJobOfferId)) {_tmp_10 = null;}
      else {_tmp_10 = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _cursorResult.setJobOfferId(_tmp_10);
    }
    if(_cursorIndexOfChoiceItemId != -1) {
      final Long _tmp_11;
      if(cursor.isNull(_cursorIndexOfChoiceItemId)) {_tmp_11 = null;}
      else {_tmp_11 = cursor.getLong(_cursorIndexOfChoiceItemId);
      }
      _cursorResult.setChoiceItemId(_tmp_11);
    }
    if(_cursorIndexOfEventTime != -1) {
      final Long _tmp_12;
      if(cursor.isNull(_cursorIndexOfEventTime)) {_tmp_12 = null;}
      else {_tmp_12 = cursor.getLong(_cursorIndexOfEventTime);
      }
      _cursorResult.setEventTime(_tmp_12);
    }
    if(_cursorIndexOfLatitude != -1) {
      final double _tmp_13;
      _tmp_13 = cursor.getDouble(_cursorIndexOfLatitude);
      _cursorResult.setLatitude(_tmp_13);
    }
    if(_cursorIndexOfLongitude != -1) {
      final double _tmp_14;
      _tmp_14 = cursor.getDouble(_cursorIndexOfLongitude);
      _cursorResult.setLongitude(_tmp_14);
    }
    if(_cursorIndexOfId != -1) {
      final int _tmp_15;
      _tmp_15 = cursor.getInt(_cursorIndexOfId);
      _cursorResult.setId(_tmp_15);
    }
    if(_cursorIndexOfSort != -1) {
      final Integer _tmp_16;
      if(cursor.isNull(_cursorIndexOfSort)) {_tmp_16 = null;}
      else {_tmp_16 = cursor.getInt(_cursorIndexOfSort);
      }
      _cursorResult.setSort(_tmp_16);
    }
    // Left at its default 0 when local_id was not selected, so update and delete on such an object
    // match a row only if one has key 0.
    if(_cursorIndexOfLocalId != -1) {
      final long _tmp_17;
      _tmp_17 = cursor.getLong(_cursorIndexOfLocalId);
      _cursorResult.setLocalId(_tmp_17);
    }
    return _cursorResult;
  }
}
