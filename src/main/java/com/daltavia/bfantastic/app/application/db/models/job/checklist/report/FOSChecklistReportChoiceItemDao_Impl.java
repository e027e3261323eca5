/*
 * Implements the choice item DAO on a RoomDatabase by mapping each FOSChecklistReportChoiceItem to
 * the six columns value_string, value_array, checklist_report_id, id, sort and local_id, and back
 * again. Writes go through three prepared-statement adapters built once in the constructor. Each
 * write runs in its own transaction, which is committed only if the statement completes. Reads
 * bind the query argument, walk a Cursor and fill new entities through their setters. One shared
 * FOSStringArrayConverter instance converts the string list in both directions, and the value
 * field and attachments are never read or written here.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist.report;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavia.bfantastic.app.application.db.converters.FOSStringArrayConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSChecklistReportChoiceItemDao_Impl implements FOSChecklistReportChoiceItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSChecklistReportChoiceItem> __insertionAdapterOfFOSChecklistReportChoiceItem;

  // Shared by the insert and update adapters and by every read method, for both directions of the
  // value_array conversion.
  private final FOSStringArrayConverter __fOSStringArrayConverter = new FOSStringArrayConverter();

  private final EntityDeletionOrUpdateAdapter<FOSChecklistReportChoiceItem> __deletionAdapterOfFOSChecklistReportChoiceItem;

  private final EntityDeletionOrUpdateAdapter<FOSChecklistReportChoiceItem> __updateAdapterOfFOSChecklistReportChoiceItem;

  public FOSChecklistReportChoiceItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions follow the column list in the statement: 1 value_string, 2 value_array, 3
    // checklist_report_id, 4 id, 5 sort, 6 local_id.
    this.__insertionAdapterOfFOSChecklistReportChoiceItem = new EntityInsertionAdapter<FOSChecklistReportChoiceItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception. nullif(?, 0)
        // writes NULL into local_id when the entity's local id is still 0.
        return "INSERT OR ABORT INTO `JobEventChecklistReportChoiceItems` (`value_string`,`value_array`,`checklist_report_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSChecklistReportChoiceItem value) {
        // Nullable values are bound as SQL NULL explicitly. checklist_report_id, id and local_id
        // are bound with bindLong and have no null check.
        if (value.getValueString() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValueString());
        }
        final String _tmp;
        // A null result from the converter is stored as NULL.
        _tmp = __fOSStringArrayConverter.integerArrayToString(value.getValueArray());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getChecklistReportId());
        stmt.bindLong(4, value.getId());
        // sort is nullable, so a missing sort stays NULL in the table and does not become 0.
        if (value.getSort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSort());
        }
        stmt.bindLong(6, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSChecklistReportChoiceItem = new EntityDeletionOrUpdateAdapter<FOSChecklistReportChoiceItem>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by local_id only; the model's other fields play no part.
        return "DELETE FROM `JobEventChecklistReportChoiceItems` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSChecklistReportChoiceItem value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSChecklistReportChoiceItem = new EntityDeletionOrUpdateAdapter<FOSChecklistReportChoiceItem>(__db) {
      @Override
      public String createQuery() {
        // Every column, local_id included, is rewritten for the row whose local_id matches, so the
        // model must carry the stored local id.
        return "UPDATE OR ABORT `JobEventChecklistReportChoiceItems` SET `value_string` = ?,`value_array` = ?,`checklist_report_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSChecklistReportChoiceItem value) {
        if (value.getValueString() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValueString());
        }
        final String _tmp;
        _tmp = __fOSStringArrayConverter.integerArrayToString(value.getValueArray());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getChecklistReportId());
        stmt.bindLong(4, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSort());
        }
        // Position 6 sets local_id and position 7 selects the row. Both take the same value, so an
        // update never changes the key.
        stmt.bindLong(6, value.getLocalId());
        stmt.bindLong(7, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSChecklistReportChoiceItem model) {
    // Refuses to run inside a suspending (coroutine) transaction, before any blocking transaction
    // is begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfFOSChecklistReportChoiceItem.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSChecklistReportChoiceItem... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models are inserted in one transaction, so one failing row rolls back the whole batch.
      // The array holds one row id per model, in argument order.
      long[] _result = __insertionAdapterOfFOSChecklistReportChoiceItem.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSChecklistReportChoiceItem> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs insert, taking a List.
      long[] _result = __insertionAdapterOfFOSChecklistReportChoiceItem.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSChecklistReportChoiceItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Does nothing if no row has this local id; the affected-row count from handle is discarded.
      __deletionAdapterOfFOSChecklistReportChoiceItem.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSChecklistReportChoiceItem... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each model by local id within one transaction.
      __deletionAdapterOfFOSChecklistReportChoiceItem.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSChecklistReportChoiceItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts changed rows: 1 when a row with the model's local id exists, 0 when none does.
      int _total = 0;
      _total += __updateAdapterOfFOSChecklistReportChoiceItem.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSChecklistReportChoiceItem getByLocalId(final long localId) {
    final String _sql = "SELECT * FROM JobEventChecklistReportChoiceItems WHERE local_id = (?) LIMIT 1";
    // The pooled query has one argument slot and is released in the finally block, together with
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks a column, unlike the raw-query mapper
      // below.
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "value_string");
      final int _cursorIndexOfValueArray = CursorUtil.getColumnIndexOrThrow(_cursor, "value_array");
      final int _cursorIndexOfChecklistReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_report_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSChecklistReportChoiceItem _result;
      // When no row matches, the method returns null and builds no entity.
      if(_cursor.moveToFirst()) {
        _result = new FOSChecklistReportChoiceItem();
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        _result.setValueString(_tmpValueString);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfValueArray)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfValueArray);
        }
        // A NULL column is still passed through the converter and not skipped, so the converter
        // decides what a missing list becomes.
        _result.setValueArray(__fOSStringArrayConverter.integerArrayToString(_tmp));
        final long _tmpChecklistReportId;
        _tmpChecklistReportId = _cursor.getLong(_cursorIndexOfChecklistReportId);
        _result.setChecklistReportId(_tmpChecklistReportId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpSort;
        // sort is read as an Integer, so NULL stays null and does not become 0.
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

  @Override
  public List<FOSChecklistReportChoiceItem> getByChecklistReportId(final long checklistReportId) {
    final String _sql = "SELECT * FROM JobEventChecklistReportChoiceItems WHERE checklist_report_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistReportId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "value_string");
      final int _cursorIndexOfValueArray = CursorUtil.getColumnIndexOrThrow(_cursor, "value_array");
      final int _cursorIndexOfChecklistReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_report_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // Presized from the row count. No matches give an empty list, never null.
      final List<FOSChecklistReportChoiceItem> _result = new ArrayList<FOSChecklistReportChoiceItem>(_cursor.getCount());
      // The query has no ORDER BY, so items come back in whatever order SQLite returns them.
      while(_cursor.moveToNext()) {
        final FOSChecklistReportChoiceItem _item;
        _item = new FOSChecklistReportChoiceItem();
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        _item.setValueString(_tmpValueString);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfValueArray)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfValueArray);
        }
        _item.setValueArray(__fOSStringArrayConverter.integerArrayToString(_tmp));
        final long _tmpChecklistReportId;
        _tmpChecklistReportId = _cursor.getLong(_cursorIndexOfChecklistReportId);
        _item.setChecklistReportId(_tmpChecklistReportId);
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
  public FOSChecklistReportChoiceItem executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistReportFOSChecklistReportChoiceItem(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSChecklistReportChoiceItem> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSChecklistReportChoiceItem> _result = new ArrayList<FOSChecklistReportChoiceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        FOSChecklistReportChoiceItem _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistReportFOSChecklistReportChoiceItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // This DAO needs no extra type converters supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Unlike the fixed queries, this uses getColumnIndex, which returns -1 for an absent column, so
  // a raw query may select any subset of columns. For example, SELECT local_id, sort FROM
  // JobEventChecklistReportChoiceItems gives entities with only those two fields set and the rest
  // left at their defaults.
  @SuppressWarnings("unchecked")
  private FOSChecklistReportChoiceItem __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistReportFOSChecklistReportChoiceItem(
      @NonNull final Cursor cursor) {
    final int _columnIndexOfValueString = cursor.getColumnIndex("value_string");
    final int _columnIndexOfValueArray = cursor.getColumnIndex("value_array");
    final int _columnIndexOfChecklistReportId = cursor.getColumnIndex("checklist_report_id");
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfSort = cursor.getColumnIndex("sort");
    final int _columnIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSChecklistReportChoiceItem _entity;
    _entity = new FOSChecklistReportChoiceItem();
    if (_columnIndexOfValueString != -1) {
      final String _tmpValueString;
      if (cursor.isNull(_columnIndexOfValueString)) {
        _tmpValueString = null;
      } else {
        _tmpValueString = cursor.getString(_columnIndexOfValueString);
      }
      _entity.setValueString(_tmpValueString);
    }
    if (_columnIndexOfValueArray != -1) {
      final String _tmp;
      if (cursor.isNull(_columnIndexOfValueArray)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_columnIndexOfValueArray);
      }
      _entity.setValueArray(__fOSStringArrayConverter.integerArrayToString(_tmp));
    }
    if (_columnIndexOfChecklistReportId != -1) {
      final long _tmpChecklistReportId;
      _tmpChecklistReportId = cursor.getLong(_columnIndexOfChecklistReportId);
      _entity.setChecklistReportId(_tmpChecklistReportId);
    }
    if (_columnIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_columnIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_columnIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_columnIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_columnIndexOfSort);
      }
      _entity.setSort(_tmpSort);
    }
    if (_columnIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_columnIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
