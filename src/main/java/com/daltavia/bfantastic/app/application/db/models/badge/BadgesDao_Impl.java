/*
 * Stores and reads Badge rows in the SQLite table Badges through Room. The constructor builds an
 * insert adapter, an update adapter, a delete adapter and one shared delete statement. Each write
 * method wraps its adapter call in its own transaction, which commits only if the call returns
 * without throwing. Reads go two ways: getAllProfileBadges returns LiveData that runs its query
 * again whenever the Badges table changes, while the raw-query methods map rows through a lenient
 * cursor converter that skips absent columns. One VirtualBadgeTypeConverter instance turns the
 * virtual badge type to and from an integer on every path.
 */
package com.daltavia.bfantastic.app.application.db.models.badge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavia.bfantastic.app.application.db.converters.VirtualBadgeTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BadgesDao; every method except getAllProfileBadges runs its SQL on the calling thread
 * and blocks that thread until the query finishes.
 */
@SuppressWarnings("unchecked")
public final class BadgesDao_Impl implements BadgesDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transactions and the
   * table invalidation tracking used below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Badge> __insertionAdapterOfBadge;

  /**
   * Shared by both bind methods and both read paths, so the integer written for a type is the same
   * integer read back into it.
   */
  private final VirtualBadgeTypeConverter __virtualBadgeTypeConverter = new VirtualBadgeTypeConverter();

  private final EntityDeletionOrUpdateAdapter<Badge> __deletionAdapterOfBadge;

  private final EntityDeletionOrUpdateAdapter<Badge> __updateAdapterOfBadge;

  /**
   * One compiled statement reused across calls; each acquire must be paired with a release so the
   * next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProfileBadges;

  public BadgesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadge = new EntityInsertionAdapter<Badge>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint clash throw and undo this statement. nullif(?, 0)
        // sends a localId of 0 to SQLite as NULL, so a Badge whose localId is still 0 is inserted
        // without that value, while any other localId is stored as given.
        return "INSERT OR ABORT INTO `Badges` (`virtual_badge_id`,`virtual_badge_type`,`name`,`icon_url`,`icon_color`,`count_formatted`,`count_color`,`text_color`,`background_color`,`description`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badge value) {
        // Bind order must match the 13 placeholders above. Nullable fields bind NULL instead of
        // failing, while id and localId are read as primitives and always bound as numbers.
        if (value.getVirtualBadgeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVirtualBadgeId());
        }

        final Integer _tmp;
        // The converter may return null for the type, which is then stored as NULL.
        _tmp = __virtualBadgeTypeConverter.virtualBadgeTypeToInt(value.getVirtualBadgeType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIconURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconURL());
        }
        if (value.getIconColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconColor());
        }
        if (value.getCountFormatted() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountFormatted());
        }
        if (value.getCountColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundColor());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        // id is bound without a null branch, so an inserted row always gets a number here.
        stmt.bindLong(11, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSort());
        }
        // Fills the nullif placeholder: localId 0 becomes NULL, and localId 42 stays 42.
        stmt.bindLong(13, value.getLocalId());
      }
    };
    this.__deletionAdapterOfBadge = new EntityDeletionOrUpdateAdapter<Badge>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by local_id; a Badge whose localId has no row deletes nothing and
        // raises no error.
        return "DELETE FROM `Badges` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badge value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfBadge = new EntityDeletionOrUpdateAdapter<Badge>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row found by local_id, including local_id itself; OR ABORT
        // makes a constraint clash throw.
        return "UPDATE OR ABORT `Badges` SET `virtual_badge_id` = ?,`virtual_badge_type` = ?,`name` = ?,`icon_url` = ?,`icon_color` = ?,`count_formatted` = ?,`count_color` = ?,`text_color` = ?,`background_color` = ?,`description` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badge value) {
        if (value.getVirtualBadgeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVirtualBadgeId());
        }

        final Integer _tmp;
        _tmp = __virtualBadgeTypeConverter.virtualBadgeTypeToInt(value.getVirtualBadgeType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIconURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconURL());
        }
        if (value.getIconColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconColor());
        }
        if (value.getCountFormatted() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountFormatted());
        }
        if (value.getCountColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundColor());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        stmt.bindLong(11, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSort());
        }
        // Placeholders 13 and 14 both get localId, so local_id is set to the same value it is
        // matched by and never changes through update.
        stmt.bindLong(13, value.getLocalId());
        stmt.bindLong(14, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAllProfileBadges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Profile badges here are the rows whose virtual_badge_id is NULL, the same filter that
        // getAllProfileBadges reads.
        final String _query = "DELETE FROM Badges WHERE virtual_badge_id IS NULL";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Badge badge) {
    // Throws if the thread is inside a suspending Room transaction, because this blocking
    // transaction would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row ID. If OR ABORT fails, the call throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfBadge.insertAndReturnId(badge);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Badge... badges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All badges go in one transaction. IDs come back in argument order, and one failure rolls
      // back the whole batch.
      long[] _result = __insertionAdapterOfBadge.insertAndReturnIdsArray(badges);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<Badge> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert but takes a List; an empty list gives an empty array and writes
      // nothing.
      long[] _result = __insertionAdapterOfBadge.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Badge badge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but this method discards it.
      __deletionAdapterOfBadge.handle(badge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Badge... badges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each badge is deleted by its localId within the single transaction, so either every delete
      // commits or none does.
      __deletionAdapterOfBadge.handleMultiple(badges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Badge badge) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total counts the rows whose local_id matched, so 0 means no stored row has this
      // badge's localId.
      _total +=__updateAdapterOfBadge.handle(badge);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllProfileBadges() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProfileBadges.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProfileBadges.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Badge>> getAllProfileBadges() {
    // SQLite puts NULL values first in ascending order, so badges with no sort value come before
    // all numbered ones.
    final String _sql = "SELECT * FROM Badges WHERE virtual_badge_id IS NULL ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the Callable off the main thread while the LiveData is observed, and again each
    // time a write invalidates the Badges table; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Badges"}, false, new Callable<List<Badge>>() {
      @Override
      public List<Badge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, and getColumnIndexOrThrow throws if SELECT
          // * lacks a column, unlike the lenient converter the raw queries use.
          final int _cursorIndexOfVirtualBadgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_badge_id");
          final int _cursorIndexOfVirtualBadgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_badge_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
          final int _cursorIndexOfCountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "count_formatted");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          // Sized from the cursor's row count; an empty result gives an empty list, not null.
          final List<Badge> _result = new ArrayList<Badge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Badge _item;
            _item = new Badge();
            final Long _tmpVirtualBadgeId;
            // The isNull check keeps a NULL virtual_badge_id as null, and every row this query
            // returns has one, because of the WHERE clause.
            if (_cursor.isNull(_cursorIndexOfVirtualBadgeId)) {
              _tmpVirtualBadgeId = null;
            } else {
              _tmpVirtualBadgeId = _cursor.getLong(_cursorIndexOfVirtualBadgeId);
            }
            _item.setVirtualBadgeId(_tmpVirtualBadgeId);
            final Integer _tmpVirtualBadgeType;
            if (_cursor.isNull(_cursorIndexOfVirtualBadgeType)) {
              _tmpVirtualBadgeType = null;
            } else {
              _tmpVirtualBadgeType = _cursor.getInt(_cursorIndexOfVirtualBadgeType);
            }
            // A NULL column passes null to the converter rather than a default integer.
            _item.setVirtualBadgeType(__virtualBadgeTypeConverter.intToVirtualBadgeType(_tmpVirtualBadgeType));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpIconURL;
            if (_cursor.isNull(_cursorIndexOfIconURL)) {
              _tmpIconURL = null;
            } else {
              _tmpIconURL = _cursor.getString(_cursorIndexOfIconURL);
            }
            _item.setIconURL(_tmpIconURL);
            final String _tmpIconColor;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIconColor = null;
            } else {
              _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
            }
            _item.setIconColor(_tmpIconColor);
            final String _tmpCountFormatted;
            if (_cursor.isNull(_cursorIndexOfCountFormatted)) {
              _tmpCountFormatted = null;
            } else {
              _tmpCountFormatted = _cursor.getString(_cursorIndexOfCountFormatted);
            }
            _item.setCountFormatted(_tmpCountFormatted);
            final String _tmpCountColor;
            if (_cursor.isNull(_cursorIndexOfCountColor)) {
              _tmpCountColor = null;
            } else {
              _tmpCountColor = _cursor.getString(_cursorIndexOfCountColor);
            }
            _item.setCountColor(_tmpCountColor);
            final String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            _item.setTextColor(_tmpTextColor);
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            _item.setBackgroundColor(_tmpBackgroundColor);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            // id is read without a null check, matching the insert path, which always binds it.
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room only when the Callable is garbage-collected, because
        // the LiveData may run it many times and cannot release it after the first call.
        _statement.release();
      }
    });
  }

  /**
   * Runs a query built by the caller and maps only its first row; further rows are ignored, and an
   * empty result gives null.
   */
  @Override
  public Badge executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query carries its own SQL and arguments; null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // moveToFirst returns false on an empty cursor, which leads to the null return.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBadgeBadge(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row of a query built by the caller; the query need not select all columns, since
   * the converter skips missing ones.
   */
  @Override
  public List<Badge> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Badge> _result = new ArrayList<Badge>(_cursor.getCount());
      // Each row goes through the same lenient converter, so rows come back in the cursor's order
      // with absent columns left unset.
      while(_cursor.moveToNext()) {
        final Badge _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBadgeBadge(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No converters are supplied from outside; the only converter this class uses is created in its
   * own field.
   */
  public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Reads the row at the cursor's current position without moving it. Unlike getAllProfileBadges,
   * a column missing from the result (index -1) is skipped, leaving that Badge field at whatever
   * new Badge() sets. For example, a query that selects only name and sort fills just those two
   * fields.
   */
  private Badge __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBadgeBadge(
      android.database.Cursor cursor) {
    int _cursorIndexOfVirtualBadgeId = cursor.getColumnIndex("virtual_badge_id");
    int _cursorIndexOfVirtualBadgeType = cursor.getColumnIndex("virtual_badge_type");
    int _cursorIndexOfName = cursor.getColumnIndex("name");
    int _cursorIndexOfIconURL = cursor.getColumnIndex("icon_url");
    int _cursorIndexOfIconColor = cursor.getColumnIndex("icon_color");
    int _cursorIndexOfCountFormatted = cursor.getColumnIndex("count_formatted");
    int _cursorIndexOfCountColor = cursor.getColumnIndex("count_color");
    int _cursorIndexOfTextColor = cursor.getColumnIndex("text_color");
    int _cursorIndexOfBackgroundColor = cursor.getColumnIndex("background_color");
    int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    int _cursorIndexOfId = cursor.getColumnIndex("id");
    int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final Badge _entity = new Badge();
    if (_cursorIndexOfVirtualBadgeId != -1) {
      final Long _tmpVirtualBadgeId;
      if (cursor.isNull(_cursorIndexOfVirtualBadgeId)) {
        _tmpVirtualBadgeId = null;
      } else {
        _tmpVirtualBadgeId = cursor.getLong(_cursorIndexOfVirtualBadgeId);
      }
      _entity.setVirtualBadgeId(_tmpVirtualBadgeId);
    }
    if (_cursorIndexOfVirtualBadgeType != -1) {
      final Integer _tmpVirtualBadgeType;
      if (cursor.isNull(_cursorIndexOfVirtualBadgeType)) {
        _tmpVirtualBadgeType = null;
      } else {
        _tmpVirtualBadgeType = cursor.getInt(_cursorIndexOfVirtualBadgeType);
      }
      // Applies the same converter as the write path, so a stored integer maps back to the type
      // that produced it.
      _entity.setVirtualBadgeType(__virtualBadgeTypeConverter.intToVirtualBadgeType(_tmpVirtualBadgeType));
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfIconURL != -1) {
      final String _tmpIconURL;
      if (cursor.isNull(_cursorIndexOfIconURL)) {
        _tmpIconURL = null;
      } else {
        _tmpIconURL = cursor.getString(_cursorIndexOfIconURL);
      }
      _entity.setIconURL(_tmpIconURL);
    }
    if (_cursorIndexOfIconColor != -1) {
      final String _tmpIconColor;
      if (cursor.isNull(_cursorIndexOfIconColor)) {
        _tmpIconColor = null;
      } else {
        _tmpIconColor = cursor.getString(_cursorIndexOfIconColor);
      }
      _entity.setIconColor(_tmpIconColor);
    }
    if (_cursorIndexOfCountFormatted != -1) {
      final String _tmpCountFormatted;
      if (cursor.isNull(_cursorIndexOfCountFormatted)) {
        _tmpCountFormatted = null;
      } else {
        _tmpCountFormatted = cursor.getString(_cursorIndexOfCountFormatted);
      }
      _entity.setCountFormatted(_tmpCountFormatted);
    }
    if (_cursorIndexOfCountColor != -1) {
      final String _tmpCountColor;
      if (cursor.isNull(_cursorIndexOfCountColor)) {
        _tmpCountColor = null;
      } else {
        _tmpCountColor = cursor.getString(_cursorIndexOfCountColor);
      }
      _entity.setCountColor(_tmpCountColor);
    }
    if (_cursorIndexOfTextColor != -1) {
      final String _tmpTextColor;
      if (cursor.isNull(_cursorIndexOfTextColor)) {
        _tmpTextColor = null;
      } else {
        _tmpTextColor = cursor.getString(_cursorIndexOfTextColor);
      }
      _entity.setTextColor(_tmpTextColor);
    }
    if (_cursorIndexOfBackgroundColor != -1) {
      final String _tmpBackgroundColor;
      if (cursor.isNull(_cursorIndexOfBackgroundColor)) {
        _tmpBackgroundColor = null;
      } else {
        _tmpBackgroundColor = cursor.getString(_cursorIndexOfBackgroundColor);
      }
      _entity.setBackgroundColor(_tmpBackgroundColor);
    }
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
      _entity.setDescription(_tmpDescription);
    }
    // id and local_id, when present, are read with no null check, unlike the nullable fields
    // around them.
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getInt(_cursorIndexOfId));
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
      _entity.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
    }
    return _entity;
  }
}
