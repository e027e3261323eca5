/*
 * Implements FOSBannerPayloadDao on a RoomDatabase for the BannerPayloads table, whose rows hold a
 * nullable banner_id and a local_id. Insert, delete and update each run their adapter inside one
 * transaction. Success is marked only after the adapter returns, and the transaction ends in
 * finally, so a thrown error rolls the call back. The two raw-query methods map rows through a
 * converter that skips columns absent from the result.
 */
package com.daltavia.bfantastic.app.application.db.models.banner;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSBannerPayloadDao_Impl implements FOSBannerPayloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FOSBannerPayload> __insertionAdapterOfFOSBannerPayload;

  private final EntityDeletionOrUpdateAdapter<FOSBannerPayload> __deletionAdapterOfFOSBannerPayload;

  private final EntityDeletionOrUpdateAdapter<FOSBannerPayload> __updateAdapterOfFOSBannerPayload;

  public FOSBannerPayloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSBannerPayload = new EntityInsertionAdapter<FOSBannerPayload>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a local id of 0 as NULL and any other value as given. OR ABORT
        // throws on a constraint violation.
        return "INSERT OR ABORT INTO `BannerPayloads` (`banner_id`,`local_id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSBannerPayload value) {
        // banner_id is a nullable Long and binds NULL when absent. local_id is always bound as a
        // number.
        if (value.getBannerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBannerId());
        }
        stmt.bindLong(2, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSBannerPayload = new EntityDeletionOrUpdateAdapter<FOSBannerPayload>(__db) {
      @Override
      public String createQuery() {
        // Matches only by local_id, so the banner id of the payload passed in is ignored.
        return "DELETE FROM `BannerPayloads` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSBannerPayload value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSBannerPayload = new EntityDeletionOrUpdateAdapter<FOSBannerPayload>(__db) {
      @Override
      public String createQuery() {
        // local_id is bound twice with the same value: index 2 for SET and index 3 for WHERE. The
        // row keeps its key and only banner_id actually changes.
        return "UPDATE OR ABORT `BannerPayloads` SET `banner_id` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSBannerPayload value) {
        if (value.getBannerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBannerId());
        }
        stmt.bindLong(2, value.getLocalId());
        stmt.bindLong(3, value.getLocalId());
      }
    };
  }

  // Returns the row id that SQLite reports. A failure skips setTransactionSuccessful, so
  // endTransaction rolls the insert back.
  @Override
  public long insert(final FOSBannerPayload obj) {
    // Throws if called from inside a suspending Room transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFOSBannerPayload.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All payloads are inserted in one transaction, with ids returned in argument order. One failing
  // row undoes the rest.
  @Override
  public long[] insert(final FOSBannerPayload... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSBannerPayload.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Behaves like the varargs insert but takes a List. An empty list gives an empty array.
  @Override
  public long[] insertAll(final List<FOSBannerPayload> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFOSBannerPayload.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by local id. The count of deleted rows is not returned.
  @Override
  public void delete(final FOSBannerPayload obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSBannerPayload.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every payload by local id within one transaction.
  @Override
  public void delete(final FOSBannerPayload... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSBannerPayload.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of changed rows, which is 0 when no row has this local id.
  @Override
  public int update(final FOSBannerPayload obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFOSBannerPayload.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Maps only the first row, or returns null for an empty result. The caller keeps ownership of
  // stmtQuery, which is not released here.
  @Override
  public FOSBannerPayload executeRawQueryOneRow(SupportSQLiteQuery stmtQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, stmtQuery, false, null);
    try {
      final FOSBannerPayload _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBannerFOSBannerPayload(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, never null, when no rows match.
  @Override
  public List<FOSBannerPayload> executeRawQueryManyRow(SupportSQLiteQuery stmtQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, stmtQuery, false, null);
    try {
      final List<FOSBannerPayload> _result = new ArrayList<FOSBannerPayload>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSBannerPayload _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBannerFOSBannerPayload(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No Room type converters are needed, so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }

  // Columns missing from the result give -1 and leave that field at the constructor default.
  // banner_id keeps NULL as null, while local_id has no isNull check, so a NULL there reads as 0.
  private FOSBannerPayload __entityCursorConverter_comFosBfantasticAppApplicationDbModelsBannerFOSBannerPayload(
      final Cursor cursor) {
    final int cursorIndexOfBannerId = cursor.getColumnIndex("banner_id");
    final int cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSBannerPayload _entity = new FOSBannerPayload();
    if (cursorIndexOfBannerId != -1) {
      final Long _tmpBannerId;
      if (cursor.isNull(cursorIndexOfBannerId)) {
        _tmpBannerId = null;
      } else {
        _tmpBannerId = cursor.getLong(cursorIndexOfBannerId);
      }
      _entity.setBannerId(_tmpBannerId);
    }
    if (cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    return _entity;
  }
}
