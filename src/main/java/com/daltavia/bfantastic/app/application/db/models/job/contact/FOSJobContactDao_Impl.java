/*
 * Stores and reads job contact rows in the JobContacts table through Room, turning each
 * FOSJobContact into bound statement values and each cursor row back into a FOSJobContact. The
 * constructor builds three statement adapters (insert, delete, update), and the public write
 * methods wrap each adapter call in its own transaction on the shared database. Reads come in two
 * forms: a fixed query by job id, which requires every column, and caller-built raw queries, which
 * go through a private row mapper that fills only the columns the result actually contains. The
 * same integer-list converter is used on both the write and read paths for the display_positions
 * column.
 */
package com.daltavia.bfantastic.app.application.db.models.job.contact;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavia.bfantastic.app.application.db.converters.FOSIntegerArrayConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobContactDao_Impl implements FOSJobContactDao {
  // Database every method runs against; each write method begins and ends its own transaction on
  // it, and each read asserts it is not inside a suspending transaction before querying.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSJobContact> __insertionAdapterOfFOSJobContact;

  // Shared by the insert and update binders and by both read paths, so display_positions is
  // written and read back with the same string format.
  private final FOSIntegerArrayConverter integerArrayConverter = new FOSIntegerArrayConverter();

  private final EntityDeletionOrUpdateAdapter<FOSJobContact> __deletionAdapterOfFOSJobContact;

  private final EntityDeletionOrUpdateAdapter<FOSJobContact> __updateAdapterOfFOSJobContact;

  public FOSJobContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert statement whose ten placeholders are bound in the column order listed in the query,
    // so bind below must keep positions 1 to 10 in that same order.
    this.__insertionAdapterOfFOSJobContact = new EntityInsertionAdapter<FOSJobContact>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL while any other value is inserted as given,
        // for example localId 0 stores NULL and localId 7 stores 7. OR ABORT makes a constraint
        // conflict fail the statement, and the caller's transaction is then rolled back because it
        // is never marked successful.
        return "INSERT OR ABORT INTO `JobContacts` (`value`,`type`,`description`,`display_positions`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobContact value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        stmt.bindLong(2, value.getType());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp;
        // The display positions list is turned into a single string before binding; when the
        // converter returns null, the column is stored as NULL.
        _tmp = integerArrayConverter.integerArrayToString(value.getDisplayPositions());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getJobId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobOfferId());
        }
        stmt.bindLong(8, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSort());
        }
        stmt.bindLong(10, value.getLocalId());
      }
    };
    // Delete adapter that identifies rows only by local_id, so all other fields of the passed
    // contact are ignored.
    this.__deletionAdapterOfFOSJobContact = new EntityDeletionOrUpdateAdapter<FOSJobContact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobContacts` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobContact value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // Update adapter that rewrites every column of the row whose local_id matches the contact's
    // local id.
    this.__updateAdapterOfFOSJobContact = new EntityDeletionOrUpdateAdapter<FOSJobContact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `JobContacts` SET `value` = ?,`type` = ?,`description` = ?,`display_positions` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobContact value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        stmt.bindLong(2, value.getType());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp;
        _tmp = integerArrayConverter.integerArrayToString(value.getDisplayPositions());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getJobId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobOfferId());
        }
        stmt.bindLong(8, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSort());
        }
        stmt.bindLong(10, value.getLocalId());
        // Slot 11 is the WHERE key; binding the same local id as slot 10 means the update never
        // moves a row to a different local_id.
        stmt.bindLong(11, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(FOSJobContact item) {
    // Marking the transaction successful only after the adapter returns means an exception from
    // the insert skips that call, and endTransaction in finally then rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row as reported by the insert statement.
      long _result = __insertionAdapterOfFOSJobContact.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(FOSJobContact... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is inserted inside one transaction, so a failure on any item rolls back all of
      // them; the returned ids follow the order of the items.
      long[] _result = __insertionAdapterOfFOSJobContact.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<FOSJobContact> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert but takes a List; the ids array lines up index by index with
      // the list.
      long[] _result = __insertionAdapterOfFOSJobContact.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobContact item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows deleted is discarded; deleting a contact whose local id has no row is
      // not an error.
      __deletionAdapterOfFOSJobContact.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FOSJobContact... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given contacts are deleted in one transaction, each matched by its local id.
      __deletionAdapterOfFOSJobContact.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FOSJobContact item) {
    // Holds the number of rows changed; it stays 0 when no row has the contact's local id.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobContact.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public List<FOSJobContact> getAllByJobId(long jobId) {
    // Selects every column of each contact linked to the given job id; rows whose job_id is NULL
    // never match.
    final String _sql = "SELECT * FROM JobContacts WHERE job_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and without copying the cursor, so the cursor
    // must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow makes a missing column fail with an exception here, unlike the raw
      // query mapper, which skips absent columns.
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDisplayPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "display_positions");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The row count only presizes the list; entries are still added one per cursor row.
      final List<FOSJobContact> _result = new ArrayList<FOSJobContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSJobContact _item;
        _item = new FOSJobContact();
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final int _tmpType;
        // type, id and local_id are read with primitive getters, so a NULL in those columns comes
        // back as 0 rather than null.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpDisplayPositions;
        if (_cursor.isNull(_cursorIndexOfDisplayPositions)) {
          _tmpDisplayPositions = null;
        } else {
          _tmpDisplayPositions = _cursor.getString(_cursorIndexOfDisplayPositions);
        }
        final List<Integer> _tmpDisplayPositions_1;
        // Converts the stored string back into a list of integers; a NULL column is handed to the
        // converter as null.
        _tmpDisplayPositions_1 = integerArrayConverter.integerArrayToString(_tmpDisplayPositions);
        _item.setDisplayPositions(_tmpDisplayPositions_1);
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Long _tmpJobHistoryId;
        if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
          _tmpJobHistoryId = null;
        } else {
          _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
        }
        _item.setJobHistoryId(_tmpJobHistoryId);
        final Long _tmpJobOfferId;
        if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
          _tmpJobOfferId = null;
        } else {
          _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
        }
        _item.setJobOfferId(_tmpJobOfferId);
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
      // Closing the cursor and releasing the pooled statement in finally frees both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the contact built from the first row of the caller's query, or null when the query
  // yields no rows; any further rows are ignored.
  @Override
  public FOSJobContact executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        final FOSJobContact _result;
        // Fields whose columns the query did not select keep the defaults of a new FOSJobContact.
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobContactFOSJobContact(_cursor);
        return _result;
      }
      else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobContact> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Maps every row of the caller's query in cursor order; an empty result gives an empty list
      // rather than null.
      final List<FOSJobContact> _result = new ArrayList<FOSJobContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSJobContact _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobContactFOSJobContact(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports that no type converters need to be supplied from outside; the integer-list converter
  // is created inside this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // getColumnIndex returns -1 for a column the cursor lacks, and each block below runs only when
  // its column is present, so a query selecting only value and job_id yields a contact with just
  // those two fields set.
  private FOSJobContact __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobContactFOSJobContact(
      Cursor cursor) {
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfDisplayPositions = cursor.getColumnIndex("display_positions");
    final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobContact _entity;
    _entity = new FOSJobContact();
    if (_cursorIndexOfValue != -1) {
      final String _tmpValue;
      if (cursor.isNull(_cursorIndexOfValue)) {
        _tmpValue = null;
      } else {
        _tmpValue = cursor.getString(_cursorIndexOfValue);
      }
      _entity.setValue(_tmpValue);
    }
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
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
    if (_cursorIndexOfDisplayPositions != -1) {
      final String _tmpDisplayPositions;
      if (cursor.isNull(_cursorIndexOfDisplayPositions)) {
        _tmpDisplayPositions = null;
      } else {
        _tmpDisplayPositions = cursor.getString(_cursorIndexOfDisplayPositions);
      }
      final List<Integer> _tmpDisplayPositions_1;
      // Same string-to-list conversion as the job id query, so a contact written by insert or
      // update reads back with the same display positions.
      _tmpDisplayPositions_1 = integerArrayConverter.integerArrayToString(_tmpDisplayPositions);
      _entity.setDisplayPositions(_tmpDisplayPositions_1);
    }
    if (_cursorIndexOfJobId != -1) {
      final Long _tmpJobId;
      if (cursor.isNull(_cursorIndexOfJobId)) {
        _tmpJobId = null;
      } else {
        _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
      }
      _entity.setJobId(_tmpJobId);
    }
    if (_cursorIndexOfJobHistoryId != -1) {
      final Long _tmpJobHistoryId;
      if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
        _tmpJobHistoryId = null;
      } else {
        _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
      }
      _entity.setJobHistoryId(_tmpJobHistoryId);
    }
    if (_cursorIndexOfJobOfferId != -1) {
      final Long _tmpJobOfferId;
      if (cursor.isNull(_cursorIndexOfJobOfferId)) {
        _tmpJobOfferId = null;
      } else {
        _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
      }
      _entity.setJobOfferId(_tmpJobOfferId);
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
    // local_id is read with a primitive getter, so a NULL in that column yields 0 on the returned
    // contact.
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
