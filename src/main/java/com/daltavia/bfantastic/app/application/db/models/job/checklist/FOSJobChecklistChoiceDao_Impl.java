/*
 * Implements the checklist choice DAO on a RoomDatabase. It uses three prepared-statement adapters
 * for insert, delete and update, and each write runs inside its own transaction. Reads bind
 * arguments to a pooled RoomSQLiteQuery or run a caller-supplied SupportSQLiteQuery, then turn
 * each cursor row into a new FOSJobChecklistChoice. The named query requires every column, while
 * raw queries go through a converter that fills only the columns present.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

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
public final class FOSJobChecklistChoiceDao_Impl implements FOSJobChecklistChoiceDao {
  // Database that owns the transactions and runs every statement issued here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobChecklistChoice> __insertionAdapterOfFOSJobChecklistChoice;

  private final EntityDeletionOrUpdateAdapter<FOSJobChecklistChoice> __deletionAdapterOfFOSJobChecklistChoice;

  private final EntityDeletionOrUpdateAdapter<FOSJobChecklistChoice> __updateAdapterOfFOSJobChecklistChoice;

  public FOSJobChecklistChoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobChecklistChoice = new EntityInsertionAdapter<FOSJobChecklistChoice>(__db) {
      @Override
      public String createQuery() {
        // nullif binds SQL NULL instead of 0 for local_id, so an entity whose local id is still 0
        // is inserted without an explicit key value. INSERT OR ABORT makes a constraint conflict
        // abort the statement and throw.
        return "INSERT OR ABORT INTO `JobChecklistChoices` (`required`,`title`,`checklist_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobChecklistChoice value) {
        // SQLite has no boolean type, so required is stored as 1 or 0.
        final int _tmp;
        _tmp = value.isRequired() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Nullable columns (title, sort) bind SQL NULL explicitly. The primitive fields
        // checklist_id, id and local_id are always bound as numbers.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getChecklistId());
        stmt.bindLong(4, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSort());
        }
        stmt.bindLong(6, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobChecklistChoice = new EntityDeletionOrUpdateAdapter<FOSJobChecklistChoice>(__db) {
      @Override
      public String createQuery() {
        // Deletes purely by local_id; every other field of the passed entity is ignored.
        return "DELETE FROM `JobChecklistChoices` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobChecklistChoice value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobChecklistChoice = new EntityDeletionOrUpdateAdapter<FOSJobChecklistChoice>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by local_id, and the same value is bound to the SET and the WHERE
        // parameters, so this statement never changes an entity's local id.
        return "UPDATE OR ABORT `JobChecklistChoices` SET `required` = ?,`title` = ?,`checklist_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobChecklistChoice value) {
        final int _tmp;
        _tmp = value.isRequired() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getChecklistId());
        stmt.bindLong(4, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSort());
        }
        stmt.bindLong(6, value.getLocalId());
        // Seventh parameter is the WHERE key, bound from the same local id as parameter six.
        stmt.bindLong(7, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobChecklistChoice model) {
    // Writes must not run inside a suspending transaction. setTransactionSuccessful comes before
    // endTransaction so the write commits; if the adapter throws, the finally block ends the
    // transaction without success and it is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      long _result = __insertionAdapterOfFOSJobChecklistChoice.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobChecklistChoice... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts all models in one transaction and returns their row ids in the same order as the
      // input; one failure rolls back the whole batch.
      long[] _result = __insertionAdapterOfFOSJobChecklistChoice.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobChecklistChoice> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobChecklistChoice.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobChecklistChoice model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobChecklistChoice.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobChecklistChoice... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so they are applied together or not at all.
      __deletionAdapterOfFOSJobChecklistChoice.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobChecklistChoice model) {
    __db.assertNotSuspendingTransaction();
    // Counts affected rows; stays 0 when no row has the entity's local_id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobChecklistChoice.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobChecklistChoice> getByChecklistId(final long checklistId) {
    // Room substitutes the named parameter with a single positional placeholder.
    final String _sql = "SELECT * FROM JobChecklistChoices WHERE checklist_id = (?)";
    // Borrows a pooled query object with one argument slot; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, because this SELECT * must return every mapped column.
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Presizes the result to the row count; no rows give an empty list, never null.
      final List<FOSJobChecklistChoice> _result = new ArrayList<FOSJobChecklistChoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobChecklistChoice _item;
        _item = new FOSJobChecklistChoice();
        final boolean _tmpRequired;
        final int _tmp;
        // Any nonzero stored value reads back as required = true.
        _tmp = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp != 0;
        _item.setRequired(_tmpRequired);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpChecklistId;
        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
        _item.setChecklistId(_tmpChecklistId);
        final int _tmpId;
        // The id column is read as an int here, although it is bound as a long on insert.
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
      // Closing the cursor and releasing the statement run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobChecklistChoice executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistFOSJobChecklistChoice(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobChecklistChoice> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      List<FOSJobChecklistChoice> list = new ArrayList<FOSJobChecklistChoice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        list.add(
            __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistFOSJobChecklistChoice(_cursor));
      }
      return list;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, because every column maps to a primitive, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Uses getColumnIndex, which returns -1 for an absent column, so raw queries may select a
  // subset. For example, "SELECT id, title ..." yields an entity with only id and title set, while
  // the other fields keep their constructor defaults.
  private FOSJobChecklistChoice __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistFOSJobChecklistChoice(
      Cursor cursor) {
    final int indexOfRequired = cursor.getColumnIndex("required");
    final int indexOfTitle = cursor.getColumnIndex("title");
    final int indexOfChecklistId = cursor.getColumnIndex("checklist_id");
    final int indexOfId = cursor.getColumnIndex("id");
    final int indexOfSort = cursor.getColumnIndex("sort");
    final int indexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobChecklistChoice entity = new FOSJobChecklistChoice();
    if (indexOfRequired != -1) {
      final boolean _tmpRequired;
      final int _tmp;
      _tmp = cursor.getInt(indexOfRequired);
      _tmpRequired = _tmp != 0;
      entity.setRequired(_tmpRequired);
    }
    if (indexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(indexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(indexOfTitle);
      }
      entity.setTitle(_tmpTitle);
    }
    if (indexOfChecklistId != -1) {
      final long _tmpChecklistId;
      _tmpChecklistId = cursor.getLong(indexOfChecklistId);
      entity.setChecklistId(_tmpChecklistId);
    }
    if (indexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(indexOfId);
      entity.setId(_tmpId);
    }
    if (indexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(indexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(indexOfSort);
      }
      entity.setSort(_tmpSort);
    }
    if (indexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(indexOfLocalId);
      entity.setLocalId(_tmpLocalId);
    }
    return entity;
  }
}
