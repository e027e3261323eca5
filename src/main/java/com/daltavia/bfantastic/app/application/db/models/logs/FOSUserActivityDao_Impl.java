/*
 * Stores user activity records in the UserActivities table of a Room database and reads them back.
 * The constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * pruning statement, all on the same database handle. Each write method runs one adapter or
 * statement call inside its own transaction, which commits only if that call returns normally.
 * Reads run a query supplied by the caller and turn each row into an entity with one converter
 * that allows for missing columns. Every public method first asserts that it is not running inside
 * a suspending transaction.
 */
package com.daltavia.bfantastic.app.application.db.models.logs;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FOSUserActivityDao_Impl implements FOSUserActivityDao {
  /**
   * Database handle used by every adapter and statement below; each transaction in this class is
   * opened and ended on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSUserActivity> __insertionAdapterOfFOSUserActivity;

  private final EntityDeletionOrUpdateAdapter<FOSUserActivity> __deletionAdapterOfFOSUserActivity;

  private final EntityDeletionOrUpdateAdapter<FOSUserActivity> __updateAdapterOfFOSUserActivity;

  /**
   * Holds the compiled pruning query so that repeated deleteOldRecords calls can reuse it; each
   * use must acquire it first and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldRecords;

  public FOSUserActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSUserActivity = new EntityInsertionAdapter<FOSUserActivity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. nullif inserts a local id of 0 as NULL
        // rather than 0, so with an integer primary key SQLite assigns the next rowid.
        return "INSERT OR ABORT INTO `UserActivities` (`latitude`,`longitude`,`job_id`,`type`,`data`,`timestamp`,`date_string`,`local_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSUserActivity value) {
        stmt.bindDouble(1, value.getLatitude());
        stmt.bindDouble(2, value.getLongitude());
        stmt.bindLong(3, value.getJobId());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData());
        }
        stmt.bindLong(6, value.getTimestamp());
        if (value.getDateString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateString());
        }
        stmt.bindLong(8, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSUserActivity = new EntityDeletionOrUpdateAdapter<FOSUserActivity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by local id alone, so the entity's other fields play no part in a
        // delete.
        return "DELETE FROM `UserActivities` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSUserActivity value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSUserActivity = new EntityDeletionOrUpdateAdapter<FOSUserActivity>(__db) {
      @Override
      public String createQuery() {
        // The local id appears in both SET and WHERE, so every column of the matching row is
        // rewritten while its key stays the same.
        return "UPDATE OR ABORT `UserActivities` SET `latitude` = ?,`longitude` = ?,`job_id` = ?,`type` = ?,`data` = ?,`timestamp` = ?,`date_string` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSUserActivity value) {
        stmt.bindDouble(1, value.getLatitude());
        stmt.bindDouble(2, value.getLongitude());
        stmt.bindLong(3, value.getJobId());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData());
        }
        stmt.bindLong(6, value.getTimestamp());
        if (value.getDateString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateString());
        }
        stmt.bindLong(8, value.getLocalId());
        // Parameter 9 feeds the WHERE clause. It gets the same local id as parameter 8, so the
        // update never moves a row to another key.
        stmt.bindLong(9, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteOldRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows with the highest local ids, not the latest timestamps. With local ids 1
        // to 10 and a limit of 3, the subquery yields 10, 9 and 8, and ids 1 to 7 are deleted. A
        // limit of 0 yields an empty set and deletes every row. In SQLite a negative limit means
        // no limit, so nothing is deleted.
        final String _query = "DELETE FROM UserActivities WHERE local_id NOT IN (SELECT local_id FROM UserActivities ORDER BY local_id DESC LIMIT (?))";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSUserActivity item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the rowid of the new row. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      final long _result = this.__insertionAdapterOfFOSUserActivity.insertAndReturnId(item);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSUserActivity... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All items are inserted in one transaction, so a conflict on any of them rolls back all of
      // them. The returned ids follow the order of the items.
      long[] _result = this.__insertionAdapterOfFOSUserActivity.insertAndReturnIdsArray(items);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSUserActivity> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Works like the varargs insert but takes a list; an empty list returns an empty array.
      long[] _result = this.__insertionAdapterOfFOSUserActivity.insertAndReturnIdsArray(items);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSUserActivity... items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Every item is deleted in one transaction, so a failure on one item undoes the others.
      this.__deletionAdapterOfFOSUserActivity.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSUserActivity item) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfFOSUserActivity.handle(item);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final FOSUserActivity item) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Returns how many rows changed: 0 when no row has this local id, otherwise 1.
      _total += this.__updateAdapterOfFOSUserActivity.handle(item);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteOldRecords(final int numberOfItems) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally,
    // after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOldRecords.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, numberOfItems);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteOldRecords.release(_stmt);
    }
  }

  @Override
  public FOSUserActivity executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor c = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is converted; an empty result gives null.
      if(c.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsLogsFOSUserActivity(c);
      }
      else {
        return null;
      }
    } finally {
      c.close();
    }
  }

  @Override
  public List<FOSUserActivity> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor c = DBUtil.query(__db, query, false, null);
    try {
      // An empty result gives an empty list, not null.
      List<FOSUserActivity> result = new ArrayList<FOSUserActivity>(c.getCount());
      while(c.moveToNext()) {
        result.add(__entityCursorConverter_comFosBfantasticAppApplicationDbModelsLogsFOSUserActivity(c));
      }
      return result;
    } finally {
      c.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is a number or a string.
    return Collections.emptyList();
  }

  private FOSUserActivity __entityCursorConverter_comFosBfantasticAppApplicationDbModelsLogsFOSUserActivity(
      Cursor cursor) {
    // Columns are looked up by name on each call, so a raw query may return them in any order or
    // leave some out. A missing column gives -1, and its field keeps the value set by the
    // no-argument constructor.
    int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    int _cursorIndexOfType = cursor.getColumnIndex("type");
    int _cursorIndexOfData = cursor.getColumnIndex("data");
    int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    int _cursorIndexOfDateString = cursor.getColumnIndex("date_string");
    int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSUserActivity _entity =new FOSUserActivity();
    if (_cursorIndexOfLatitude != -1) {
      final double _tmpLatitude;
      _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      _entity.setLatitude(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final double _tmpLongitude;
      _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      _entity.setLongitude(_tmpLongitude);
    }
    if (_cursorIndexOfJobId != -1) {
      final long _tmpJobId;
      _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      _entity.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      // A NULL text value becomes null in Java rather than being read through getString.
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOfType);
      }
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfData != -1) {
      final String _tmpData;
      if (cursor.isNull(_cursorIndexOfData)) {
        _tmpData = null;
      } else {
        _tmpData = cursor.getString(_cursorIndexOfData);
      }
      _entity.setData(_tmpData);
    }
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    if (_cursorIndexOfDateString != -1) {
      final String _tmpDateString;
      if (cursor.isNull(_cursorIndexOfDateString)) {
        _tmpDateString = null;
      } else {
        _tmpDateString = cursor.getString(_cursorIndexOfDateString);
      }
      _entity.setDateString(_tmpDateString);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
