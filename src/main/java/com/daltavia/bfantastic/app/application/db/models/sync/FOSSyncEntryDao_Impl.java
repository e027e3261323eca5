/*
 * Maps FOSSyncEntry objects to rows of the SyncEntries table, whose columns are name, timestamp
 * and local_id, using Room. The constructor builds the three write adapters once. Each write
 * method wraps its adapter call in a transaction that commits only if the call returns normally.
 * Reads run SQL through DBUtil.query, copy the columns of each row into a new entity, then close
 * the cursor and release their own statement in finally blocks. Raw queries share a lenient
 * converter that fills only the columns the cursor actually holds.
 */
package com.daltavia.bfantastic.app.application.db.models.sync;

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

public final class FOSSyncEntryDao_Impl implements FOSSyncEntryDao {
  /**
   * Database shared by every adapter and query; all transactions and cursors in this class are
   * opened on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSSyncEntry> __insertionAdapterOfFOSSyncEntry;

  private final EntityDeletionOrUpdateAdapter<FOSSyncEntry> __deletionAdapterOfFOSSyncEntry;

  private final EntityDeletionOrUpdateAdapter<FOSSyncEntry> __updateAdapterOfFOSSyncEntry;

  public FOSSyncEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO instance and reused for every insert; bind fills the three placeholders
    // from the entity in column order.
    this.__insertionAdapterOfFOSSyncEntry = new EntityInsertionAdapter<FOSSyncEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a local id of 0 into NULL, so an entity whose id is still 0 is inserted
        // without an explicit id value. OR ABORT makes a constraint conflict throw instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `SyncEntries` (`name`,`timestamp`,`local_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSyncEntry value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSSyncEntry = new EntityDeletionOrUpdateAdapter<FOSSyncEntry>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by local_id, so the name and timestamp of the passed entity play
        // no part in which row is deleted.
        return "DELETE FROM `SyncEntries` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSyncEntry value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSSyncEntry = new EntityDeletionOrUpdateAdapter<FOSSyncEntry>(__db) {
      @Override
      public String createQuery() {
        // local_id appears in both SET and WHERE, so the row keeps its id while name and timestamp
        // are overwritten.
        return "UPDATE OR ABORT `SyncEntries` SET `name` = ?,`timestamp` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSyncEntry value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getLocalId());
        // Placeholder 4 is the WHERE key; an entity whose local id matches no row changes nothing,
        // and update then returns 0.
        stmt.bindLong(4, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSSyncEntry model) {
    // Fails fast if called from inside a suspending transaction, before any transaction is started
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSSyncEntry.insertAndReturnId(model);
      // The commit is marked only after the insert has returned; if the insert throws,
      // endTransaction in finally rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSSyncEntry... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the arguments. All rows share one transaction, so a
      // failing insert also rolls back the rows inserted before it.
      long[] _result = __insertionAdapterOfFOSSyncEntry.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSSyncEntry> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSSyncEntry.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSSyncEntry model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes one row by local_id; deleting an entity that is not stored is not an error,
      // it simply removes nothing.
      __deletionAdapterOfFOSSyncEntry.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSSyncEntry... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per entity, all inside this single
      // transaction.
      __deletionAdapterOfFOSSyncEntry.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSSyncEntry model) {
    // _total counts the rows changed: with one entity it is 1 when a row with that local id exists
    // and 0 otherwise.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFOSSyncEntry.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSSyncEntry> getSyncEntries() {
    final String _sql = "SELECT * FROM SyncEntries";
    // Acquires a pooled query with no bound arguments; it must be released after the cursor
    // closes, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if the result lacks any of the three columns, unlike the lenient
      // converter used for raw queries.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The list is presized to the row count, and an empty table yields an empty list, never
      // null.
      final List<FOSSyncEntry> _result = new ArrayList<FOSSyncEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSSyncEntry _item;
        _item = new FOSSyncEntry();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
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
  public FOSSyncEntry getSyncEntryByName(final String name) {
    // With LIMIT 1, when several rows share a name only the first row returned is used.
    final String _sql = "SELECT * FROM SyncEntries WHERE name = (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL, and in SQL the test name = NULL is never true, so a null
    // argument always makes this method return null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSSyncEntry _result;
      if(_cursor.moveToFirst()) {
        _result = new FOSSyncEntry();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
      } else {
        // When no row matches, the method returns null rather than throwing, so callers must check
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSSyncEntry executeRawQueryOneRow(SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // The caller supplies the whole query and its arguments; the statement is not released here
    // because this class did not acquire it.
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final FOSSyncEntry result;
      if(_cursor.moveToFirst()) {
        result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSyncFOSSyncEntry(_cursor);
      } else {
        result = null;
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSSyncEntry> executeRawQueryManyRow(SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      // Each row is converted on its own, and an empty result gives an empty list.
      final List<FOSSyncEntry> result = new ArrayList<FOSSyncEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSSyncEntry item;
        item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSyncFOSSyncEntry(_cursor);
        result.add(item);
      }
      return result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds an entity from the cursor's current row. getColumnIndex returns -1 for any column the
   * query did not select, and such a field keeps the value a new FOSSyncEntry starts with. For
   * example, a raw query that selects only name leaves timestamp and local id at their initial
   * values.
   */
  private FOSSyncEntry __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSyncFOSSyncEntry(
      Cursor cursor) {
    final int cursorIndexOfName = cursor.getColumnIndex("name");
    final int cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSSyncEntry entity = new FOSSyncEntry();
    if (cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(cursorIndexOfName);
      }
      entity.setName(_tmpName);
    }
    if (cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(cursorIndexOfTimestamp);
      entity.setTimestamp(_tmpTimestamp);
    }
    if (cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(cursorIndexOfLocalId);
      entity.setLocalId(_tmpLocalId);
    }
    return entity;
  }

  /**
   * Reports that this DAO needs no type converters by returning an empty, immutable list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
