/*
 * Implements FOSUserApplicationDao on a RoomDatabase by pairing three statement adapters, for
 * insert, delete and update, with cursor-reading code for queries. Each write method checks it is
 * not inside a suspending transaction and opens a transaction. It then runs its adapter and marks
 * success before endTransaction runs in finally, so a thrown exception rolls the write back.
 * Binding and reading share one column order, is_send through local_id, which must stay in step
 * with the SQL strings and the entity's fields. Reads take two paths: the fixed single-row query
 * demands every column, while the raw-query methods use a converter that skips absent columns.
 */
package com.daltavia.bfantastic.app.application.db.models.user.application;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSUserApplicationDao_Impl implements FOSUserApplicationDao {
  // Shared by all adapters and queries; apart from these four final fields the DAO keeps no state
  // of its own.
  private final RoomDatabase __db;

  // Built once in the constructor and used by all three insert methods.
  private final EntityInsertionAdapter<FOSUserApplication> __insertionAdapterOfFOSUserApplication;

  // Used by both delete overloads.
  private final EntityDeletionOrUpdateAdapter<FOSUserApplication> __deletionAdapterOfFOSUserApplication;

  // Used by update; it finds the row by the model's current local_id.
  private final EntityDeletionOrUpdateAdapter<FOSUserApplication> __updateAdapterOfFOSUserApplication;

  // Builds the three adapters against the given database; in each, createQuery supplies the SQL
  // string and bind fills its placeholders from a model, position by position.
  public FOSUserApplicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSUserApplication = new EntityInsertionAdapter<FOSUserApplication>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement with an exception instead
        // of replacing a row. nullif(?, 0) turns a localId of 0 into NULL, so a model that was
        // never stored does not write the key 0. insertAndReturnId then reports the row id SQLite
        // gave the new row. The order of the 18 column names fixes the placeholder positions that
        // bind uses.
        return "INSERT OR ABORT INTO `UserApplications` (`is_send`,`doNotSaveInDatabase`,`push_token`,`voip_push_token`,`os`,`os_version`,`device`,`version`,`build`,`guid`,`client_application_size`,`battery_usage`,`data_usage`,`db_size`,`react_bundle_version`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSUserApplication value) {
        // SQLite has no boolean type, so booleans are stored as 1 or 0. isSend and
        // doNotSaveInDatabase are inherited fields read directly, not through getters.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // bindString cannot take null, so each nullable String column gets bindNull instead; the
        // same check repeats for every String column through guid.
        if (value.getPushToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPushToken());
        }
        if (value.getVoipPushToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVoipPushToken());
        }
        if (value.getOs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOs());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOsVersion());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDevice());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVersion());
        }
        // Primitive columns are bound without null checks because long, double, float and int
        // fields always hold a value; build sits at position 9, between version and guid, as in
        // the column list.
        stmt.bindLong(9, value.getBuild());
        if (value.getGuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGuid());
        }
        stmt.bindDouble(11, value.getClientApplicationSize());
        // The float usage values widen to double for binding.
        stmt.bindDouble(12, value.getBatteryUsage());
        stmt.bindDouble(13, value.getDataUsage());
        stmt.bindDouble(14, value.getDbSize());
        stmt.bindLong(15, value.getReactBundleVersion());
        stmt.bindLong(16, value.getId());
        // sort is an Integer, so a null sort is stored as SQL NULL rather than 0.
        if (value.getSort() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSort());
        }
        // Position 18 feeds the nullif in the SQL. Example: a new model with localId 0 inserts
        // NULL here, while one with localId 7 writes 7 as given.
        stmt.bindLong(18, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSUserApplication = new EntityDeletionOrUpdateAdapter<FOSUserApplication>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on local_id only; the other fields of the passed model play no part,
        // and a model still holding localId 0 matches no row inserted through nullif.
        return "DELETE FROM `UserApplications` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSUserApplication value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSUserApplication = new EntityDeletionOrUpdateAdapter<FOSUserApplication>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column, local_id included, on the row whose local_id
        // equals the last placeholder; a constraint violation throws rather than skipping the row.
        return "UPDATE OR ABORT `UserApplications` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`push_token` = ?,`voip_push_token` = ?,`os` = ?,`os_version` = ?,`device` = ?,`version` = ?,`build` = ?,`guid` = ?,`client_application_size` = ?,`battery_usage` = ?,`data_usage` = ?,`db_size` = ?,`react_bundle_version` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSUserApplication value) {
        // Positions 1 to 18 are bound as in the insert adapter, except that the SQL here has no
        // nullif, so local_id is written exactly as bound.
        final int _tmp;
        _tmp = value.isSend ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        if (value.getPushToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPushToken());
        }
        if (value.getVoipPushToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVoipPushToken());
        }
        if (value.getOs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOs());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOsVersion());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDevice());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVersion());
        }
        stmt.bindLong(9, value.getBuild());
        if (value.getGuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGuid());
        }
        stmt.bindDouble(11, value.getClientApplicationSize());
        stmt.bindDouble(12, value.getBatteryUsage());
        stmt.bindDouble(13, value.getDataUsage());
        stmt.bindDouble(14, value.getDbSize());
        stmt.bindLong(15, value.getReactBundleVersion());
        stmt.bindLong(16, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSort());
        }
        // localId is bound twice: position 18 rewrites the key with the same value and position 19
        // selects the row, so an update never moves a row to another local_id. Example: a model
        // with localId 5 runs SET ... local_id = 5 WHERE local_id = 5.
        stmt.bindLong(18, value.getLocalId());
        stmt.bindLong(19, value.getLocalId());
      }
    };
  }

  // Inserts one model inside its own transaction and returns the new row id. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
  @Override
  public long insert(final FOSUserApplication model) {
    // Throws if the call happens inside a suspending transaction instead of opening a blocking
    // transaction there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSUserApplication.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSUserApplication... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSUserApplication.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSUserApplication> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSUserApplication.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSUserApplication model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSUserApplication.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSUserApplication... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSUserApplication.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSUserApplication model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfFOSUserApplication.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FOSUserApplication getFirstUserApplication() {
    final String _sql = "SELECT * FROM UserApplications LIMIT 1";
    // acquire takes a statement with zero arguments from Room's pool, and release returns it, so
    // the finally block must run even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so this query depends on the table
      // having every mapped column, unlike the converter used by the raw-query methods.
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
      final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
      final int _cursorIndexOfPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "push_token");
      final int _cursorIndexOfVoipPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "voip_push_token");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "build");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfClientApplicationSize = CursorUtil.getColumnIndexOrThrow(_cursor, "client_application_size");
      final int _cursorIndexOfBatteryUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_usage");
      final int _cursorIndexOfDataUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "data_usage");
      final int _cursorIndexOfDbSize = CursorUtil.getColumnIndexOrThrow(_cursor, "db_size");
      final int _cursorIndexOfReactBundleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "react_bundle_version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final FOSUserApplication _result;
      // An empty table leaves moveToFirst false, and the method then returns null, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        _result = new FOSUserApplication();
        final boolean _tmp;
        // Any nonzero integer reads back as true, which matches the 1 or 0 written by the
        // adapters.
        _tmp = _cursor.getInt(_cursorIndexOfIsSend) != 0;
        _result.isSend = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase) != 0;
        _result.doNotSaveInDatabase = _tmp_1;
        final String _tmpPushToken;
        // A NULL column becomes a null String; each String column below follows the same check.
        if (_cursor.isNull(_cursorIndexOfPushToken)) {
          _tmpPushToken = null;
        } else {
          _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
        }
        _result.setPushToken(_tmpPushToken);
        final String _tmpVoipPushToken;
        if (_cursor.isNull(_cursorIndexOfVoipPushToken)) {
          _tmpVoipPushToken = null;
        } else {
          _tmpVoipPushToken = _cursor.getString(_cursorIndexOfVoipPushToken);
        }
        _result.setVoipPushToken(_tmpVoipPushToken);
        final String _tmpOs;
        if (_cursor.isNull(_cursorIndexOfOs)) {
          _tmpOs = null;
        } else {
          _tmpOs = _cursor.getString(_cursorIndexOfOs);
        }
        _result.setOs(_tmpOs);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _result.setOsVersion(_tmpOsVersion);
        final String _tmpDevice;
        if (_cursor.isNull(_cursorIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        }
        _result.setDevice(_tmpDevice);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final long _tmpBuild;
        // Primitive columns have no isNull check because their fields cannot hold null.
        _tmpBuild = _cursor.getLong(_cursorIndexOfBuild);
        _result.setBuild(_tmpBuild);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _result.setGuid(_tmpGuid);
        final double _tmpClientApplicationSize;
        _tmpClientApplicationSize = _cursor.getDouble(_cursorIndexOfClientApplicationSize);
        _result.setClientApplicationSize(_tmpClientApplicationSize);
        final float _tmpBatteryUsage;
        // battery_usage was bound as a double but is read with getFloat, which drops any precision
        // beyond float.
        _tmpBatteryUsage = _cursor.getFloat(_cursorIndexOfBatteryUsage);
        _result.setBatteryUsage(_tmpBatteryUsage);
        final float _tmpDataUsage;
        _tmpDataUsage = _cursor.getFloat(_cursorIndexOfDataUsage);
        _result.setDataUsage(_tmpDataUsage);
        final double _tmpDbSize;
        _tmpDbSize = _cursor.getDouble(_cursorIndexOfDbSize);
        _result.setDbSize(_tmpDbSize);
        final int _tmpReactBundleVersion;
        _tmpReactBundleVersion = _cursor.getInt(_cursorIndexOfReactBundleVersion);
        _result.setReactBundleVersion(_tmpReactBundleVersion);
        final int _tmpId;
        // id is read with getInt, so it passes through an int even though the adapters bind it
        // with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpSort;
        // sort keeps NULL as a null Integer instead of turning it into 0.
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final long _tmpLocalId;
        // localId is the key that delete and update match on, so a later write with this object
        // reaches this same row.
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the found and the
      // empty path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSUserApplication executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsUserApplicationFOSUserApplication(_cursor);
      }
      else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSUserApplication> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FOSUserApplication> _result = new ArrayList<FOSUserApplication>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, the first
      // included.
      while(_cursor.moveToNext()) {
        final FOSUserApplication _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsUserApplicationFOSUserApplication(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed because every mapped column is a String, a primitive or an
  // Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds an entity from the cursor's current row and sets only the fields whose column the
  // cursor has; getColumnIndex returns -1 for a missing column, and that field keeps its
  // constructor default. Example: for SELECT local_id, guid FROM UserApplications, only localId
  // and guid are set, while build stays 0 and pushToken stays null. It never returns null, even if
  // no column matches.
  @NonNull
  private FOSUserApplication __entityCursorConverter_comFosBfantasticAppApplicationDbModelsUserApplicationFOSUserApplication(
      @NonNull final Cursor cursor) {
    // Indexes are looked up on each call, so executeRawQueryManyRow repeats these eighteen lookups
    // for every row.
    final int cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
    final int cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
    final int cursorIndexOfPushToken = cursor.getColumnIndex("push_token");
    final int cursorIndexOfVoipPushToken = cursor.getColumnIndex("voip_push_token");
    final int cursorIndexOfOs = cursor.getColumnIndex("os");
    final int cursorIndexOfOsVersion = cursor.getColumnIndex("os_version");
    final int cursorIndexOfDevice = cursor.getColumnIndex("device");
    final int cursorIndexOfVersion = cursor.getColumnIndex("version");
    final int cursorIndexOfBuild = cursor.getColumnIndex("build");
    final int cursorIndexOfGuid = cursor.getColumnIndex("guid");
    final int cursorIndexOfClientApplicationSize = cursor.getColumnIndex("client_application_size");
    final int cursorIndexOfBatteryUsage = cursor.getColumnIndex("battery_usage");
    final int cursorIndexOfDataUsage = cursor.getColumnIndex("data_usage");
    final int cursorIndexOfDbSize = cursor.getColumnIndex("db_size");
    final int cursorIndexOfReactBundleVersion = cursor.getColumnIndex("react_bundle_version");
    final int cursorIndexOfId = cursor.getColumnIndex("id");
    final int cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final FOSUserApplication pojo = new FOSUserApplication();
    // The -1 checks let raw queries select a subset of columns without throwing.
    if(cursorIndexOfIsSend != -1) {
      final boolean _pojoTmpIsSend;
      _pojoTmpIsSend = cursor.getInt(cursorIndexOfIsSend) != 0;
      pojo.isSend = _pojoTmpIsSend;
    }
    if(cursorIndexOfDoNotSaveInDatabase != -1) {
      final boolean _pojoTmpDoNotSaveInDatabase;
      _pojoTmpDoNotSaveInDatabase = cursor.getInt(cursorIndexOfDoNotSaveInDatabase) != 0;
      pojo.doNotSaveInDatabase = _pojoTmpDoNotSaveInDatabase;
    }
    if(cursorIndexOfPushToken != -1) {
      final String _tmpPushToken;
      if (cursor.isNull(cursorIndexOfPushToken)) {
        _tmpPushToken = null;
      } else {
        _tmpPushToken = cursor.getString(cursorIndexOfPushToken);
      }
      pojo.setPushToken(_tmpPushToken);
    }
    if(cursorIndexOfVoipPushToken != -1) {
      final String _tmpVoipPushToken;
      if (cursor.isNull(cursorIndexOfVoipPushToken)) {
        _tmpVoipPushToken = null;
      } else {
        _tmpVoipPushToken = cursor.getString(cursorIndexOfVoipPushToken);
      }
      pojo.setVoipPushToken(_tmpVoipPushToken);
    }
    if(cursorIndexOfOs != -1) {
      final String _tmpOs;
      if (cursor.isNull(cursorIndexOfOs)) {
        _tmpOs = null;
      } else {
        _tmpOs = cursor.getString(cursorIndexOfOs);
      }
      pojo.setOs(_tmpOs);
    }
    if(cursorIndexOfOsVersion != -1) {
      final String _tmpOsVersion;
      if (cursor.isNull(cursorIndexOfOsVersion)) {
        _tmpOsVersion = null;
      } else {
        _tmpOsVersion = cursor.getString(cursorIndexOfOsVersion);
      }
      pojo.setOsVersion(_tmpOsVersion);
    }
    if(cursorIndexOfDevice != -1) {
      final String _tmpDevice;
      if (cursor.isNull(cursorIndexOfDevice)) {
        _tmpDevice = null;
      } else {
        _tmpDevice = cursor.getString(cursorIndexOfDevice);
      }
      pojo.setDevice(_tmpDevice);
    }
    if(cursorIndexOfVersion != -1) {
      final String _tmpVersion;
      if (cursor.isNull(cursorIndexOfVersion)) {
        _tmpVersion = null;
      } else {
        _tmpVersion = cursor.getString(cursorIndexOfVersion);
      }
      pojo.setVersion(_tmpVersion);
    }
    // build is read as a long, which keeps the full range bound on write.
    if(cursorIndexOfBuild != -1) {
      final long _tmpBuild;
      _tmpBuild = cursor.getLong(cursorIndexOfBuild);
      pojo.setBuild(_tmpBuild);
    }
    if(cursorIndexOfGuid != -1) {
      final String _tmpGuid;
      if (cursor.isNull(cursorIndexOfGuid)) {
        _tmpGuid = null;
      } else {
        _tmpGuid = cursor.getString(cursorIndexOfGuid);
      }
      pojo.setGuid(_tmpGuid);
    }
    if(cursorIndexOfClientApplicationSize != -1) {
      final double _tmpClientApplicationSize;
      _tmpClientApplicationSize = cursor.getDouble(cursorIndexOfClientApplicationSize);
      pojo.setClientApplicationSize(_tmpClientApplicationSize);
    }
    if(cursorIndexOfBatteryUsage != -1) {
      final float _tmpBatteryUsage;
      _tmpBatteryUsage = cursor.getFloat(cursorIndexOfBatteryUsage);
      pojo.setBatteryUsage(_tmpBatteryUsage);
    }
    if(cursorIndexOfDataUsage != -1) {
      final float _tmpDataUsage;
      _tmpDataUsage = cursor.getFloat(cursorIndexOfDataUsage);
      pojo.setDataUsage(_tmpDataUsage);
    }
    if(cursorIndexOfDbSize != -1) {
      final double _tmpDbSize;
      _tmpDbSize = cursor.getDouble(cursorIndexOfDbSize);
      pojo.setDbSize(_tmpDbSize);
    }
    if(cursorIndexOfReactBundleVersion != -1) {
      final int _tmpReactBundleVersion;
      _tmpReactBundleVersion = cursor.getInt(cursorIndexOfReactBundleVersion);
      pojo.setReactBundleVersion(_tmpReactBundleVersion);
    }
    if(cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(cursorIndexOfId);
      pojo.setId(_tmpId);
    }
    // As in getFirstUserApplication, sort keeps NULL as null.
    if(cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(cursorIndexOfSort);
      }
      pojo.setSort(_tmpSort);
    }
    // When local_id is not selected, localId stays 0, and update or delete with this object then
    // targets local_id = 0 rather than the row the data came from.
    if(cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(cursorIndexOfLocalId);
      pojo.setLocalId(_tmpLocalId);
    }
    return pojo;
  }
}
