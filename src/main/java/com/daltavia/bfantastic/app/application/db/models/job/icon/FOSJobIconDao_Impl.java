/*
 * Room-style DAO that persists FOSJobIcon models in the JobIcons table. The constructor builds
 * three statement adapters (insert, delete, update) over the shared RoomDatabase. Each write
 * method wraps one adapter call in a transaction, so a failure rolls back every row of that call.
 * Reads go through cursors: getAllByJobId binds the job id into a pooled query and maps each row
 * with fixed column indexes. The raw-query methods take any SQL and map rows with a converter that
 * tolerates missing columns. local_id is the key that every delete and update matches on.
 */
package com.daltavia.bfantastic.app.application.db.models.job.icon;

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

@SuppressWarnings("unchecked")
public final class FOSJobIconDao_Impl implements FOSJobIconDao {
  /**
   * Shared database handle, used for every transaction and query; all three adapters are bound to
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobIcon> __insertionAdapterOfFOSJobIcon;

  /**
   * Deletes by local_id only. A model whose local_id matches no stored row deletes nothing and
   * raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<FOSJobIcon> __deletionAdapterOfFOSJobIcon;

  /**
   * Rewrites every column of the row matched by the model's current local_id.
   */
  private final EntityDeletionOrUpdateAdapter<FOSJobIcon> __updateAdapterOfFOSJobIcon;

  public FOSJobIconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobIcon = new EntityInsertionAdapter<FOSJobIcon>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a local id of 0 into NULL, so a model that has not been stored yet does not
        // write a literal 0 as its key; any other value is written as given. OR ABORT makes a
        // constraint conflict, such as a duplicate key, throw instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `JobIcons` (`note`,`name`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Binds in the column order of the query. The two strings and the nullable wrapper values
      // (job, history and offer ids, sort) become SQL NULL when null. id and local id are bound
      // with no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobIcon value) {
        if (value.note == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.note);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.getJobId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobOfferId());
        }
        stmt.bindLong(6, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSort());
        }
        stmt.bindLong(8, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobIcon = new EntityDeletionOrUpdateAdapter<FOSJobIcon>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobIcons` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobIcon value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobIcon = new EntityDeletionOrUpdateAdapter<FOSJobIcon>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `JobIcons` SET `note` = ?,`name` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobIcon value) {
        if (value.note == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.note);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.getJobId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobOfferId());
        }
        stmt.bindLong(6, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSort());
        }
        stmt.bindLong(8, value.getLocalId());
        // The ninth placeholder is the WHERE key. Slots eight and nine take the same local id, so
        // an update never moves a row to a different key.
        stmt.bindLong(9, value.getLocalId());
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the new row. If the adapter throws,
   * setTransactionSuccessful is skipped, and endTransaction in finally then rolls the insert back.
   */
  @Override
  public long insert(FOSJobIcon model) {
    // Throws when the caller is inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobIcon.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSJobIcon... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobIcon.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert, but for a List; an empty list gives an empty array.
   */
  @Override
  public long[] insertAll(List<FOSJobIcon> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobIcon.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns no count, so the caller cannot tell whether any row matched.
   */
  @Override
  public void delete(FOSJobIcon model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobIcon.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each model by its local id inside one transaction; a failure on any of them undoes
   * them all.
   */
  @Override
  public void delete(FOSJobIcon... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobIcon.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the model's local id.
   */
  @Override
  public int update(FOSJobIcon model) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobIcon.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every icon whose job_id equals the argument, in whatever order SQLite returns them,
   * since the query has no ORDER BY. Rows with a NULL job_id never match. Example: jobId 7 returns
   * each row stored with job_id 7, or an empty list if there are none.
   */
  @Override
  public List<FOSJobIcon> getAllByJobId(long jobId) {
    final String _sql = "SELECT * FROM JobIcons WHERE job_id = (?)";
    // Takes a pooled statement sized for one argument. It must be released in finally so that it
    // goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. The OrThrow form throws if SELECT *
      // ever lacks one of these columns, unlike the tolerant converter the raw queries use.
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized to the row count so the list never has to grow while it is filled.
      final List<FOSJobIcon> _result = new ArrayList<FOSJobIcon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobIcon _item;
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new FOSJobIcon();
        _item.note = _tmpNote;
        _item.name = _tmpName;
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
        // id and local_id are read with no NULL check, matching how insert binds them. The
        // nullable columns keep NULL as null rather than turning it into 0.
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
      // Both steps run even when mapping throws: the cursor is closed and the pooled statement is
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row mapped to a model, or null when the query yields no rows; any further
   * rows are ignored.
   */
  @Override
  public FOSJobIcon executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      return cursor.moveToFirst() ? __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobIconFOSJobIcon(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  /**
   * Maps every row of an arbitrary query. An empty result gives an empty list, and the cursor is
   * closed even if mapping fails.
   */
  @Override
  public List<FOSJobIcon> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSJobIcon> entities = new ArrayList<FOSJobIcon>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FOSJobIcon entity = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobIconFOSJobIcon(cursor);
        entities.add(entity);
      }
      return entities;
    } finally {
      cursor.close();
    }
  }

  /**
   * An empty list, because every column maps directly to a string or a number and so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds a model from whatever columns the cursor holds. getColumnIndex returns -1 for an absent
   * column, and that field then keeps the default of a new FOSJobIcon. Example: a raw query that
   * selects only name and local_id yields a model with just those two set.
   */
  private FOSJobIcon __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobIconFOSJobIcon(
      Cursor cursor) {
    final int noteIndex = cursor.getColumnIndex("note");
    final int nameIndex = cursor.getColumnIndex("name");
    final int jobIdIndex = cursor.getColumnIndex("job_id");
    final int jobHistoryIdIndex = cursor.getColumnIndex("job_history_id");
    final int jobOfferIdIndex = cursor.getColumnIndex("job_offer_id");
    final int idIndex = cursor.getColumnIndex("id");
    final int sortIndex = cursor.getColumnIndex("sort");
    final int localIdIndex = cursor.getColumnIndex("local_id");
    final FOSJobIcon entity = new FOSJobIcon();
    if (noteIndex != -1) {
      final String _value;
      if (cursor.isNull(noteIndex)) {
        _value = null;
      } else {
        _value = cursor.getString(noteIndex);
      }
      entity.note = _value;
    }
    if (nameIndex != -1) {
      final String _value;
      if (cursor.isNull(nameIndex)) {
        _value = null;
      } else {
        _value = cursor.getString(nameIndex);
      }
      entity.name = _value;
    }
    if (jobIdIndex != -1) {
      final Long _value;
      if (cursor.isNull(jobIdIndex)) {
        _value = null;
      } else {
        _value = cursor.getLong(jobIdIndex);
      }
      entity.setJobId(_value);
    }
    if (jobHistoryIdIndex != -1) {
      final Long _value;
      if (cursor.isNull(jobHistoryIdIndex)) {
        _value = null;
      } else {
        _value = cursor.getLong(jobHistoryIdIndex);
      }
      entity.setJobHistoryId(_value);
    }
    if (jobOfferIdIndex != -1) {
      final Long _value;
      if (cursor.isNull(jobOfferIdIndex)) {
        _value = null;
      } else {
        _value = cursor.getLong(jobOfferIdIndex);
      }
      entity.setJobOfferId(_value);
    }
    if (idIndex != -1) {
      final int _value;
      _value = cursor.getInt(idIndex);
      entity.setId(_value);
    }
    if (sortIndex != -1) {
      final Integer _value;
      if (cursor.isNull(sortIndex)) {
        _value = null;
      } else {
        _value = cursor.getInt(sortIndex);
      }
      entity.setSort(_value);
    }
    if (localIdIndex != -1) {
      final long _value;
      _value = cursor.getLong(localIdIndex);
      entity.setLocalId(_value);
    }
    return entity;
  }
}
