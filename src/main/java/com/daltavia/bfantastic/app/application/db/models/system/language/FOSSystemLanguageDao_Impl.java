/*
 * Implements FOSSystemLanguageDao on one RoomDatabase, mapping FOSSystemLanguage objects to and
 * from the columns title, code, id, sort and local_id. Each write method asserts no suspending
 * transaction, begins a transaction, runs an adapter or shared statement, marks success and ends
 * in a finally block, so a thrown exception rolls the work back. Reads bind arguments to a pooled
 * query and copy each cursor column into a new object through its setters. Delete and update
 * locate rows by local_id; id is only copied.
 */
package com.daltavia.bfantastic.app.application.db.models.system.language;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSSystemLanguageDao_Impl implements FOSSystemLanguageDao {
  // The database that every statement and query runs on; the adapters below are built against it.
  private final RoomDatabase __db;

  // Binds the INSERT used by all three insert methods.
  private final EntityInsertionAdapter<FOSSystemLanguage> __insertionAdapterOfFOSSystemLanguage;

  private final EntityDeletionOrUpdateAdapter<FOSSystemLanguage> __deletionAdapterOfFOSSystemLanguage;

  private final EntityDeletionOrUpdateAdapter<FOSSystemLanguage> __updateAdapterOfFOSSystemLanguage;

  // One compiled DELETE reused across deleteAll calls; each call must acquire it and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FOSSystemLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSSystemLanguage = new EntityInsertionAdapter<FOSSystemLanguage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the order title, code, id, sort, local_id, which bind must match.
        // nullif sends a local id of 0 as NULL, e.g. localId 0 binds NULL while localId 12 binds
        // 12. OR ABORT makes a constraint violation throw instead of replacing a row.
        return "INSERT OR ABORT INTO `SystemLanguages` (`title`,`code`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSystemLanguage value) {
        // A null title or code is written through bindNull; otherwise the string is bound.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        // id gets no null check, unlike sort on the next lines.
        stmt.bindLong(3, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSort());
        }
        stmt.bindLong(5, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSSystemLanguage = new EntityDeletionOrUpdateAdapter<FOSSystemLanguage>(__db) {
      @Override
      public String createQuery() {
        // Matches on local_id alone, so an object whose local id matches no row deletes nothing
        // and raises no error.
        return "DELETE FROM `SystemLanguages` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSystemLanguage value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSSystemLanguage = new EntityDeletionOrUpdateAdapter<FOSSystemLanguage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SystemLanguages` SET `title` = ?,`code` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSSystemLanguage value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSort());
        }
        stmt.bindLong(5, value.getLocalId());
        // The local id is bound twice: slot 5 writes it as the new value and slot 6 finds the row
        // in the WHERE clause, so update never moves a row to another key; e.g. localId 4 gives
        // SET local_id = 4 WHERE local_id = 4.
        stmt.bindLong(6, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SystemLanguages";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSSystemLanguage obj) {
    // Fails fast if the thread is inside a suspending transaction, which this blocking call must
    // not run in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if OR ABORT throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      final long _result = __insertionAdapterOfFOSSystemLanguage.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSSystemLanguage... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts all objects in one transaction and returns their row ids in argument order; one
      // failure rolls back the whole batch.
      final long[] _result = __insertionAdapterOfFOSSystemLanguage.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSSystemLanguage> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSSystemLanguage.insertAndReturnIdsArray(objList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSSystemLanguage obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSSystemLanguage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSSystemLanguage... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSSystemLanguage.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSSystemLanguage obj) {
    // Receives the count of rows handle changed, so 0 means no row had this local id.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSSystemLanguage.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after it ends, in the
    // finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every row is removed; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FOSSystemLanguage> getAll() {
    final String _sql = "SELECT * FROM SystemLanguages";
    // A pooled query with zero arguments; the finally block releases it once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, before the loop; getColumnIndexOrThrow fails if any of the
      // five columns is absent.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<FOSSystemLanguage> _result = new ArrayList<FOSSystemLanguage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSSystemLanguage _item;
        _item = new FOSSystemLanguage();
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSSystemLanguage getFirstByCode(final String code) {
    final String _sql = "SELECT * FROM SystemLanguages WHERE code = (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and since code = NULL is never true in SQL, no row matches and the
    // method returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSSystemLanguage _result;
      // Only the first row is read; with LIMIT 1 and no ORDER BY, which of several rows sharing a
      // code comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new FOSSystemLanguage();
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final long _tmpLocalId;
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

  // Runs a caller-built query and maps its first row with the lenient converter, or returns null
  // when there is none; the caller's query is not released here.
  @Override
  public FOSSystemLanguage executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSSystemLanguage _result;
      if (cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSystemLanguageFOSSystemLanguage(cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<FOSSystemLanguage> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each row is mapped; columns the query does not select stay unset on every object.
      final List<FOSSystemLanguage> result = new ArrayList<FOSSystemLanguage>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FOSSystemLanguage _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSystemLanguageFOSSystemLanguage(cursor);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  // Every column maps to a String, int, Integer or long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the current row without moving the cursor. getColumnIndex returns -1 for a missing
  // column, and that field is skipped and keeps the value of a new FOSSystemLanguage; e.g. for
  // SELECT code FROM SystemLanguages only setCode runs. This lets raw queries select any subset of
  // columns.
  private FOSSystemLanguage __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSystemLanguageFOSSystemLanguage(
      Cursor cursor) {
    final int columnIndexOfTitle = cursor.getColumnIndex("title");
    final int columnIndexOfCode = cursor.getColumnIndex("code");
    final int columnIndexOfId = cursor.getColumnIndex("id");
    final int columnIndexOfSort = cursor.getColumnIndex("sort");
    final int columnIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSSystemLanguage entity = new FOSSystemLanguage();
    if (columnIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(columnIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(columnIndexOfTitle);
      }
      entity.setTitle(_tmpTitle);
    }
    if (columnIndexOfCode != -1) {
      final String _tmpCode;
      if (cursor.isNull(columnIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getString(columnIndexOfCode);
      }
      entity.setCode(_tmpCode);
    }
    if (columnIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(columnIndexOfId);
      entity.setId(_tmpId);
    }
    if (columnIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(columnIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(columnIndexOfSort);
      }
      entity.setSort(_tmpSort);
    }
    if (columnIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(columnIndexOfLocalId);
      entity.setLocalId(_tmpLocalId);
    }
    return entity;
  }
}
