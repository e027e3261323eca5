/*
 * Implements the JobGeofences DAO, whose rows hold a job id and a local id. Each write method
 * wraps one of three prepared-statement adapters, built once in the constructor, in its own
 * transaction that is rolled back if the adapter throws. getAll runs a fixed SELECT * and requires
 * both columns to be present. The raw-query methods share a converter that skips any column the
 * query did not return.
 */
package com.daltavia.bfantastic.app.application.db.models.geofence;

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
public final class FOSJobGeofenceDao_Impl implements FOSJobGeofenceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobGeofence> __insertionAdapterOfFOSJobGeofence;

  private final EntityDeletionOrUpdateAdapter<FOSJobGeofence> __deletionAdapterOfFOSJobGeofence;

  private final EntityDeletionOrUpdateAdapter<FOSJobGeofence> __updateAdapterOfFOSJobGeofence;

  public FOSJobGeofenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobGeofence = new EntityInsertionAdapter<FOSJobGeofence>(__db) {
      @Override
      public String createQuery() {
        // A local id of 0 is inserted as NULL through nullif, so an unsaved entity does not claim
        // id 0; OR ABORT turns a conflict into an exception that undoes the statement.
        return "INSERT OR ABORT INTO `JobGeofences` (`job_id`,`local_id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobGeofence value) {
        stmt.bindLong(1, value.getJobId());
        stmt.bindLong(2, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobGeofence = new EntityDeletionOrUpdateAdapter<FOSJobGeofence>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobGeofences` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobGeofence value) {
        // The delete matches on local_id alone; job_id plays no part.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobGeofence = new EntityDeletionOrUpdateAdapter<FOSJobGeofence>(__db) {
      @Override
      public String createQuery() {
        // local_id appears both as a set value and in the WHERE clause, bound to the same number,
        // so the row keeps its id and only job_id can change.
        return "UPDATE OR ABORT `JobGeofences` SET `job_id` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobGeofence value) {
        stmt.bindLong(1, value.getJobId());
        stmt.bindLong(2, value.getLocalId());
        stmt.bindLong(3, value.getLocalId());
      }
    };
  }

  /**
   * Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
   * endTransaction in finally rolls the insert back.
   */
  @Override
  public long insert(final FOSJobGeofence item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFOSJobGeofence.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobGeofence... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSJobGeofence.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobGeofence> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSJobGeofence.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A geofence whose local_id matches no row deletes nothing and does not throw.
   */
  @Override
  public void delete(final FOSJobGeofence item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobGeofence.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobGeofence... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobGeofence.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobGeofence item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobGeofence.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobGeofence> getAll() {
    final String _sql = "SELECT * FROM JobGeofences";
    // Pooled statement with zero bind arguments; it is released in finally, after the cursor is
    // closed, so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the raw-query converter, these lookups throw when a column is missing rather than
      // leaving the field at its default.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final List<FOSJobGeofence> _result = new ArrayList<FOSJobGeofence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobGeofence _item;
        final int _tmpJobId;
        // job_id is read as an int, while local_id is read as a long.
        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item = new FOSJobGeofence();
        _item.setJobId(_tmpJobId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobGeofence executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsGeofenceFOSJobGeofence(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobGeofence> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSJobGeofence> _result = new ArrayList<FOSJobGeofence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobGeofence _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsGeofenceFOSJobGeofence(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are required, since both columns are plain integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * getColumnIndex gives -1 for a missing column, and only the fields that were found are set. A
   * query returning just local_id therefore yields a geofence whose job id keeps the value a new
   * FOSJobGeofence starts with.
   */
  private FOSJobGeofence __entityCursorConverter_comFosBfantasticAppApplicationDbModelsGeofenceFOSJobGeofence(
      Cursor cursor) {
    final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobGeofence _item;
    _item = new FOSJobGeofence();
    if (_cursorIndexOfJobId != -1) {
      final int _tmpJobId;
      _tmpJobId = cursor.getInt(_cursorIndexOfJobId);
      _item.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _item.setLocalId(_tmpLocalId);
    }
    return _item;
  }
}
