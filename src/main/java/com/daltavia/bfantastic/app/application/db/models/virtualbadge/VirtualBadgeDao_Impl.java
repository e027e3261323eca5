/*
 * Stores and reads VirtualBadge entities in the `VirtualBadges` table through Room, implementing
 * the VirtualBadgeDao contract. Insert and update adapters bind each entity field to a numbered
 * placeholder. Each write runs inside its own transaction on the shared RoomDatabase, so a failing
 * statement is rolled back and its exception reaches the caller. The two LiveData reads rerun
 * their query whenever the invalidation tracker reports a change to `VirtualBadges`. One
 * VirtualBadgeImagesConverter turns the image list into a single text column on write and back on
 * read, so both directions depend on the same format.
 */
package com.daltavia.bfantastic.app.application.db.models.virtualbadge;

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

import com.daltavia.bfantastic.app.application.db.models.virtualbadge.images.VirtualBadgeImagesConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VirtualBadgeDao_Impl implements VirtualBadgeDao {
  /**
   * Every query, transaction and invalidation-tracker lookup in this class goes through this
   * database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VirtualBadge> __insertionAdapterOfVirtualBadge;

  private final EntityDeletionOrUpdateAdapter<VirtualBadge> __deletionAdapterOfVirtualBadge;

  private final EntityDeletionOrUpdateAdapter<VirtualBadge> __updateAdapterOfVirtualBadge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One instance serves both binding and cursor reading, so the string written to `imageUrls` is
   * always parsed back by the same converter.
   */
  private final VirtualBadgeImagesConverter __virtualBadgeImagesConverter = new VirtualBadgeImagesConverter();

  public VirtualBadgeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVirtualBadge = new EntityInsertionAdapter<VirtualBadge>(__db) {
      @Override
      public String createQuery() {
        // The `nullif(?, 0)` wrapper stores NULL instead of 0 in `local_id`, so an entity whose
        // localId is still 0 is written with no local id value. OR ABORT makes a constraint
        // conflict fail the statement and throw, which leaves the surrounding transaction unmarked
        // and rolls it back.
        return "INSERT OR ABORT INTO `VirtualBadges` (`full_name`,`contractor_unit_type`,`rating`,`imageUrls`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VirtualBadge value) {
        if (value.getFullName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullName());
        }
        if (value.getContractorUnitType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContractorUnitType());
        }
        if (value.getRating() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getRating());
        }
        // A null result from the converter is stored as NULL rather than as text.
        final String _tmp = __virtualBadgeImagesConverter.badgeImagesToString(value.getImageUrls());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSort());
        }
        stmt.bindLong(7, value.getLocalId());
      }
    };
    this.__deletionAdapterOfVirtualBadge = new EntityDeletionOrUpdateAdapter<VirtualBadge>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by `local_id`, so an entity's other fields play no part in
        // deciding what is deleted.
        return "DELETE FROM `VirtualBadges` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VirtualBadge value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfVirtualBadge = new EntityDeletionOrUpdateAdapter<VirtualBadge>(__db) {
      @Override
      public String createQuery() {
        // The eighth placeholder is the WHERE key. The SET clause writes `local_id` too, so the
        // key column is part of the update.
        return "UPDATE OR ABORT `VirtualBadges` SET `full_name` = ?,`contractor_unit_type` = ?,`rating` = ?,`imageUrls` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VirtualBadge value) {
        if (value.getFullName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullName());
        }
        if (value.getContractorUnitType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContractorUnitType());
        }
        if (value.getRating() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getRating());
        }
        final String _tmp = __virtualBadgeImagesConverter.badgeImagesToString(value.getImageUrls());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSort());
        }
        stmt.bindLong(7, value.getLocalId());
        // Placeholders 7 and 8 receive the same localId, so the row keeps its key. An entity whose
        // localId matches no row changes nothing and the update reports 0.
        stmt.bindLong(8, value.getLocalId());
      }
    };
    // A SharedSQLiteStatement compiles the DELETE once and lends it out through acquire and
    // release, so repeated deleteAll calls reuse one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VirtualBadges";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VirtualBadge obj) {
    // Each write method follows the same pattern. It checks the call is not inside a suspending
    // transaction, begins a transaction, marks it successful only after the adapter returns, and
    // ends it in finally. An exception therefore skips setTransactionSuccessful and the work is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id reported by SQLite for the inserted row.
      long _result = __insertionAdapterOfVirtualBadge.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final VirtualBadge... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array holds one row id per argument, in argument order. Because all inserts
      // share one transaction, a conflict on any element discards the whole batch.
      long[] _result = __insertionAdapterOfVirtualBadge.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<VirtualBadge> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert but takes a List; an empty list inserts nothing and returns an
      // empty array.
      long[] _result = __insertionAdapterOfVirtualBadge.insertAndReturnIdsArray(objList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VirtualBadge obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were removed, but the count is discarded here.
      __deletionAdapterOfVirtualBadge.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VirtualBadge... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so a failure on one entity keeps the others from
      // being deleted.
      __deletionAdapterOfVirtualBadge.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VirtualBadge obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // `_total` ends up as the number of rows the UPDATE touched: 1 when a row with that local_id
      // exists, 0 when none does.
      _total += __updateAdapterOfVirtualBadge.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back to the shared holder even when the DELETE throws.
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

  @Override
  public LiveData<VirtualBadge> virtualBadge() {
    // LIMIT 1 without ORDER BY means the query does not decide which row is returned when the
    // table holds several.
    final String _sql = "SELECT * FROM VirtualBadges LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tables array ties the LiveData to `VirtualBadges`; while it is observed, each change to
    // that table reruns the Callable. The same acquired `_statement` is reused on every run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VirtualBadges"}, false, new Callable<VirtualBadge>() {
      @Override
      public VirtualBadge call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails if the result lacks a column, unlike the lenient cursor
          // converter used for raw queries.
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfContractorUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "contractor_unit_type");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final VirtualBadge _result;
          // An empty table gives no first row, so observers receive null rather than an empty
          // VirtualBadge.
          if(_cursor.moveToFirst()) {
            _result = new VirtualBadge();
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            _result.setFullName(_tmpFullName);
            final String _tmpContractorUnitType;
            if (_cursor.isNull(_cursorIndexOfContractorUnitType)) {
              _tmpContractorUnitType = null;
            } else {
              _tmpContractorUnitType = _cursor.getString(_cursorIndexOfContractorUnitType);
            }
            _result.setContractorUnitType(_tmpContractorUnitType);
            final Double _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            }
            _result.setRating(_tmpRating);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageUrls);
            }
            // The converter is called even when the column is NULL, so how a null image list reads
            // back is up to stringToBadgeImages.
            _result.setImageUrls(__virtualBadgeImagesConverter.stringToBadgeImages(_tmp));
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
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this Callable is finalized, because every rerun
        // of the LiveData reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Boolean> virtualBadgeExists() {
    // EXISTS produces exactly one row holding 1 when the table has any row and 0 otherwise.
    final String _sql = "SELECT EXISTS(SELECT * FROM VirtualBadges LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VirtualBadges"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A null column stays null; otherwise any nonzero value maps to true. For example, an
            // empty table gives 0, which maps to false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public VirtualBadge executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller supplies the whole query, so the result may contain any subset of the entity's
    // columns; the cursor converter copes with missing ones.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped; a query with no rows returns null.
      return cursor.moveToFirst() ? __entityCursorConverter_comFosBfantasticAppApplicationDbModelsVirtualbadgeVirtualBadge(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<VirtualBadge> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the cursor's row count. moveToNext starts from before the first
      // row, so every row is visited once.
      final List<VirtualBadge> _res = new ArrayList<VirtualBadge>(cursor.getCount());
      while (cursor.moveToNext()) {
        _res.add(__entityCursorConverter_comFosBfantasticAppApplicationDbModelsVirtualbadgeVirtualBadge(cursor));
      }
      return _res;
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns an empty list, so no converter classes are listed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row without moving it. getColumnIndex returns -1 for an absent
   * column, and that field is then skipped, keeping whatever value a new VirtualBadge holds by
   * default. For example, `SELECT full_name FROM VirtualBadges` yields entities with only fullName
   * set.
   */
  private VirtualBadge __entityCursorConverter_comFosBfantasticAppApplicationDbModelsVirtualbadgeVirtualBadge(
      final Cursor cursor) {
    final VirtualBadge entity;
    final int cursorFieldIndexFullName = cursor.getColumnIndex("full_name");
    final int cursorFieldIndexContractorUnitType = cursor.getColumnIndex("contractor_unit_type");
    final int cursorFieldIndexRating = cursor.getColumnIndex("rating");
    final int cursorFieldIndexImageUrls = cursor.getColumnIndex("imageUrls");
    final int cursorFieldIndexId = cursor.getColumnIndex("id");
    final int cursorFieldIndexSort = cursor.getColumnIndex("sort");
    final int cursorFieldIndexLocalId = cursor.getColumnIndex("local_id");
    entity = new VirtualBadge();
    if (cursorFieldIndexFullName != -1) {
      final String tmpFullName;
      if (cursor.isNull(cursorFieldIndexFullName)) {
        tmpFullName = null;
      } else {
        tmpFullName = cursor.getString(cursorFieldIndexFullName);
      }
      entity.setFullName(tmpFullName);
    }
    if (cursorFieldIndexContractorUnitType != -1) {
      final String tmpContractorUnitType;
      if (cursor.isNull(cursorFieldIndexContractorUnitType)) {
        tmpContractorUnitType = null;
      } else {
        tmpContractorUnitType = cursor.getString(cursorFieldIndexContractorUnitType);
      }
      entity.setContractorUnitType(tmpContractorUnitType);
    }
    if (cursorFieldIndexRating != -1) {
      final Double tmpRating;
      if (cursor.isNull(cursorFieldIndexRating)) {
        tmpRating = null;
      } else {
        tmpRating = cursor.getDouble(cursorFieldIndexRating);
      }
      entity.setRating(tmpRating);
    }
    if (cursorFieldIndexImageUrls != -1) {
      final String tmpImageUrls;
      if (cursor.isNull(cursorFieldIndexImageUrls)) {
        tmpImageUrls = null;
      } else {
        tmpImageUrls = cursor.getString(cursorFieldIndexImageUrls);
      }
      // As in the LiveData read, a NULL column still goes through stringToBadgeImages.
      entity.setImageUrls(__virtualBadgeImagesConverter.stringToBadgeImages(tmpImageUrls));
    }
    if (cursorFieldIndexId != -1) {
      final int tmpId;
      // id is a primitive, so it is read with getInt and no null check, unlike the boxed sort
      // column below.
      tmpId = cursor.getInt(cursorFieldIndexId);
      entity.setId(tmpId);
    }
    if (cursorFieldIndexSort != -1) {
      final Integer tmpSort;
      if (cursor.isNull(cursorFieldIndexSort)) {
        tmpSort = null;
      } else {
        tmpSort = cursor.getInt(cursorFieldIndexSort);
      }
      entity.setSort(tmpSort);
    }
    if (cursorFieldIndexLocalId != -1) {
      final long tmpLocalId;
      // local_id is read as a long with no null check, matching the primitive localId that the
      // adapters bind.
      tmpLocalId = cursor.getLong(cursorFieldIndexLocalId);
      entity.setLocalId(tmpLocalId);
    }
    return entity;
  }
}
