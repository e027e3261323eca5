/*
 * Stores FOSJobChecklistChoiceItem rows in the JobChecklistChoiceItems table through Room and
 * reads them back as entities. The constructor builds three statement adapters (insert, delete,
 * update) that bind entity fields in column order, turning the attachment type, source and select
 * options into text through the two converter fields. Each public write method runs one adapter
 * call inside its own transaction. Reads turn cursor rows into new entities: getAllByChoiceId
 * demands every column, while the two raw-query methods share a mapper that tolerates missing
 * columns. Deletes and updates find their row by local_id alone.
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

import com.daltavia.bfantastic.app.application.db.converters.FOSStringArrayConverter;
import com.daltavia.bfantastic.app.application.db.converters.SelectOptionsConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobChecklistChoiceItemDao_Impl implements FOSJobChecklistChoiceItemDao {
  // Database that owns the transactions and cursors; every method here must be called off any
  // coroutine transaction, which assertNotSuspendingTransaction checks first.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobChecklistChoiceItem> __insertionAdapterOfFOSJobChecklistChoiceItem;

  private final EntityDeletionOrUpdateAdapter<FOSJobChecklistChoiceItem> __deletionAdapterOfFOSJobChecklistChoiceItem;

  private final EntityDeletionOrUpdateAdapter<FOSJobChecklistChoiceItem> __updateAdapterOfFOSJobChecklistChoiceItem;

  // Converters are held as instances on this DAO rather than supplied by the database, which is
  // why getRequiredConverters returns an empty list.
  private final FOSStringArrayConverter __fOSStringArrayConverter = new FOSStringArrayConverter();

  private final SelectOptionsConverter __selectOptionsConverter = new SelectOptionsConverter();

  // All three adapters are built once here and reused; each compiles its SQL against the given
  // database and rebinds the statement per entity.
  public FOSJobChecklistChoiceItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobChecklistChoiceItem = new EntityInsertionAdapter<FOSJobChecklistChoiceItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so a new entity with localId 0 lets SQLite
        // pick the key when local_id is an auto-assigned integer primary key, while localId 5 is
        // stored as 5. OR ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `JobChecklistChoiceItems` (`type`,`attachment_type`,`source`,`title`,`checklist_choice_id`,`value`,`select_options`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobChecklistChoiceItem value) {
        // Binding indexes 1 to 10 must match the column order in the INSERT text; reordering one
        // without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getType());
        final String _tmp;
        // A null result from the converter is bound as SQL NULL instead of text, and the same
        // pattern repeats for every nullable field below.
        _tmp = __fOSStringArrayConverter.integerArrayToString(value.getAttachmentType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __fOSStringArrayConverter.integerArrayToString(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getChecklistChoiceId());
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        final String _tmp_2;
        _tmp_2 = __selectOptionsConverter.selectOptionsToString(value.getSelectOptions());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getId());
        // sort is a boxed Integer, so a null sort is kept as NULL instead of being stored as 0.
        if (value.getSort() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSort());
        }
        stmt.bindLong(10, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobChecklistChoiceItem = new EntityDeletionOrUpdateAdapter<FOSJobChecklistChoiceItem>(__db) {
      @Override
      public String createQuery() {
        // Only localId is bound; every other field of the passed entity is ignored when deleting.
        return "DELETE FROM `JobChecklistChoiceItems` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobChecklistChoiceItem value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobChecklistChoiceItem = new EntityDeletionOrUpdateAdapter<FOSJobChecklistChoiceItem>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all ten columns, including local_id itself, from the entity's
        // current values.
        return "UPDATE OR ABORT `JobChecklistChoiceItems` SET `type` = ?,`attachment_type` = ?,`source` = ?,`title` = ?,`checklist_choice_id` = ?,`value` = ?,`select_options` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobChecklistChoiceItem value) {
        stmt.bindLong(1, value.getType());
        final String _tmp;
        _tmp = __fOSStringArrayConverter.integerArrayToString(value.getAttachmentType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __fOSStringArrayConverter.integerArrayToString(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getChecklistChoiceId());
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        final String _tmp_2;
        _tmp_2 = __selectOptionsConverter.selectOptionsToString(value.getSelectOptions());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSort());
        }
        stmt.bindLong(10, value.getLocalId());
        // localId is bound twice: index 10 sets the column and index 11 picks the row, so local_id
        // never changes through this update. With localId 5 the row with local_id 5 is rewritten.
        stmt.bindLong(11, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobChecklistChoiceItem FOSJobChecklistChoiceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the insert aborts, the exception skips setTransactionSuccessful
      // and endTransaction rolls the write back.
      long _result = __insertionAdapterOfFOSJobChecklistChoiceItem.insertAndReturnId(FOSJobChecklistChoiceItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobChecklistChoiceItem... FOSJobChecklistChoiceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the arguments, and one failed row rolls back the whole
      // batch because all share one transaction.
      long[] _result = __insertionAdapterOfFOSJobChecklistChoiceItem.insertAndReturnIdsArray(FOSJobChecklistChoiceItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobChecklistChoiceItem> FOSJobChecklistChoiceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert but takes a List; an empty list commits an empty transaction
      // and returns an empty array.
      long[] _result = __insertionAdapterOfFOSJobChecklistChoiceItem.insertAndReturnIdsArray(FOSJobChecklistChoiceItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobChecklistChoiceItem FOSJobChecklistChoiceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; a local_id with no match silently deletes nothing.
      __deletionAdapterOfFOSJobChecklistChoiceItem.handle(FOSJobChecklistChoiceItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobChecklistChoiceItem... FOSJobChecklistChoiceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given entities are deleted in one transaction, so a failure partway leaves none of
      // them deleted.
      __deletionAdapterOfFOSJobChecklistChoiceItem.handleMultiple(FOSJobChecklistChoiceItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobChecklistChoiceItem FOSJobChecklistChoiceItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns how many rows matched local_id: 1 when the row exists, 0 when it does not, in
      // which case nothing is written.
      _total +=__updateAdapterOfFOSJobChecklistChoiceItem.handle(FOSJobChecklistChoiceItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobChecklistChoiceItem> getAllByChoiceId(final long choiceId) {
    // Matches rows whose checklist_choice_id equals choiceId; rows come back in whatever order
    // SQLite returns them, as there is no ORDER BY.
    final String _sql = "SELECT * FROM JobChecklistChoiceItems WHERE checklist_choice_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, choiceId);
    __db.assertNotSuspendingTransaction();
    // Passing null for the cancellation signal means this query cannot be interrupted once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the table lacks any column, unlike the lenient
      // lookups in the shared mapper.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfChecklistChoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_choice_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSelectOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "select_options");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The list is sized from the row count up front; no rows yields an empty list, never null.
      final List<FOSJobChecklistChoiceItem> _result = new ArrayList<FOSJobChecklistChoiceItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSJobChecklistChoiceItem _item;
        _item = new FOSJobChecklistChoiceItem();
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        // The stored text, or null, is passed through the string-array converter before reaching
        // the entity.
        _item.setAttachmentType(__fOSStringArrayConverter.integerArrayToString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(__fOSStringArrayConverter.integerArrayToString(_tmp_1));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpChecklistChoiceId;
        _tmpChecklistChoiceId = _cursor.getLong(_cursorIndexOfChecklistChoiceId);
        _item.setChecklistChoiceId(_tmpChecklistChoiceId);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSelectOptions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSelectOptions);
        }
        _item.setSelectOptions(__selectOptionsConverter.stringToSelectOptions(_tmp_2));
        final int _tmpId;
        // id and type are read as plain ints with no NULL check, unlike sort below, which keeps
        // NULL as a null Integer.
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
      // Releasing returns the pooled RoomSQLiteQuery for reuse, so it must happen after the cursor
      // is done and only once.
      _statement.release();
    }
  }

  @Override
  public FOSJobChecklistChoiceItem executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns the query text; no column checks run beyond what the shared mapper does.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSJobChecklistChoiceItem _result;
      // Only the first row is mapped; later rows are ignored and an empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistFOSJobChecklistChoiceItem(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobChecklistChoiceItem> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Every row goes through the shared mapper, so a query selecting only some columns still
      // works, leaving the other fields unset.
      final List<FOSJobChecklistChoiceItem> _result = new ArrayList<FOSJobChecklistChoiceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobChecklistChoiceItem _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistFOSJobChecklistChoiceItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Nothing needs to be passed in from outside because both converters are created as fields of
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row without moving the cursor; callers position it
  // first.
  private FOSJobChecklistChoiceItem __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobChecklistFOSJobChecklistChoiceItem(
      Cursor cursor) {
    final com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem _entity;
    // getColumnIndex yields -1 for an absent column instead of throwing, which the checks below
    // depend on.
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfAttachmentType = cursor.getColumnIndex("attachment_type");
    final int _cursorIndexOfSource = cursor.getColumnIndex("source");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfChecklistChoiceId = cursor.getColumnIndex("checklist_choice_id");
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final int _cursorIndexOfSelectOptions = cursor.getColumnIndex("select_options");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    _entity = new com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem();
    // Each field is set only when its column is present; a query selecting just id and title
    // leaves every other field at the entity's default values.
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfAttachmentType != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfAttachmentType)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfAttachmentType);
      }
      _entity.setAttachmentType(__fOSStringArrayConverter.integerArrayToString(_tmp));
    }
    if (_cursorIndexOfSource != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfSource)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfSource);
      }
      _entity.setSource(__fOSStringArrayConverter.integerArrayToString(_tmp_1));
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfChecklistChoiceId != -1) {
      final long _tmpChecklistChoiceId;
      _tmpChecklistChoiceId = cursor.getLong(_cursorIndexOfChecklistChoiceId);
      _entity.setChecklistChoiceId(_tmpChecklistChoiceId);
    }
    if (_cursorIndexOfValue != -1) {
      final String _tmpValue;
      if (cursor.isNull(_cursorIndexOfValue)) {
        _tmpValue = null;
      } else {
        _tmpValue = cursor.getString(_cursorIndexOfValue);
      }
      _entity.setValue(_tmpValue);
    }
    if (_cursorIndexOfSelectOptions != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfSelectOptions)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfSelectOptions);
      }
      _entity.setSelectOptions(__selectOptionsConverter.stringToSelectOptions(_tmp_2));
    }
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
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
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
