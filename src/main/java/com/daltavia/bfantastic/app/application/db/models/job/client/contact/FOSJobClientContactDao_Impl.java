/*
 * Maps FOSJobClientContact objects to and from the JobClientContacts table through a RoomDatabase.
 * The constructor builds three statement adapters once, for insert, delete and update, and each
 * adapter binds a model's fields to SQL parameters. Each write method checks it is not inside a
 * suspending transaction, opens a transaction, runs one adapter, marks success and ends the
 * transaction in finally, so an exception leaves the write rolled back. The read methods run a
 * query through DBUtil and turn each cursor row back into a model. The fixed client_id query
 * requires every column, while caller-supplied raw queries may return only some columns.
 */
package com.daltavia.bfantastic.app.application.db.models.job.client.contact;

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

public final class FOSJobClientContactDao_Impl implements FOSJobClientContactDao {
  /**
   * Shared by every adapter and query method; all transactions are opened and ended on this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert call, so its SQL and binding are defined only once.
   */
  private final EntityInsertionAdapter<FOSJobClientContact> __insertionAdapterOfFOSJobClientContact;

  private final EntityDeletionOrUpdateAdapter<FOSJobClientContact> __deletionAdapterOfFOSJobClientContact;

  private final EntityDeletionOrUpdateAdapter<FOSJobClientContact> __updateAdapterOfFOSJobClientContact;

  public FOSJobClientContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobClientContact = new EntityInsertionAdapter<FOSJobClientContact>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of a local_id of 0, e.g. a model with local_id 0 is
        // inserted with NULL there while local_id 7 is inserted as 7; OR ABORT makes a constraint
        // conflict throw.
        return "INSERT OR ABORT INTO `JobClientContacts` (`info`,`value`,`type`,`client_id`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobClientContact value) {
        if (value.getInfo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfo());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getClientId());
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
        stmt.bindLong(8, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSort());
        }
        // local_id is bound last so that it lands in the nullif(?, 0) slot.
        stmt.bindLong(10, value.getLocalId());
      }
    };
    // Deletes match on local_id alone, so every other field of the passed model is ignored.
    this.__deletionAdapterOfFOSJobClientContact = new EntityDeletionOrUpdateAdapter<FOSJobClientContact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobClientContacts` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobClientContact value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // Rewrites all ten columns of the row whose local_id matches, with OR ABORT turning a
    // constraint conflict into an exception.
    this.__updateAdapterOfFOSJobClientContact = new EntityDeletionOrUpdateAdapter<FOSJobClientContact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `JobClientContacts` SET `info` = ?,`value` = ?,`type` = ?,`client_id` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobClientContact value) {
        if (value.getInfo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfo());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getClientId());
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
        stmt.bindLong(8, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSort());
        }
        // local_id is bound both as a new value and, below, as the WHERE key from the same getter,
        // so an update never moves a row to another key.
        stmt.bindLong(10, value.getLocalId());
        stmt.bindLong(11, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobClientContact model) {
    // Throws if called inside a suspending transaction, where this blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobClientContact.insertAndReturnId(model);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobClientContact... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobClientContact.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobClientContact> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobClientContact.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobClientContact model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobClientContact.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobClientContact... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobClientContact.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobClientContact model) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFOSJobClientContact.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobClientContact> getAllByClientId(final long client_id) {
    final String _sql = "SELECT * FROM JobClientContacts WHERE client_id = (?)";
    // The statement comes from a pool with one argument slot and must be released, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, client_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column must be in the SELECT * result; a missing one throws here before any row is
      // read.
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized to the row count so that adding rows does not resize the list.
      final List<FOSJobClientContact> _result = new ArrayList<FOSJobClientContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSJobClientContact _item;
        _item = new FOSJobClientContact();
        final String _tmpInfo;
        // Nullable columns are checked with isNull first, so a NULL becomes a Java null rather
        // than a default value.
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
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
        // id is read as an int, whereas local_id below is read as a long.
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
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobClientContact executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSJobClientContact result;
      if (cursor.moveToFirst()) {
        result = __entity_FOSJobClientContact(cursor);
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<FOSJobClientContact> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSJobClientContact> result = new ArrayList<FOSJobClientContact>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FOSJobClientContact item;
        item = __entity_FOSJobClientContact(cursor);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns an empty list because no column of this entity needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Raw queries may return any subset of columns, so missing ones (-1) are skipped.
  private FOSJobClientContact __entity_FOSJobClientContact(final Cursor cursor) {
    final int _cursorIndexOfInfo = cursor.getColumnIndex("info");
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfClientId = cursor.getColumnIndex("client_id");
    final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobClientContact _entity;
    // Fields whose columns are absent keep the values set by the no-argument constructor, e.g. a
    // query selecting only local_id and info yields an entity with just those two fields set.
    _entity = new FOSJobClientContact();
    if (_cursorIndexOfInfo != -1) {
      final String _tmpInfo;
      if (cursor.isNull(_cursorIndexOfInfo)) {
        _tmpInfo = null;
      } else {
        _tmpInfo = cursor.getString(_cursorIndexOfInfo);
      }
      _entity.setInfo(_tmpInfo);
    }
    if (_cursorIndexOfValue != -1) {
      final String _tmpValue;
      if (cursor.isNull(_cursorIndexOfValue)) {
        _tmpValue = null;
      } else {
        _tmpValue = cursor.getString(_cursorIndexOfValue);
      }
      _entity.setValue(_tmpValue);
    }
    // Primitive columns are read without an isNull check, unlike the nullable ones above.
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfClientId != -1) {
      final long _tmpClientId;
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
      _entity.setClientId(_tmpClientId);
    }
    if (_cursorIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      }
      _entity.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _entity.setJobHistoryId(_tmpJobHistoryId);
    }
    if (_cursorIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _entity.setJobOfferId(_tmpJobOfferId);
    }
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_cursorIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    // The cursor's position is left unchanged, so the caller's loop decides which row is read
    // next.
    return _entity;
  }
}
