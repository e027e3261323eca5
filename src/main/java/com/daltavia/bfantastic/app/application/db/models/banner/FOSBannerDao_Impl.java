/*
 * Implements FOSBannerDao on a RoomDatabase for the Banners table. The constructor builds an
 * insert adapter, a delete adapter, an update adapter and one shared DELETE statement, all tied to
 * the same database. Every write method first asserts it is not inside a suspending transaction.
 * It then opens a transaction, runs its adapter or statement, marks success and ends the
 * transaction in finally, so an exception rolls back the whole call. Reads walk a Cursor that is
 * closed in finally. getBanner requires every column by name, while both raw-query methods share a
 * row converter that skips columns absent from the result.
 */
package com.daltavia.bfantastic.app.application.db.models.banner;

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
public final class FOSBannerDao_Impl implements FOSBannerDao {
  // The database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Binds a FOSBanner to the INSERT below. Its placeholder order must match the bind indexes 1 to
  // 11 used in bind.
  private final EntityInsertionAdapter<FOSBanner> __insertionAdapterOfFOSBanner;

  // Binds only a banner's local id to the DELETE below.
  private final EntityDeletionOrUpdateAdapter<FOSBanner> __deletionAdapterOfFOSBanner;

  // Binds all eleven columns plus the local id again for the WHERE clause of the UPDATE below.
  private final EntityDeletionOrUpdateAdapter<FOSBanner> __updateAdapterOfFOSBanner;

  // One reusable compiled DELETE FROM Banners. deleteAll must acquire it and release it after each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the adapters. The SQL text that each createQuery returns
  // is what later calls execute.
  public FOSBannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSBanner = new EntityInsertionAdapter<FOSBanner>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound local id of 0 into NULL, while any other value is stored as
        // given. For example, a new banner with local id 0 gets NULL in local_id, and local id 42
        // is written as 42. OR ABORT makes a constraint violation abort the statement and throw.
        return "INSERT OR ABORT INTO `Banners` (`title`,`description`,`image_url`,`expires_at`,`background_color`,`deep_link`,`link`,`filled_at`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSBanner value) {
        // Each nullable field binds an explicit NULL when absent. The index for every field must
        // stay in step with the column list in createQuery.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getExpiresAt() == null) {
          stmt.bindNull(4);
        } else {
          // The Integer expiry is widened to long for binding. Reads turn it back into an Integer
          // through getInt.
          stmt.bindLong(4, value.getExpiresAt());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeepLink());
        }
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        if (value.getFilledAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFilledAt());
        }
        // id and local_id (index 11) have no NULL branch and are always bound as numbers.
        stmt.bindLong(9, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSort());
        }
        stmt.bindLong(11, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSBanner = new EntityDeletionOrUpdateAdapter<FOSBanner>(__db) {
      @Override
      public String createQuery() {
        // Matches rows only by local_id. Every other field of the banner passed in is ignored.
        return "DELETE FROM `Banners` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSBanner value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSBanner = new EntityDeletionOrUpdateAdapter<FOSBanner>(__db) {
      @Override
      public String createQuery() {
        // local_id appears twice. Index 11 rewrites the column and index 12 selects the row, and
        // both get the same value, so the key stays unchanged while every other column is
        // overwritten. If no row has that local id, nothing changes.
        return "UPDATE OR ABORT `Banners` SET `title` = ?,`description` = ?,`image_url` = ?,`expires_at` = ?,`background_color` = ?,`deep_link` = ?,`link` = ?,`filled_at` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSBanner value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getExpiresAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExpiresAt());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeepLink());
        }
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        if (value.getFilledAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFilledAt());
        }
        stmt.bindLong(9, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSort());
        }
        // Index 11 feeds SET local_id and index 12 feeds WHERE local_id. Both hold the same value,
        // so the row is found and keeps its key.
        stmt.bindLong(11, value.getLocalId());
        stmt.bindLong(12, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in Banners is removed.
        final String _query = "DELETE FROM Banners";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite reports for the inserted row. On a constraint failure the
  // exception escapes, setTransactionSuccessful is skipped and endTransaction rolls the insert
  // back.
  @Override
  public long insert(final FOSBanner obj) {
    // Throws if called from inside a suspending Room transaction, because this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFOSBanner.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All banners go in within one transaction, so one failing row rolls back the ones already
  // inserted. The returned ids follow argument order.
  @Override
  public long[] insert(final FOSBanner... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSBanner.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Behaves like the varargs insert but takes a List. An empty list yields an empty array.
  @Override
  public long[] insertAll(final List<FOSBanner> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSBanner.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose local_id equals the banner's. The deleted-row count that handle returns
  // is discarded here.
  @Override
  public void delete(final FOSBanner obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSBanner.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each banner by local id in a single transaction, so a failure leaves none of them
  // deleted.
  @Override
  public void delete(final FOSBanner... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSBanner.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows changed. That is 0 when no row has the banner's local id, and at most 1
  // otherwise if local_id is unique.
  @Override
  public int update(final FOSBanner obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFOSBanner.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally. It therefore goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // LIMIT 1 with no ORDER BY leaves the choice of row to SQLite. An empty table returns null.
  @Override
  public FOSBanner getBanner() {
    final String _sql = "SELECT * FROM Banners LIMIT 1";
    // A pooled query object with zero bind arguments. It is released in the finally block so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before any row is read. getColumnIndexOrThrow throws if
      // the table lacks any of these columns.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_link");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfFilledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "filled_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSBanner _result;
      // Only the first row is mapped. moveToFirst is false when the result is empty, which leads
      // to the null result.
      if(_cursor.moveToFirst()) {
        _result = new FOSBanner();
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final Integer _tmpExpiresAt;
        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
          _tmpExpiresAt = null;
        } else {
          // Read back with getInt, matching the Integer field that insert and update bind from.
          _tmpExpiresAt = _cursor.getInt(_cursorIndexOfExpiresAt);
        }
        _result.setExpiresAt(_tmpExpiresAt);
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        _result.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpDeepLink;
        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
          _tmpDeepLink = null;
        } else {
          _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
        }
        _result.setDeepLink(_tmpDeepLink);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final Long _tmpFilledAt;
        if (_cursor.isNull(_cursorIndexOfFilledAt)) {
          _tmpFilledAt = null;
        } else {
          _tmpFilledAt = _cursor.getLong(_cursorIndexOfFilledAt);
        }
        _result.setFilledAt(_tmpFilledAt);
        final int _tmpId;
        // id and local_id are read without an isNull check. On Android's SQLite cursor, a NULL
        // read this way yields 0.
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

  // Runs a query the caller builds. The caller keeps ownership of stmtQuery, which is not released
  // here. Only the first row is mapped, and no rows gives null.
  @Override
  public FOSBanner executeRawQueryOneRow(SupportSQLiteQuery stmtQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, stmtQuery, false, null);
    try {
      final FOSBanner _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBannerFOSBanner(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, never null, when the query matches nothing.
  @Override
  public List<FOSBanner> executeRawQueryManyRow(SupportSQLiteQuery stmtQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, stmtQuery, false, null);
    try {
      // The list is presized to the row count. Each row is mapped by the converter, which looks
      // the column indexes up again for every row.
      final List<FOSBanner> _result = new ArrayList<FOSBanner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSBanner _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBannerFOSBanner(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // This DAO needs no Room type converters, so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }

  // Unlike getBanner, this tolerates results that lack some columns. getColumnIndex gives -1 for
  // an absent column, and that field keeps whatever new FOSBanner sets. For example, a raw SELECT
  // id, title fills only id and title.
  private FOSBanner __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBannerFOSBanner(
      final Cursor cursor) {
    final int cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int cursorIndexOfImageUrl = cursor.getColumnIndex("image_url");
    final int cursorIndexOfExpiresAt = cursor.getColumnIndex("expires_at");
    final int cursorIndexOfBackgroundColor = cursor.getColumnIndex("background_color");
    final int cursorIndexOfDeepLink = cursor.getColumnIndex("deep_link");
    final int cursorIndexOfLink = cursor.getColumnIndex("link");
    final int cursorIndexOfFilledAt = cursor.getColumnIndex("filled_at");
    final int cursorIndexOfId = cursor.getColumnIndex("id");
    final int cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSBanner _entity = new FOSBanner();
    if (cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(cursorIndexOfTitle);
      }
      _entity.setTitle(_tmpTitle);
    }
    if (cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (cursor.isNull(cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(cursorIndexOfDescription);
      }
      _entity.setDescription(_tmpDescription);
    }
    if (cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      if (cursor.isNull(cursorIndexOfImageUrl)) {
        _tmpImageUrl = null;
      } else {
        _tmpImageUrl = cursor.getString(cursorIndexOfImageUrl);
      }
      _entity.setImageUrl(_tmpImageUrl);
    }
    if (cursorIndexOfExpiresAt != -1) {
      final Integer _tmpExpiresAt;
      if (cursor.isNull(cursorIndexOfExpiresAt)) {
        _tmpExpiresAt = null;
      } else {
        _tmpExpiresAt = cursor.getInt(cursorIndexOfExpiresAt);
      }
      _entity.setExpiresAt(_tmpExpiresAt);
    }
    if (cursorIndexOfBackgroundColor != -1) {
      final String _tmpBackgroundColor;
      if (cursor.isNull(cursorIndexOfBackgroundColor)) {
        _tmpBackgroundColor = null;
      } else {
        _tmpBackgroundColor = cursor.getString(cursorIndexOfBackgroundColor);
      }
      _entity.setBackgroundColor(_tmpBackgroundColor);
    }
    if (cursorIndexOfDeepLink != -1) {
      final String _tmpDeepLink;
      if (cursor.isNull(cursorIndexOfDeepLink)) {
        _tmpDeepLink = null;
      } else {
        _tmpDeepLink = cursor.getString(cursorIndexOfDeepLink);
      }
      _entity.setDeepLink(_tmpDeepLink);
    }
    if (cursorIndexOfLink != -1) {
      final String _tmpLink;
      if (cursor.isNull(cursorIndexOfLink)) {
        _tmpLink = null;
      } else {
        _tmpLink = cursor.getString(cursorIndexOfLink);
      }
      _entity.setLink(_tmpLink);
    }
    if (cursorIndexOfFilledAt != -1) {
      final Long _tmpFilledAt;
      if (cursor.isNull(cursorIndexOfFilledAt)) {
        _tmpFilledAt = null;
      } else {
        _tmpFilledAt = cursor.getLong(cursorIndexOfFilledAt);
      }
      _entity.setFilledAt(_tmpFilledAt);
    }
    // No isNull check here, so a NULL id reads as 0. The same holds for local_id below.
    if (cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(cursorIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    if (cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    // Columns that were present have been copied in. The cursor position is left where the caller
    // put it.
    return _entity;
  }
}
