/*
 * Implements job address access against a Room database. Three statement adapters are built once
 * in the constructor, and each turns a FOSJobAddress into bound parameters for insert, delete or
 * update; every write method wraps its adapter call in a transaction that commits only if the call
 * returns. getAllByJobId runs a fixed query whose column lookups throw when a column is missing.
 * The two raw-query methods run caller-supplied SQL through a converter that skips absent columns.
 * Delete and update match rows by local_id alone, so that value must be set on the object passed
 * in.
 */
package com.daltavia.bfantastic.app.application.db.models.job.addresses;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobAddressDao_Impl implements FOSJobAddressDao {
  // The database that every adapter and query runs against; each write method opens and ends its
  // own transaction on it.
  private final RoomDatabase __db;

  // Holds one reusable insert statement; bind fills its parameters for each entity before it runs.
  private final EntityInsertionAdapter<FOSJobAddress> __insertionAdapterOfFOSJobAddress;

  // Deletes by local_id only; every other field of the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter<FOSJobAddress> __deletionAdapterOfFOSJobAddress;

  // Update statement that finds the row by local_id and rewrites all fifteen columns, local_id
  // included.
  private final EntityDeletionOrUpdateAdapter<FOSJobAddress> __updateAdapterOfFOSJobAddress;

  public FOSJobAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobAddress = new EntityInsertionAdapter<FOSJobAddress>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders map to the listed columns in order, and bind must use the same
        // 1-based positions. The last one is wrapped in nullif(?, 0), so an entity whose local id
        // is 0 is written with NULL there. When local_id is the integer primary key, SQLite then
        // assigns the next rowid. A nonzero id is inserted as given, and a clash aborts the
        // statement with an exception.
        return "INSERT OR ABORT INTO `JobAddresses` (`postcode`,`contact_person`,`address`,`address_note`,`flat`,`parking`,`station`,`latitude`,`longitude`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobAddress value) {
        // Each nullable string and boxed number is checked first, so a missing value binds NULL
        // instead of reaching bindString or bindLong with null.
        if (value.getPostcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostcode());
        }
        if (value.getContactPerson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactPerson());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getAddressNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddressNote());
        }
        if (value.getFlat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFlat());
        }
        if (value.getParking() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParking());
        }
        if (value.getStation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStation());
        }
        // Latitude and longitude are bound directly as doubles, so these two columns are never
        // written as NULL.
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getJobId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getJobOfferId());
        }
        // id is bound as a plain number with no null check, unlike job_id, job_history_id,
        // job_offer_id and sort.
        stmt.bindLong(13, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSort());
        }
        // Local id is bound raw; the nullif in the SQL turns 0 into NULL. For example, a fresh
        // entity with local id 0 gets a database-chosen key, which insert returns.
        stmt.bindLong(15, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobAddress = new EntityDeletionOrUpdateAdapter<FOSJobAddress>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobAddresses` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobAddress value) {
        // The delete SQL has only position 1, so local id is the sole match key; a local id that
        // matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobAddress = new EntityDeletionOrUpdateAdapter<FOSJobAddress>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: the first fifteen set the columns in the same order as the insert,
        // and the sixteenth is the WHERE key.
        return "UPDATE OR ABORT `JobAddresses` SET `postcode` = ?,`contact_person` = ?,`address` = ?,`address_note` = ?,`flat` = ?,`parking` = ?,`station` = ?,`latitude` = ?,`longitude` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobAddress value) {
        if (value.getPostcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostcode());
        }
        if (value.getContactPerson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactPerson());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getAddressNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddressNote());
        }
        if (value.getFlat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFlat());
        }
        if (value.getParking() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParking());
        }
        if (value.getStation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStation());
        }
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getJobId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getJobId());
        }
        if (value.getJobHistoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getJobHistoryId());
        }
        if (value.getJobOfferId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getJobOfferId());
        }
        stmt.bindLong(13, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSort());
        }
        stmt.bindLong(15, value.getLocalId());
        // Local id is bound twice. Position 15 sets the column to the value it already has, and
        // position 16 picks the row, so an update never moves a row to a different local id.
        stmt.bindLong(16, value.getLocalId());
      }
    };
  }

  @Override
  public long insert(final FOSJobAddress jobAddress) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction;
    // it throws before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite reports for the new row.
      // setTransactionSuccessful runs only if that call did not throw, so a failed insert reaches
      // endTransaction unmarked and is rolled back.
      long _result = __insertionAdapterOfFOSJobAddress.insertAndReturnId(jobAddress);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobAddress... jobAddresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted inside one transaction, so an exception on any one rolls back
      // the ones before it. The returned ids follow argument order; for example, two entities with
      // local id 0 give two new row ids in that order.
      long[] _result = __insertionAdapterOfFOSJobAddress.insertAndReturnIdsArray(jobAddresses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobAddress> jobAddresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form but takes a List; an empty list inserts nothing and yields an
      // empty array.
      long[] _result = __insertionAdapterOfFOSJobAddress.insertAndReturnIdsArray(jobAddresses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobAddress jobAddress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle counts the rows removed, but that count is not passed back, so callers cannot tell
      // from this method whether a row was deleted.
      __deletionAdapterOfFOSJobAddress.handle(jobAddress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobAddress... jobAddresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is deleted in the same transaction; if one statement throws, none of the
      // deletions are kept.
      __deletionAdapterOfFOSJobAddress.handleMultiple(jobAddresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobAddress jobAddress) {
    // The count is the number of rows this one statement changed, found by local id. It stays 0
    // when no row carries the entity's local id, so a return of 0 means nothing was updated rather
    // than an error.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFOSJobAddress.handle(jobAddress);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FOSJobAddress> getAllByJobId(final long jobId) {
    // Same query as the interface annotation, with the named parameter replaced by a positional
    // one. Rows whose job_id is NULL never match, since NULL compared with any value is not true.
    final String _sql = "SELECT * FROM JobAddresses WHERE job_id = (?)";
    // acquire takes a pooled query object sized for one argument; the finally block hands it back
    // with release after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if the
      // result lacks one of these names, so a renamed column fails here rather than leaving fields
      // unset.
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_person");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressNote = CursorUtil.getColumnIndexOrThrow(_cursor, "address_note");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
      final int _cursorIndexOfParking = CursorUtil.getColumnIndexOrThrow(_cursor, "parking");
      final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
      final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The list is sized to the row count up front; with no matching rows the loop never runs and
      // an empty list is returned, never null. The SQL has no ORDER BY, so rows come back in
      // whatever order SQLite gives and sort is not applied.
      final List<FOSJobAddress> _result = new ArrayList<FOSJobAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobAddress _item;
        _item = new FOSJobAddress();
        final String _tmpPostcode;
        if (_cursor.isNull(_cursorIndexOfPostcode)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        }
        _item.setPostcode(_tmpPostcode);
        final String _tmpContactPerson;
        if (_cursor.isNull(_cursorIndexOfContactPerson)) {
          _tmpContactPerson = null;
        } else {
          _tmpContactPerson = _cursor.getString(_cursorIndexOfContactPerson);
        }
        _item.setContactPerson(_tmpContactPerson);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAddressNote;
        if (_cursor.isNull(_cursorIndexOfAddressNote)) {
          _tmpAddressNote = null;
        } else {
          _tmpAddressNote = _cursor.getString(_cursorIndexOfAddressNote);
        }
        _item.setAddressNote(_tmpAddressNote);
        final String _tmpFlat;
        if (_cursor.isNull(_cursorIndexOfFlat)) {
          _tmpFlat = null;
        } else {
          _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
        }
        _item.setFlat(_tmpFlat);
        final String _tmpParking;
        if (_cursor.isNull(_cursorIndexOfParking)) {
          _tmpParking = null;
        } else {
          _tmpParking = _cursor.getString(_cursorIndexOfParking);
        }
        _item.setParking(_tmpParking);
        final String _tmpStation;
        if (_cursor.isNull(_cursorIndexOfStation)) {
          _tmpStation = null;
        } else {
          _tmpStation = _cursor.getString(_cursorIndexOfStation);
        }
        _item.setStation(_tmpStation);
        // Latitude and longitude are read without a null check, unlike the string and id columns.
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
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
        // id is read as an int and local id below as a long, matching the types their setters
        // take.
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
      // The cursor is closed before the query object is released, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row of a caller-supplied query as an entity, or null when the query yields
  // no rows; any further rows are ignored. The query may select any subset of columns, because the
  // converter skips those it cannot find.
  @Nullable
  @Override
  public FOSJobAddress executeRawQueryOneRow(@NotNull final SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final FOSJobAddress _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobAddressesFOSJobAddress(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps every row of a caller-supplied query; an empty result gives an empty list, never null.
  // Each row goes through the converter, which repeats its column lookups for every row.
  @NotNull
  @Override
  public List<FOSJobAddress> executeRawQueryManyRow(@NotNull final SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final List<FOSJobAddress> _result = new ArrayList<FOSJobAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJobAddress _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobAddressesFOSJobAddress(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports that this entity needs no type converters, since every column maps directly to a
  // String, an integer or a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row without moving the cursor. getColumnIndex
  // returns -1 for a column the query did not select, and each such field is skipped, keeping
  // whatever value new FOSJobAddress() gave it. For example, the raw query "SELECT local_id,
  // address FROM JobAddresses" sets only local id and address.
  private FOSJobAddress __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobAddressesFOSJobAddress(
      @NotNull final Cursor cursor) {
    final int _columnIndexOfPostcode = cursor.getColumnIndex("postcode");
    final int _columnIndexOfContactPerson = cursor.getColumnIndex("contact_person");
    final int _columnIndexOfAddress = cursor.getColumnIndex("address");
    final int _columnIndexOfAddressNote = cursor.getColumnIndex("address_note");
    final int _columnIndexOfFlat = cursor.getColumnIndex("flat");
    final int _columnIndexOfParking = cursor.getColumnIndex("parking");
    final int _columnIndexOfStation = cursor.getColumnIndex("station");
    final int _columnIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _columnIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _columnIndexOfJobId = cursor.getColumnIndex("job_id");
    final int _columnIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
    final int _columnIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfSort = cursor.getColumnIndex("sort");
    final int _columnIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSJobAddress _cursorResult = new FOSJobAddress();
    // Each string column is checked for NULL first, so a NULL becomes a null field rather than
    // going through getString.
    if (_columnIndexOfPostcode != -1) {
      final String _tmp;
      if (cursor.isNull(_columnIndexOfPostcode)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_columnIndexOfPostcode);
      }
      _cursorResult.setPostcode(_tmp);
    }
    if (_columnIndexOfContactPerson != -1) {
      final String _tmp_1;
      if (cursor.isNull(_columnIndexOfContactPerson)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_columnIndexOfContactPerson);
      }
      _cursorResult.setContactPerson(_tmp_1);
    }
    if (_columnIndexOfAddress != -1) {
      final String _tmp_2;
      if (cursor.isNull(_columnIndexOfAddress)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_columnIndexOfAddress);
      }
      _cursorResult.setAddress(_tmp_2);
    }
    if (_columnIndexOfAddressNote != -1) {
      final String _tmp_3;
      if (cursor.isNull(_columnIndexOfAddressNote)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_columnIndexOfAddressNote);
      }
      _cursorResult.setAddressNote(_tmp_3);
    }
    if (_columnIndexOfFlat != -1) {
      final String _tmp_4;
      if (cursor.isNull(_columnIndexOfFlat)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_columnIndexOfFlat);
      }
      _cursorResult.setFlat(_tmp_4);
    }
    if (_columnIndexOfParking != -1) {
      final String _tmp_5;
      if (cursor.isNull(_columnIndexOfParking)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_columnIndexOfParking);
      }
      _cursorResult.setParking(_tmp_5);
    }
    if (_columnIndexOfStation != -1) {
      final String _tmp_6;
      if (cursor.isNull(_columnIndexOfStation)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_columnIndexOfStation);
      }
      _cursorResult.setStation(_tmp_6);
    }
    // The double columns have no NULL branch, unlike the nullable string and id columns.
    if (_columnIndexOfLatitude != -1) {
      final double _tmp_7;
      _tmp_7 = cursor.getDouble(_columnIndexOfLatitude);
      _cursorResult.setLatitude(_tmp_7);
    }
    if (_columnIndexOfLongitude != -1) {
      final double _tmp_8;
      _tmp_8 = cursor.getDouble(_columnIndexOfLongitude);
      _cursorResult.setLongitude(_tmp_8);
    }
    if (_columnIndexOfJobId != -1) {
      final Long _tmp_9;
      if (cursor.isNull(_columnIndexOfJobId)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getLong(_columnIndexOfJobId);
      }
      _cursorResult.setJobId(_tmp_9);
    }
    if (_columnIndexOfJobHistoryId != -1) {
      final Long _tmp_10;
      if (cursor.isNull(_columnIndexOfJobHistoryId)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getLong(_columnIndexOfJobHistoryId);
      }
      _cursorResult.setJobHistoryId(_tmp_10);
    }
    if (_columnIndexOfJobOfferId != -1) {
      final Long _tmp_11;
      if (cursor.isNull(_columnIndexOfJobOfferId)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getLong(_columnIndexOfJobOfferId);
      }
      _cursorResult.setJobOfferId(_tmp_11);
    }
    // id is set only when the query selected it; otherwise it keeps the value from the
    // constructor.
    if (_columnIndexOfId != -1) {
      final int _tmp_12;
      _tmp_12 = cursor.getInt(_columnIndexOfId);
      _cursorResult.setId(_tmp_12);
    }
    // sort is boxed, so a NULL column yields a null sort.
    if (_columnIndexOfSort != -1) {
      final Integer _tmp_13;
      if (cursor.isNull(_columnIndexOfSort)) {
        _tmp_13 = null;
      } else {
        _tmp_13 = cursor.getInt(_columnIndexOfSort);
      }
      _cursorResult.setSort(_tmp_13);
    }
    // If local_id is not selected, the returned entity keeps the constructed local id, and passing
    // it to update or delete would then match by that value instead of the row's own key.
    if (_columnIndexOfLocalId != -1) {
      final long _tmp_14;
      _tmp_14 = cursor.getLong(_columnIndexOfLocalId);
      _cursorResult.setLocalId(_tmp_14);
    }
    return _cursorResult;
  }
}
