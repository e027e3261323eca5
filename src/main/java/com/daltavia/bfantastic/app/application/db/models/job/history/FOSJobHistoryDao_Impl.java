/*
 * Maps job history records to and from rows of the JobHistories SQLite table through the Room
 * runtime, covering inserts, updates, deletes and reads. The constructor builds one
 * prepared-statement adapter per write kind, and each bind method copies an entity's fields into
 * numbered placeholders that must follow the column order in its SQL. Structured fields such as
 * message templates, service details, attachments, price notes, phones and permissions pass
 * through converter objects held in fields, which turn them into text on write and back on read.
 * Each write runs inside a database transaction, so a failure part way leaves the table unchanged.
 * Reads either use the fixed SELECT in getHistoryJobs, which demands every column, or caller-built
 * raw queries, which fill only the columns the result actually has.
 */
package com.daltavia.bfantastic.app.application.db.models.job.history;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavia.bfantastic.app.application.db.converters.FOSAttachmentJobEventsConverter;
import com.daltavia.bfantastic.app.application.db.converters.FOSJobMessageTemplateConverter;
import com.daltavia.bfantastic.app.application.db.converters.FOSJobPermissionsConverter;
import com.daltavia.bfantastic.app.application.db.converters.FOSJobServiceDetailsConverter;
import com.daltavia.bfantastic.app.application.db.converters.FOSStringArrayConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the FOSJobHistoryDao interface on top of one RoomDatabase; every public method is
 * blocking and must not run inside a coroutine-driven transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobHistoryDao_Impl implements FOSJobHistoryDao {
  // Database handle shared by all adapters and queries; transactions and cursors are opened
  // through it.
  private final RoomDatabase __db;

  // Prepares and binds the INSERT statement; reused across insert calls so the SQL is compiled
  // once.
  private final EntityInsertionAdapter<FOSJobHistory> __insertionAdapterOfFOSJobHistory;

  // Deletes a single row matched only by its local_id, whatever the entity's other fields hold.
  private final EntityDeletionOrUpdateAdapter<FOSJobHistory> __deletionAdapterOfFOSJobHistory;

  // Rewrites every column of the row whose local_id equals the entity's local id.
  private final EntityDeletionOrUpdateAdapter<FOSJobHistory> __updateAdapterOfFOSJobHistory;

  // Shared DELETE statement with no parameters, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converter instances are created once per DAO and reused by both write adapters and both read
  // paths, so the text form written is the form read back.
  private final FOSJobMessageTemplateConverter __fOSJobMessageTemplateConverter = new FOSJobMessageTemplateConverter();

  private final FOSJobServiceDetailsConverter __fOSJobServiceDetailsConverter = new FOSJobServiceDetailsConverter();

  private final FOSAttachmentJobEventsConverter __fOSAttachmentJobEventsConverter = new FOSAttachmentJobEventsConverter();

  // This one converter handles two columns, price_notes and phones, in both directions.
  private final FOSStringArrayConverter __fOSStringArrayConverter = new FOSStringArrayConverter();

  private final FOSJobPermissionsConverter __fOSJobPermissionsConverter = new FOSJobPermissionsConverter();

  // Builds all statement adapters up front; none of them touch the database until a public method
  // runs.
  public FOSJobHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes one entity as a new row; bind positions 1 to 30 follow the column list in createQuery
    // exactly, so adding or reordering a column means changing both places.
    this.__insertionAdapterOfFOSJobHistory = new EntityInsertionAdapter<FOSJobHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement and throw, which then rolls back
        // the caller's transaction. The last placeholder is wrapped in nullif, so a local id of 0
        // is written as NULL instead of 0, while any other value such as 7 is stored as 7.
        return "INSERT OR ABORT INTO `JobHistories` (`currency_code`,`app_time`,`flexible_from`,`flexible_to`,`insufficient_travel_time_warning_time`,`total_formatted`,`base_total_formatted`,`require_summary`,`work_time`,`can_cross_sell`,`performed`,`status`,`paid`,`company_name`,`company_phone`,`brand`,`raw_data`,`client_confirmed_job`,`valid_to`,`reference_number`,`purchase_order_number`,`messageTemplates`,`serviceDetails`,`serverAttachments`,`price_notes`,`phones`,`permissions`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobHistory value) {
        // Nullable text columns bind SQL NULL for a null getter value, since bindString does not
        // take null.
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        // Primitive getters such as app time are bound without a null check because they cannot be
        // null.
        stmt.bindLong(2, value.getAppTime());
        if (value.getFlexibleFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFlexibleFrom());
        }
        if (value.getFlexibleTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFlexibleTo());
        }
        stmt.bindLong(5, value.getInsufficientTravelTimeWarningTime());
        if (value.getTotalFormatted() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalFormatted());
        }
        if (value.getBaseTotalFormatted() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseTotalFormatted());
        }
        if (value.getRequireSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRequireSummary());
        }
        stmt.bindLong(9, value.getWorkTime());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp;
        _tmp = value.isCanCrossSell() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getPerformed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPerformed());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatus());
        }
        // Paid is a nullable Boolean and keeps three states: null becomes SQL NULL, true becomes
        // 1, false becomes 0.
        final Integer _tmp_1;
        if (value.getPaid() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPaid() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompanyName());
        }
        if (value.getCompanyPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyPhone());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBrand());
        }
        if (value.getRawData() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRawData());
        }
        final int _tmp_2;
        _tmp_2 = value.isClientConfirmedJob() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getValidTo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getValidTo());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferenceNumber());
        }
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPurchaseOrderNumber());
        }
        // The converter turns the template list into text; if it returns null the column gets NULL
        // rather than an empty string.
        final String _tmp_3;
        _tmp_3 = __fOSJobMessageTemplateConverter.messageTemplatesToString(value.getMessageTemplates());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __fOSJobServiceDetailsConverter.serviceDetailsToString(value.getServiceDetails());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __fOSAttachmentJobEventsConverter.attachmentJobEventsToString(value.getServerAttachments());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        // Price notes and phones both go through integerArrayToString, so they share one text
        // format.
        _tmp_6 = __fOSStringArrayConverter.integerArrayToString(value.getPriceNotes());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __fOSStringArrayConverter.integerArrayToString(value.getPhones());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __fOSJobPermissionsConverter.permissionsToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        // The id column is always bound as a number and, unlike local_id, has no nullif mapping,
        // so 0 is stored as 0.
        stmt.bindLong(28, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSort());
        }
        // Position 30 feeds the nullif in the SQL; the id the database reports back is what insert
        // returns to the caller.
        stmt.bindLong(30, value.getLocalId());
      }
    };
    // Delete adapter; only the local id matters, so an entity with a stale or empty body still
    // deletes the right row.
    this.__deletionAdapterOfFOSJobHistory = new EntityDeletionOrUpdateAdapter<FOSJobHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobHistories` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobHistory value) {
        // Binding a local id with no matching row deletes nothing and raises no error.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // Update adapter; its SET list has the same 30 columns in the same order as the insert, plus a
    // 31st placeholder for the WHERE clause.
    this.__updateAdapterOfFOSJobHistory = new EntityDeletionOrUpdateAdapter<FOSJobHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT here means a constraint conflict during the update throws instead of silently
        // skipping the row.
        return "UPDATE OR ABORT `JobHistories` SET `currency_code` = ?,`app_time` = ?,`flexible_from` = ?,`flexible_to` = ?,`insufficient_travel_time_warning_time` = ?,`total_formatted` = ?,`base_total_formatted` = ?,`require_summary` = ?,`work_time` = ?,`can_cross_sell` = ?,`performed` = ?,`status` = ?,`paid` = ?,`company_name` = ?,`company_phone` = ?,`brand` = ?,`raw_data` = ?,`client_confirmed_job` = ?,`valid_to` = ?,`reference_number` = ?,`purchase_order_number` = ?,`messageTemplates` = ?,`serviceDetails` = ?,`serverAttachments` = ?,`price_notes` = ?,`phones` = ?,`permissions` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobHistory value) {
        // Positions 1 to 30 are bound exactly as in the insert adapter, so any change to one bind
        // method must be copied to the other.
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        stmt.bindLong(2, value.getAppTime());
        if (value.getFlexibleFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFlexibleFrom());
        }
        if (value.getFlexibleTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFlexibleTo());
        }
        stmt.bindLong(5, value.getInsufficientTravelTimeWarningTime());
        if (value.getTotalFormatted() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalFormatted());
        }
        if (value.getBaseTotalFormatted() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseTotalFormatted());
        }
        if (value.getRequireSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRequireSummary());
        }
        stmt.bindLong(9, value.getWorkTime());
        final int _tmp;
        _tmp = value.isCanCrossSell() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getPerformed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPerformed());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatus());
        }
        final Integer _tmp_1;
        if (value.getPaid() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPaid() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompanyName());
        }
        if (value.getCompanyPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyPhone());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBrand());
        }
        if (value.getRawData() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRawData());
        }
        final int _tmp_2;
        _tmp_2 = value.isClientConfirmedJob() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getValidTo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getValidTo());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferenceNumber());
        }
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPurchaseOrderNumber());
        }
        final String _tmp_3;
        _tmp_3 = __fOSJobMessageTemplateConverter.messageTemplatesToString(value.getMessageTemplates());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __fOSJobServiceDetailsConverter.serviceDetailsToString(value.getServiceDetails());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __fOSAttachmentJobEventsConverter.attachmentJobEventsToString(value.getServerAttachments());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __fOSStringArrayConverter.integerArrayToString(value.getPriceNotes());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __fOSStringArrayConverter.integerArrayToString(value.getPhones());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __fOSJobPermissionsConverter.permissionsToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        stmt.bindLong(28, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSort());
        }
        // Position 30 sets the new local_id value and position 31 selects the row, both from the
        // same getter, so the key is written back unchanged.
        stmt.bindLong(30, value.getLocalId());
        stmt.bindLong(31, value.getLocalId());
      }
    };
    // A prepared statement owned by Room and lent out one caller at a time through acquire and
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JobHistories";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the row id the database assigned or used.
  @Override
  public long insert(final FOSJobHistory model) {
    // Throws if called from inside a coroutine-based transaction, where a blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJobHistory.insertAndReturnId(model);
      // Marks the work for commit before returning; the finally block then commits, or rolls back
      // if the insert threw before this line.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure so the transaction is always closed.
      __db.endTransaction();
    }
  }

  // Varargs form; all entities go in one transaction, so if one insert aborts none are kept.
  @Override
  public long[] insert(final FOSJobHistory... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array holds one row id per entity, in the order they were passed.
      long[] _result = __insertionAdapterOfFOSJobHistory.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form with the same all-or-nothing behaviour and id ordering as the varargs insert.
  @Override
  public long[] insertAll(final List<FOSJobHistory> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFOSJobHistory.insertAndReturnIdsArray(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by local id inside a transaction; the affected row count is not returned.
  @Override
  public void delete(final FOSJobHistory model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobHistory.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes several entities in one transaction, each matched by its own local id.
  @Override
  public void delete(final FOSJobHistory... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFOSJobHistory.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows changed: 1 when a row with the entity's local id exists, 0 when none
  // does.
  @Override
  public int update(final FOSJobHistory model) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The += on a zero start simply yields the count from the single handle call.
      _total += __updateAdapterOfFOSJobHistory.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row from JobHistories in one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and must be released even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next deleteAll reuse the same compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Loads every stored row in table order, with no WHERE or ORDER BY.
  @Override
  public List<FOSJobHistory> getHistoryJobs() {
    final String _sql = "SELECT * FROM JobHistories";
    // Zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws here rather
      // than producing a half-filled entity.
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfAppTime = CursorUtil.getColumnIndexOrThrow(_cursor, "app_time");
      final int _cursorIndexOfFlexibleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible_from");
      final int _cursorIndexOfFlexibleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible_to");
      final int _cursorIndexOfInsufficientTravelTimeWarningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_travel_time_warning_time");
      final int _cursorIndexOfTotalFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "total_formatted");
      final int _cursorIndexOfBaseTotalFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "base_total_formatted");
      final int _cursorIndexOfRequireSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "require_summary");
      final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
      final int _cursorIndexOfCanCrossSell = CursorUtil.getColumnIndexOrThrow(_cursor, "can_cross_sell");
      final int _cursorIndexOfPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "performed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfCompanyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "company_phone");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_data");
      final int _cursorIndexOfClientConfirmedJob = CursorUtil.getColumnIndexOrThrow(_cursor, "client_confirmed_job");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_number");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_order_number");
      final int _cursorIndexOfMessageTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTemplates");
      final int _cursorIndexOfServiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDetails");
      final int _cursorIndexOfServerAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAttachments");
      final int _cursorIndexOfPriceNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "price_notes");
      final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<FOSJobHistory> _result = new ArrayList<FOSJobHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FOSJobHistory _item;
        _item = new FOSJobHistory();
        final String _tmpCurrencyCode;
        // Each nullable column is null-checked first, because getString or getLong on a NULL would
        // not give back null.
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
        // Non-null columns are read directly; a primitive setter cannot take null.
        _tmpAppTime = _cursor.getLong(_cursorIndexOfAppTime);
        _item.setAppTime(_tmpAppTime);
        final Long _tmpFlexibleFrom;
        if (_cursor.isNull(_cursorIndexOfFlexibleFrom)) {
          _tmpFlexibleFrom = null;
        } else {
          _tmpFlexibleFrom = _cursor.getLong(_cursorIndexOfFlexibleFrom);
        }
        _item.setFlexibleFrom(_tmpFlexibleFrom);
        final Long _tmpFlexibleTo;
        if (_cursor.isNull(_cursorIndexOfFlexibleTo)) {
          _tmpFlexibleTo = null;
        } else {
          _tmpFlexibleTo = _cursor.getLong(_cursorIndexOfFlexibleTo);
        }
        _item.setFlexibleTo(_tmpFlexibleTo);
        final long _tmpInsufficientTravelTimeWarningTime;
        _tmpInsufficientTravelTimeWarningTime = _cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime);
        _item.setInsufficientTravelTimeWarningTime(_tmpInsufficientTravelTimeWarningTime);
        final String _tmpTotalFormatted;
        if (_cursor.isNull(_cursorIndexOfTotalFormatted)) {
          _tmpTotalFormatted = null;
        } else {
          _tmpTotalFormatted = _cursor.getString(_cursorIndexOfTotalFormatted);
        }
        _item.setTotalFormatted(_tmpTotalFormatted);
        final String _tmpBaseTotalFormatted;
        if (_cursor.isNull(_cursorIndexOfBaseTotalFormatted)) {
          _tmpBaseTotalFormatted = null;
        } else {
          _tmpBaseTotalFormatted = _cursor.getString(_cursorIndexOfBaseTotalFormatted);
        }
        _item.setBaseTotalFormatted(_tmpBaseTotalFormatted);
        final Integer _tmpRequireSummary;
        if (_cursor.isNull(_cursorIndexOfRequireSummary)) {
          _tmpRequireSummary = null;
        } else {
          _tmpRequireSummary = _cursor.getInt(_cursorIndexOfRequireSummary);
        }
        _item.setRequireSummary(_tmpRequireSummary);
        final int _tmpWorkTime;
        _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
        _item.setWorkTime(_tmpWorkTime);
        final boolean _tmpCanCrossSell;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanCrossSell);
        // Any non-zero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpCanCrossSell = _tmp != 0;
        _item.setCanCrossSell(_tmpCanCrossSell);
        final Integer _tmpPerformed;
        if (_cursor.isNull(_cursorIndexOfPerformed)) {
          _tmpPerformed = null;
        } else {
          _tmpPerformed = _cursor.getInt(_cursorIndexOfPerformed);
        }
        _item.setPerformed(_tmpPerformed);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        // Paid is read as a nullable Integer and then mapped back to a tri-state Boolean: NULL
        // gives null, 0 gives false, any other number gives true.
        final Integer _tmpPaid;
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmpPaid = null;
        } else {
          _tmpPaid = _cursor.getInt(_cursorIndexOfPaid);
        }
        final Boolean _tmpPaid_1;
        if(_tmpPaid == null)
          _tmpPaid_1 = null;
        else
          _tmpPaid_1 = _tmpPaid != 0;
        _item.setPaid(_tmpPaid_1);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpCompanyPhone;
        if (_cursor.isNull(_cursorIndexOfCompanyPhone)) {
          _tmpCompanyPhone = null;
        } else {
          _tmpCompanyPhone = _cursor.getString(_cursorIndexOfCompanyPhone);
        }
        _item.setCompanyPhone(_tmpCompanyPhone);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _item.setBrand(_tmpBrand);
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _item.setRawData(_tmpRawData);
        final boolean _tmpClientConfirmedJob;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_1 != 0;
        _item.setClientConfirmedJob(_tmpClientConfirmedJob);
        final Long _tmpValidTo;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmpValidTo = null;
        } else {
          _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
        }
        _item.setValidTo(_tmpValidTo);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpPurchaseOrderNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
          _tmpPurchaseOrderNumber = null;
        } else {
          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        }
        _item.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmpMessageTemplates;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmpMessageTemplates = null;
        } else {
          _tmpMessageTemplates = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // Converters rebuild structured fields from the stored text; a NULL column passes null
        // into the converter.
        _item.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmpMessageTemplates));
        final String _tmpServiceDetails;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmpServiceDetails = null;
        } else {
          _tmpServiceDetails = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _item.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmpServiceDetails));
        final String _tmpServerAttachments;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmpServerAttachments = null;
        } else {
          _tmpServerAttachments = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _item.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmpServerAttachments));
        final String _tmpPriceNotes;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmpPriceNotes = null;
        } else {
          _tmpPriceNotes = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        // Price notes and phones are read through the string-array converter's
        // integerArrayToString overload that takes the stored String, matching the writer that
        // used the same converter.
        _item.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmpPriceNotes));
        final String _tmpPhones;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmpPhones = null;
        } else {
          _tmpPhones = _cursor.getString(_cursorIndexOfPhones);
        }
        _item.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmpPhones));
        final String _tmpPermissions;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmpPermissions));
        // id is read as an int while local_id below is read as a long, matching the setter types.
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
      // Returned only after every row is built; the finally block still runs afterwards.
      return _result;
    } finally {
      // Closes the cursor and hands the query object back to Room's pool, even if building an
      // entity threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a caller-built query and returns its first row as an entity, or null when the query
  // yields no rows.
  @Override
  public FOSJobHistory executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory _result;
    // The caller owns the query object, so unlike getHistoryJobs nothing is released here beyond
    // the cursor.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped; any further rows are ignored.
      if (cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobHistoryFOSJobHistory(cursor);
      } else {
        // An empty result gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  // Runs a caller-built query and maps every row it returns, in cursor order.
  @Override
  public List<FOSJobHistory> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final List<com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory> _result;
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized to the row count; no rows gives an empty list.
      _result = new ArrayList<com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory>(cursor.getCount());
      while (cursor.moveToNext()) {
        final com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory _item;
        _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobHistoryFOSJobHistory(cursor);
        _result.add(_item);
      }
    } finally {
      cursor.close();
    }
    // Reached only if the loop finished without throwing, after the cursor is closed.
    return _result;
  }

  // The converters here are created in fields rather than supplied from outside, so the list of
  // converters a caller must register is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row, tolerating results that select only some
  // columns, such as a raw query that picks a few fields.
  private FOSJobHistory __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobHistoryFOSJobHistory(
      final Cursor cursor) {
    // getColumnIndex returns -1 for a column the result lacks, instead of throwing.
    final int _cursorIndexOfCurrencyCode = cursor.getColumnIndex("currency_code");
    final int _cursorIndexOfAppTime = cursor.getColumnIndex("app_time");
    final int _cursorIndexOfFlexibleFrom = cursor.getColumnIndex("flexible_from");
    final int _cursorIndexOfFlexibleTo = cursor.getColumnIndex("flexible_to");
    final int _cursorIndexOfInsufficientTravelTimeWarningTime = cursor.getColumnIndex("insufficient_travel_time_warning_time");
    final int _cursorIndexOfTotalFormatted = cursor.getColumnIndex("total_formatted");
    final int _cursorIndexOfBaseTotalFormatted = cursor.getColumnIndex("base_total_formatted");
    final int _cursorIndexOfRequireSummary = cursor.getColumnIndex("require_summary");
    final int _cursorIndexOfWorkTime = cursor.getColumnIndex("work_time");
    final int _cursorIndexOfCanCrossSell = cursor.getColumnIndex("can_cross_sell");
    final int _cursorIndexOfPerformed = cursor.getColumnIndex("performed");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfPaid = cursor.getColumnIndex("paid");
    final int _cursorIndexOfCompanyName = cursor.getColumnIndex("company_name");
    final int _cursorIndexOfCompanyPhone = cursor.getColumnIndex("company_phone");
    final int _cursorIndexOfBrand = cursor.getColumnIndex("brand");
    final int _cursorIndexOfRawData = cursor.getColumnIndex("raw_data");
    final int _cursorIndexOfClientConfirmedJob = cursor.getColumnIndex("client_confirmed_job");
    final int _cursorIndexOfValidTo = cursor.getColumnIndex("valid_to");
    final int _cursorIndexOfReferenceNumber = cursor.getColumnIndex("reference_number");
    final int _cursorIndexOfPurchaseOrderNumber = cursor.getColumnIndex("purchase_order_number");
    final int _cursorIndexOfMessageTemplates = cursor.getColumnIndex("messageTemplates");
    final int _cursorIndexOfServiceDetails = cursor.getColumnIndex("serviceDetails");
    final int _cursorIndexOfServerAttachments = cursor.getColumnIndex("serverAttachments");
    final int _cursorIndexOfPriceNotes = cursor.getColumnIndex("price_notes");
    final int _cursorIndexOfPhones = cursor.getColumnIndex("phones");
    final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    // Fields whose columns are absent keep whatever value the FOSJobHistory constructor gives
    // them.
    final FOSJobHistory _entity = new FOSJobHistory();
    // Each column is read only when it is present; for example, a query selecting just local_id
    // and status sets those two fields and leaves the rest untouched.
    if (_cursorIndexOfCurrencyCode != -1) {
      final String _tmpCurrencyCode;
      if (cursor.isNull(_cursorIndexOfCurrencyCode)) {
        _tmpCurrencyCode = null;
      } else {
        _tmpCurrencyCode = cursor.getString(_cursorIndexOfCurrencyCode);
      }
      _entity.setCurrencyCode(_tmpCurrencyCode);
    }
    if (_cursorIndexOfAppTime != -1) {
      final long _tmpAppTime;
      _tmpAppTime = cursor.getLong(_cursorIndexOfAppTime);
      _entity.setAppTime(_tmpAppTime);
    }
    if (_cursorIndexOfFlexibleFrom != -1) {
      final Long _tmpFlexibleFrom;
      if (cursor.isNull(_cursorIndexOfFlexibleFrom)) {
        _tmpFlexibleFrom = null;
      } else {
        _tmpFlexibleFrom = cursor.getLong(_cursorIndexOfFlexibleFrom);
      }
      _entity.setFlexibleFrom(_tmpFlexibleFrom);
    }
    if (_cursorIndexOfFlexibleTo != -1) {
      final Long _tmpFlexibleTo;
      if (cursor.isNull(_cursorIndexOfFlexibleTo)) {
        _tmpFlexibleTo = null;
      } else {
        _tmpFlexibleTo = cursor.getLong(_cursorIndexOfFlexibleTo);
      }
      _entity.setFlexibleTo(_tmpFlexibleTo);
    }
    if (_cursorIndexOfInsufficientTravelTimeWarningTime != -1) {
      final long _tmpInsufficientTravelTimeWarningTime;
      _tmpInsufficientTravelTimeWarningTime = cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime);
      _entity.setInsufficientTravelTimeWarningTime(_tmpInsufficientTravelTimeWarningTime);
    }
    if (_cursorIndexOfTotalFormatted != -1) {
      final String _tmpTotalFormatted;
      if (cursor.isNull(_cursorIndexOfTotalFormatted)) {
        _tmpTotalFormatted = null;
      } else {
        _tmpTotalFormatted = cursor.getString(_cursorIndexOfTotalFormatted);
      }
      _entity.setTotalFormatted(_tmpTotalFormatted);
    }
    if (_cursorIndexOfBaseTotalFormatted != -1) {
      final String _tmpBaseTotalFormatted;
      if (cursor.isNull(_cursorIndexOfBaseTotalFormatted)) {
        _tmpBaseTotalFormatted = null;
      } else {
        _tmpBaseTotalFormatted = cursor.getString(_cursorIndexOfBaseTotalFormatted);
      }
      _entity.setBaseTotalFormatted(_tmpBaseTotalFormatted);
    }
    if (_cursorIndexOfRequireSummary != -1) {
      final Integer _tmpRequireSummary;
      if (cursor.isNull(_cursorIndexOfRequireSummary)) {
        _tmpRequireSummary = null;
      } else {
        _tmpRequireSummary = cursor.getInt(_cursorIndexOfRequireSummary);
      }
      _entity.setRequireSummary(_tmpRequireSummary);
    }
    if (_cursorIndexOfWorkTime != -1) {
      final int _tmpWorkTime;
      _tmpWorkTime = cursor.getInt(_cursorIndexOfWorkTime);
      _entity.setWorkTime(_tmpWorkTime);
    }
    if (_cursorIndexOfCanCrossSell != -1) {
      final boolean _tmpCanCrossSell;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfCanCrossSell);
      _tmpCanCrossSell = _tmp != 0;
      _entity.setCanCrossSell(_tmpCanCrossSell);
    }
    if (_cursorIndexOfPerformed != -1) {
      final Integer _tmpPerformed;
      if (cursor.isNull(_cursorIndexOfPerformed)) {
        _tmpPerformed = null;
      } else {
        _tmpPerformed = cursor.getInt(_cursorIndexOfPerformed);
      }
      _entity.setPerformed(_tmpPerformed);
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
      _entity.setStatus(_tmpStatus);
    }
    // Same tri-state mapping as in getHistoryJobs: NULL gives null, 0 gives false, other values
    // give true.
    if (_cursorIndexOfPaid != -1) {
      final Integer _tmpPaid;
      if (cursor.isNull(_cursorIndexOfPaid)) {
        _tmpPaid = null;
      } else {
        _tmpPaid = cursor.getInt(_cursorIndexOfPaid);
      }
      final Boolean _tmpPaid_1;
      if ((_tmpPaid) == null) {
        _tmpPaid_1 = null;
      } else {
        _tmpPaid_1 = (_tmpPaid) != 0;
      }
      _entity.setPaid(_tmpPaid_1);
    }
    if (_cursorIndexOfCompanyName != -1) {
      final String _tmpCompanyName;
      if (cursor.isNull(_cursorIndexOfCompanyName)) {
        _tmpCompanyName = null;
      } else {
        _tmpCompanyName = cursor.getString(_cursorIndexOfCompanyName);
      }
      _entity.setCompanyName(_tmpCompanyName);
    }
    if (_cursorIndexOfCompanyPhone != -1) {
      final String _tmpCompanyPhone;
      if (cursor.isNull(_cursorIndexOfCompanyPhone)) {
        _tmpCompanyPhone = null;
      } else {
        _tmpCompanyPhone = cursor.getString(_cursorIndexOfCompanyPhone);
      }
      _entity.setCompanyPhone(_tmpCompanyPhone);
    }
    if (_cursorIndexOfBrand != -1) {
      final String _tmpBrand;
      if (cursor.isNull(_cursorIndexOfBrand)) {
        _tmpBrand = null;
      } else {
        _tmpBrand = cursor.getString(_cursorIndexOfBrand);
      }
      _entity.setBrand(_tmpBrand);
    }
    if (_cursorIndexOfRawData != -1) {
      final String _tmpRawData;
      if (cursor.isNull(_cursorIndexOfRawData)) {
        _tmpRawData = null;
      } else {
        _tmpRawData = cursor.getString(_cursorIndexOfRawData);
      }
      _entity.setRawData(_tmpRawData);
    }
    if (_cursorIndexOfClientConfirmedJob != -1) {
      final boolean _tmpClientConfirmedJob;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfClientConfirmedJob);
      _tmpClientConfirmedJob = _tmp_1 != 0;
      _entity.setClientConfirmedJob(_tmpClientConfirmedJob);
    }
    if (_cursorIndexOfValidTo != -1) {
      final Long _tmpValidTo;
      if (cursor.isNull(_cursorIndexOfValidTo)) {
        _tmpValidTo = null;
      } else {
        _tmpValidTo = cursor.getLong(_cursorIndexOfValidTo);
      }
      _entity.setValidTo(_tmpValidTo);
    }
    if (_cursorIndexOfReferenceNumber != -1) {
      final String _tmpReferenceNumber;
      if (cursor.isNull(_cursorIndexOfReferenceNumber)) {
        _tmpReferenceNumber = null;
      } else {
        _tmpReferenceNumber = cursor.getString(_cursorIndexOfReferenceNumber);
      }
      _entity.setReferenceNumber(_tmpReferenceNumber);
    }
    if (_cursorIndexOfPurchaseOrderNumber != -1) {
      final String _tmpPurchaseOrderNumber;
      if (cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
        _tmpPurchaseOrderNumber = null;
      } else {
        _tmpPurchaseOrderNumber = cursor.getString(_cursorIndexOfPurchaseOrderNumber);
      }
      _entity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
    }
    // Converted fields follow the same present-then-null-check pattern before the converter is
    // called.
    if (_cursorIndexOfMessageTemplates != -1) {
      final String _tmpMessageTemplates;
      if (cursor.isNull(_cursorIndexOfMessageTemplates)) {
        _tmpMessageTemplates = null;
      } else {
        _tmpMessageTemplates = cursor.getString(_cursorIndexOfMessageTemplates);
      }
      _entity.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmpMessageTemplates));
    }
    if (_cursorIndexOfServiceDetails != -1) {
      final String _tmpServiceDetails;
      if (cursor.isNull(_cursorIndexOfServiceDetails)) {
        _tmpServiceDetails = null;
      } else {
        _tmpServiceDetails = cursor.getString(_cursorIndexOfServiceDetails);
      }
      _entity.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmpServiceDetails));
    }
    if (_cursorIndexOfServerAttachments != -1) {
      final String _tmpServerAttachments;
      if (cursor.isNull(_cursorIndexOfServerAttachments)) {
        _tmpServerAttachments = null;
      } else {
        _tmpServerAttachments = cursor.getString(_cursorIndexOfServerAttachments);
      }
      _entity.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmpServerAttachments));
    }
    if (_cursorIndexOfPriceNotes != -1) {
      final String _tmpPriceNotes;
      if (cursor.isNull(_cursorIndexOfPriceNotes)) {
        _tmpPriceNotes = null;
      } else {
        _tmpPriceNotes = cursor.getString(_cursorIndexOfPriceNotes);
      }
      _entity.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmpPriceNotes));
    }
    if (_cursorIndexOfPhones != -1) {
      final String _tmpPhones;
      if (cursor.isNull(_cursorIndexOfPhones)) {
        _tmpPhones = null;
      } else {
        _tmpPhones = cursor.getString(_cursorIndexOfPhones);
      }
      _entity.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmpPhones));
    }
    if (_cursorIndexOfPermissions != -1) {
      final String _tmpPermissions;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmpPermissions = null;
      } else {
        _tmpPermissions = cursor.getString(_cursorIndexOfPermissions);
      }
      _entity.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmpPermissions));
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
    // local_id is read as a long with no null check, so it is set whenever the column is present.
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _entity.setLocalId(_tmpLocalId);
    }
    // The entity is returned even when no columns matched, in which case it holds only constructor
    // defaults.
    return _entity;
  }
}
