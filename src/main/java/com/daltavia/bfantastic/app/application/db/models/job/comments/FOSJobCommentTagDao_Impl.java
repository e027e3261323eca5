/*
 * Room data access for JobCommentTags, built on three statement adapters made once in the
 * constructor: insertion, deletion by local_id and full-row update. Each write method runs its
 * adapter inside its own transaction and marks it successful only after the adapter returns, so a
 * thrown error rolls the whole call back. Reads either map a fixed query with required columns, or
 * map a caller's raw query through a converter that skips absent columns.
 */
package com.daltavia.bfantastic.app.application.db.models.job.comments;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
public final class FOSJobCommentTagDao_Impl implements FOSJobCommentTagDao {
  // Shared by all three adapters and every query; each method first asserts it is not running
  // inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobCommentTag> __insertionAdapterOfFOSJobCommentTag;

  private final EntityDeletionOrUpdateAdapter<FOSJobCommentTag> __deletionAdapterOfFOSJobCommentTag;

  private final EntityDeletionOrUpdateAdapter<FOSJobCommentTag> __updateAdapterOfFOSJobCommentTag;

  public FOSJobCommentTagDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobCommentTag = new EntityInsertionAdapter<FOSJobCommentTag>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a localId of 0 into NULL, so an unsaved tag gets a key chosen by SQLite,
        // while a non-zero localId is inserted as given; OR ABORT makes a clash on an existing key
        // throw instead of replacing the row.
        return "INSERT OR ABORT INTO `JobCommentTags` (`name`,`color`,`comment_id`,`local_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSJobCommentTag value) {
        // Null name and colour are bound as SQL NULL; commentId and localId are primitives and are
        // always bound as numbers.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
        stmt.bindLong(3, value.getCommentId());
        stmt.bindLong(4, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobCommentTag = new EntityDeletionOrUpdateAdapter<FOSJobCommentTag>(__db) {
      @Override
      public String createQuery() {
        // Only local_id picks the row; the passed tag's name, colour and comment_id play no part.
        return "DELETE FROM `JobCommentTags` WHERE `local_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSJobCommentTag value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobCommentTag = new EntityDeletionOrUpdateAdapter<FOSJobCommentTag>(__db) {
      @Override
      public String createQuery() {
        // local_id is both set and matched, so it is bound twice with the same value and the key
        // never changes; OR ABORT throws on a constraint clash.
        return "UPDATE OR ABORT `JobCommentTags` SET `name` = ?,`color` = ?,`comment_id` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FOSJobCommentTag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
        stmt.bindLong(3, value.getCommentId());
        stmt.bindLong(4, value.getLocalId());
        stmt.bindLong(5, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobCommentTag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which for a tag with localId 0 is the key SQLite picked; the tag
      // object's own localId is not changed here.
      long _result = __insertionAdapterOfFOSJobCommentTag.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobCommentTag... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so if any row aborts, none of the batch stays; the
      // returned ids follow the order of the arguments.
      long[] _result = __insertionAdapterOfFOSJobCommentTag.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobCommentTag> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert, but taking the tags from a list; an empty list inserts nothing
      // and returns an empty array.
      long[] _result = __insertionAdapterOfFOSJobCommentTag.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobCommentTag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes only the tag's own row; the cascade runs from comments to tags, not the other way.
      __deletionAdapterOfFOSJobCommentTag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobCommentTag... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobCommentTag.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobCommentTag object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row with that local_id exists and 0
      // when none does, so a caller can tell a missing row from an updated one.
      _total +=__updateAdapterOfFOSJobCommentTag.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobCommentTag> getAllByCommentId(final long event_id) {
    // The parameter event_id is bound as the comment_id value; for example getAllByCommentId(7)
    // returns every tag whose comment_id is 7, or an empty list when there are none.
    final String _sql = "SELECT * FROM JobCommentTags WHERE comment_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, event_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the table lacks an expected column, unlike the
      // lenient lookup used for raw queries.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final List<FOSJobCommentTag> _result = new ArrayList<FOSJobCommentTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSJobCommentTag _item;
        _item = new FOSJobCommentTag();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final long _tmpCommentId;
        // getLong gives 0 for a NULL value, matching the primitive fields.
        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
        _item.setCommentId(_tmpCommentId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so _statement must not be used
      // after this.
      _statement.release();
    }
  }

  @Override
  public FOSJobCommentTag executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is read; further rows are ignored, and an empty result gives null.
      if (cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobCommentsFOSJobCommentTag(cursor);
      } else {
        return null;
      }
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<FOSJobCommentTag> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each row goes through the same lenient converter, so a raw query may select any subset of
      // the columns.
      final List<FOSJobCommentTag> result = new ArrayList<FOSJobCommentTag>(cursor.getCount());
      while (cursor.moveToNext()) {
        final FOSJobCommentTag item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobCommentsFOSJobCommentTag(cursor);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column here is a String or a long, and neither needs a type converter.
    return Collections.emptyList();
  }

  private FOSJobCommentTag __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobCommentsFOSJobCommentTag(@NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and that field then keeps
    // its default (null for strings, 0 for ids); for example, a query selecting only name yields
    // tags with commentId 0 and localId 0.
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfColor = cursor.getColumnIndex("color");
    final int _cursorIndexOfCommentId = cursor.getColumnIndex("comment_id");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobCommentTag _entity = new FOSJobCommentTag();
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfColor != -1) {
      final String _tmpColor;
      if (cursor.isNull(_cursorIndexOfColor)) {
        _tmpColor = null;
      } else {
        _tmpColor = cursor.getString(_cursorIndexOfColor);
      }
      _entity.setColor(_tmpColor);
    }
    if (_cursorIndexOfCommentId != -1) {
      final long _tmpCommentId;
      _tmpCommentId = cursor.getLong(_cursorIndexOfCommentId);
      _entity.setCommentId(_tmpCommentId);
    }
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
