/*
 * Stores and loads geofence radius rows in the JobGeofenceRadiuses table by implementing the DAO
 * over a RoomDatabase. The constructor builds three statement adapters (insert, delete, update)
 * that bind an entity's seven columns by position. Each write method wraps its adapter call in a
 * transaction that is marked successful only if the call returns. Reads go through a cursor:
 * getAllByJobId maps a fixed column set strictly, while the two raw-query methods share a
 * converter that tolerates missing columns. Every instance method that touches the database first
 * refuses to run inside a suspending transaction.
 */
package com.daltavia.bfantastic.app.application.db.models.job.geofence;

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
public final class FOSJobGeofenceRadiusDao_Impl implements FOSJobGeofenceRadiusDao {
  // The database that every adapter and query runs against, and whose begin and end transaction
  // calls wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobGeofenceRadius> __insertionAdapterOfFOSJobGeofenceRadius;

  // Deletes match on local_id only, so the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<FOSJobGeofenceRadius> __deletionAdapterOfFOSJobGeofenceRadius;

  private final EntityDeletionOrUpdateAdapter<FOSJobGeofenceRadius> __updateAdapterOfFOSJobGeofenceRadius;

  public FOSJobGeofenceRadiusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobGeofenceRadius = new EntityInsertionAdapter<FOSJobGeofenceRadius>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions 1 to 7 below. nullif(?, 0) stores NULL instead
        // of 0 in local_id, so an entity whose local id is still 0 is inserted without one. INSERT
        // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful and
        // rolls the insert back.
        return "INSERT OR ABORT INTO `JobGeofenceRadiuses` (`distance`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobGeofenceRadius value) {
        // Each boxed field becomes SQL NULL when null; distance is a Float widened to double for
        // binding, so 150.5f binds as 150.5.
        if (value.getDistance() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getDistance());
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
        // id and local_id are bound without a null check, unlike the other columns.
        stmt.bindLong(5, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSort());
        }
        stmt.bindLong(7, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobGeofenceRadius = new EntityDeletionOrUpdateAdapter<FOSJobGeofenceRadius>(__db) {
      @Override
      public String createQuery() {
        // A local id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `JobGeofenceRadiuses` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobGeofenceRadius value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobGeofenceRadius = new EntityDeletionOrUpdateAdapter<FOSJobGeofenceRadius>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all seven columns, local_id included, of the row whose local_id matches; ABORT
        // makes a constraint conflict throw.
        return "UPDATE OR ABORT `JobGeofenceRadiuses` SET `distance` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobGeofenceRadius value) {
        if (value.getDistance() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getDistance());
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
        // The same local id fills both the SET value (7) and the WHERE key (8), so an update never
        // moves a row to a different local id.
        stmt.bindLong(7, value.getLocalId());
        stmt.bindLong(8, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobGeofenceRadius model) {
    // Refuses to run this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert is committed only if setTransactionSuccessful is reached; an exception skips it
    // and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobGeofenceRadius.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobGeofenceRadius... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so one failing row rolls back the whole batch; the
      // returned ids follow argument order, so two models give a two-element array.
      long[] _result = __insertionAdapterOfFOSJobGeofenceRadius.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobGeofenceRadius> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and returns an empty array.
      long[] _result = __insertionAdapterOfFOSJobGeofenceRadius.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobGeofenceRadius model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobGeofenceRadius.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobGeofenceRadius... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so they succeed or roll back together.
      __deletionAdapterOfFOSJobGeofenceRadius.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobGeofenceRadius model) {
    __db.assertNotSuspendingTransaction();
    // Counts changed rows; 0 means no row had this local id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobGeofenceRadius.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobGeofenceRadius> getAllByJobId(final long jobId) {
    // A row whose job_id is NULL never matches, because = against NULL is not true in SQL.
    final String _sql = "SELECT * FROM JobGeofenceRadiuses WHERE job_id = (?)";
    // Borrows a pooled query with one argument slot; it is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly without being copied, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws here, unlike
      // in the raw-query converter.
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Presized to the row count; zero matches returns an empty list, never null.
      final List<FOSJobGeofenceRadius> _result = new ArrayList<FOSJobGeofenceRadius>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobGeofenceRadius _item;
        _item = new FOSJobGeofenceRadius();
        final Float _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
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
        // id and local_id are read without a null check, unlike the boxed columns.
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
      // The cursor is closed and the statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobGeofenceRadius executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query runs as given and is not released here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSJobGeofenceRadius _result;
      // Only the first row is mapped; further rows are ignored, and an empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobGeofenceFOSJobGeofenceRadius(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobGeofenceRadius> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each row becomes one entity through the shared converter; no rows gives an empty list.
      final List<FOSJobGeofenceRadius> _result = new ArrayList<FOSJobGeofenceRadius>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobGeofenceRadius _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobGeofenceFOSJobGeofenceRadius(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed because every column maps to a number or its boxed form.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row, setting only fields whose column is present; for a query
  // selecting just distance and local_id, the job ids, id and sort stay at their defaults.
  private FOSJobGeofenceRadius __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobGeofenceFOSJobGeofenceRadius(
      final Cursor cursor) {
    final int _columnIndexOfDistance = cursor.getColumnIndex("distance");
    final int _columnIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _columnIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _columnIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfSort = cursor.getColumnIndex("sort");
    final int _columnIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobGeofenceRadius _item;
    _item = new FOSJobGeofenceRadius();
    // getColumnIndex returns -1 for an absent column, and that field is then skipped instead of
    // failing.
    if (_columnIndexOfDistance != -1) {
      final Float _tmpDistance;
      if (cursor.isNull(_columnIndexOfDistance)) {
        _tmpDistance = null;
      } else {
        _tmpDistance = cursor.getFloat(_columnIndexOfDistance);
      }
      _item.setDistance(_tmpDistance);
    }
    if (_columnIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_columnIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_columnIndexOfJobId);
      }
      _item.setJobId(_tmpJobId);
    }
    if (_columnIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_columnIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_columnIndexOfJobHistoryId);
      }
      _item.setJobHistoryId(_tmpJobHistoryId);
    }
    if (_columnIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_columnIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_columnIndexOfJobOfferId);
      }
      _item.setJobOfferId(_tmpJobOfferId);
    }
    if (_columnIndexOfId != -1) {
      _item.setId(cursor.getInt(_columnIndexOfId));
    }
    if (_columnIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_columnIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_columnIndexOfSort);
      }
      _item.setSort(_tmpSort);
    }
    if (_columnIndexOfLocalId != -1) {
      _item.setLocalId(cursor.getLong(_columnIndexOfLocalId));
    }
    return _item;
  }
}
