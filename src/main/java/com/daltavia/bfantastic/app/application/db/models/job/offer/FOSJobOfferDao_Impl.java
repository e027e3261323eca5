/*
 * Maps FOSJobOffer objects to rows of the JobOffers table and back, using Room's SQLite wrappers.
 * The constructor builds four reusable statements: an insert, a delete keyed on local_id, an
 * update keyed on local_id, and a whole-table delete. Each write method runs one of these inside
 * its own transaction and commits only if no exception escapes. Reads either fetch one row by the
 * id column with a fixed column layout, or run a query the caller supplies and map whatever
 * columns it returns through a private cursor converter. Five converter instances, shared by the
 * writers and the readers, turn the structured fields into text columns and back.
 */
package com.daltavia.bfantastic.app.application.db.models.job.offer;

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

@SuppressWarnings("unchecked")
public final class FOSJobOfferDao_Impl implements FOSJobOfferDao {
  /**
   * Database that every statement below is compiled against. Each write method begins and ends its
   * transaction on this object, so all writes of one call commit or roll back together.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT for one entity. Its column list and its bind method must stay in the same
   * order, because the Nth column in the SQL receives the value bound at index N.
   */
  private final EntityInsertionAdapter<FOSJobOffer> __insertionAdapterOfFOSJobOffer;

  /**
   * Deletes by primary key only. Whatever other fields the passed object holds, only its localId
   * decides which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<FOSJobOffer> __deletionAdapterOfFOSJobOffer;

  /**
   * Rewrites every column of the row whose local_id equals the object's localId. It binds 35
   * values: 34 for the SET list and one more for the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<FOSJobOffer> __updateAdapterOfFOSJobOffer;

  /**
   * Shared compiled statement for deleteAll. Callers must acquire it and later release it, so that
   * one compiled copy can serve repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The five converter instances are created once per DAO and used both by the bind methods when
   * writing and by the cursor readers when reading. Text written by one converter method is later
   * handed back to its counterpart on the same instance.
   */
  private final FOSJobMessageTemplateConverter __fOSJobMessageTemplateConverter = new FOSJobMessageTemplateConverter();

  private final FOSJobServiceDetailsConverter __fOSJobServiceDetailsConverter = new FOSJobServiceDetailsConverter();

  private final FOSAttachmentJobEventsConverter __fOSAttachmentJobEventsConverter = new FOSAttachmentJobEventsConverter();

  private final FOSStringArrayConverter __fOSStringArrayConverter = new FOSStringArrayConverter();

  private final FOSJobPermissionsConverter __fOSJobPermissionsConverter = new FOSJobPermissionsConverter();

  /**
   * Only builds the adapter and statement objects around the given database. No SQL runs until one
   * of the methods below is called.
   */
  public FOSJobOfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFOSJobOffer = new EntityInsertionAdapter<FOSJobOffer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate local_id, fail the statement
        // with an exception instead of replacing the existing row. nullif(?, 0) turns a localId of
        // 0 into NULL before storing it; if local_id is the table's integer primary key, SQLite
        // then assigns a fresh row id.
        return "INSERT OR ABORT INTO `JobOffers` (`offer_id`,`offer_expire_time`,`available`,`offer_status`,`currency_code`,`app_time`,`flexible_from`,`flexible_to`,`insufficient_travel_time_warning_time`,`total_formatted`,`base_total_formatted`,`require_summary`,`work_time`,`can_cross_sell`,`performed`,`status`,`paid`,`company_name`,`company_phone`,`brand`,`raw_data`,`client_confirmed_job`,`valid_to`,`reference_number`,`purchase_order_number`,`messageTemplates`,`serviceDetails`,`serverAttachments`,`price_notes`,`phones`,`permissions`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobOffer value) {
        // Bind indices follow the column list above one for one. For example, index 5 is
        // currency_code and index 34 is local_id. Inserting a column means renumbering every bind
        // after it.
        stmt.bindLong(1, value.getOfferId());
        // Nullable boxed values are checked first. Passing a null Long to bindLong would throw a
        // NullPointerException while unboxing, so null becomes SQL NULL instead.
        if (value.getOfferExpireTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOfferExpireTime());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = value.isAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Primitive fields such as offerStatus cannot be null, so they are bound directly with no
        // NULL branch.
        stmt.bindLong(4, value.getOfferStatus());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyCode());
        }
        stmt.bindLong(6, value.getAppTime());
        if (value.getFlexibleFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFlexibleFrom());
        }
        if (value.getFlexibleTo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFlexibleTo());
        }
        stmt.bindLong(9, value.getInsufficientTravelTimeWarningTime());
        if (value.getTotalFormatted() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTotalFormatted());
        }
        if (value.getBaseTotalFormatted() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBaseTotalFormatted());
        }
        if (value.getRequireSummary() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRequireSummary());
        }
        stmt.bindLong(13, value.getWorkTime());
        final int _tmp_1;
        _tmp_1 = value.isCanCrossSell() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getPerformed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPerformed());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        final Integer _tmp_2;
        // paid is a three-state Boolean. null is stored as NULL, true as 1 and false as 0, so
        // "unknown" stays apart from "not paid".
        _tmp_2 = value.getPaid() == null ? null : (value.getPaid() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCompanyName());
        }
        if (value.getCompanyPhone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCompanyPhone());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBrand());
        }
        if (value.getRawData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRawData());
        }
        final int _tmp_3;
        _tmp_3 = value.isClientConfirmedJob() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        if (value.getValidTo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getValidTo());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReferenceNumber());
        }
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPurchaseOrderNumber());
        }
        // The structured fields go through their converters first. If a converter returns null,
        // the column is stored as NULL rather than as an empty string.
        final String _tmp_4 = __fOSJobMessageTemplateConverter.messageTemplatesToString(value.getMessageTemplates());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        final String _tmp_5 = __fOSJobServiceDetailsConverter.serviceDetailsToString(value.getServiceDetails());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final String _tmp_6 = __fOSAttachmentJobEventsConverter.attachmentJobEventsToString(value.getServerAttachments());
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        final String _tmp_7 = __fOSStringArrayConverter.integerArrayToString(value.getPriceNotes());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        final String _tmp_8 = __fOSStringArrayConverter.integerArrayToString(value.getPhones());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        final String _tmp_9 = __fOSJobPermissionsConverter.permissionsToString(value.getPermissions());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        // id is a primitive and is always bound, so a new offer without a server id is stored with
        // whatever default the entity holds.
        stmt.bindLong(32, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSort());
        }
        // This value goes through the nullif in the SQL, so an unsaved entity whose localId is
        // still 0 does not take row 0.
        stmt.bindLong(34, value.getLocalId());
      }
    };
    this.__deletionAdapterOfFOSJobOffer = new EntityDeletionOrUpdateAdapter<FOSJobOffer>(__db) {
      @Override
      public String createQuery() {
        // Matches on local_id alone. An object whose localId matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `JobOffers` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobOffer value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfFOSJobOffer = new EntityDeletionOrUpdateAdapter<FOSJobOffer>(__db) {
      @Override
      public String createQuery() {
        // local_id appears in the SET list and again in the WHERE clause. Both take the object's
        // localId, so an update can never move a row to a different key.
        return "UPDATE OR ABORT `JobOffers` SET `offer_id` = ?,`offer_expire_time` = ?,`available` = ?,`offer_status` = ?,`currency_code` = ?,`app_time` = ?,`flexible_from` = ?,`flexible_to` = ?,`insufficient_travel_time_warning_time` = ?,`total_formatted` = ?,`base_total_formatted` = ?,`require_summary` = ?,`work_time` = ?,`can_cross_sell` = ?,`performed` = ?,`status` = ?,`paid` = ?,`company_name` = ?,`company_phone` = ?,`brand` = ?,`raw_data` = ?,`client_confirmed_job` = ?,`valid_to` = ?,`reference_number` = ?,`purchase_order_number` = ?,`messageTemplates` = ?,`serviceDetails` = ?,`serverAttachments` = ?,`price_notes` = ?,`phones` = ?,`permissions` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJobOffer value) {
        // Binds 1 to 34 use exactly the order and null handling of the insert bind, so any column
        // change must be mirrored in both places.
        stmt.bindLong(1, value.getOfferId());
        if (value.getOfferExpireTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOfferExpireTime());
        }
        final int _tmp;
        _tmp = value.isAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getOfferStatus());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyCode());
        }
        stmt.bindLong(6, value.getAppTime());
        if (value.getFlexibleFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFlexibleFrom());
        }
        if (value.getFlexibleTo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFlexibleTo());
        }
        stmt.bindLong(9, value.getInsufficientTravelTimeWarningTime());
        if (value.getTotalFormatted() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTotalFormatted());
        }
        if (value.getBaseTotalFormatted() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBaseTotalFormatted());
        }
        if (value.getRequireSummary() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRequireSummary());
        }
        stmt.bindLong(13, value.getWorkTime());
        final int _tmp_1;
        _tmp_1 = value.isCanCrossSell() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getPerformed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPerformed());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getPaid() == null ? null : (value.getPaid() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCompanyName());
        }
        if (value.getCompanyPhone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCompanyPhone());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBrand());
        }
        if (value.getRawData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRawData());
        }
        final int _tmp_3;
        _tmp_3 = value.isClientConfirmedJob() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        if (value.getValidTo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getValidTo());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReferenceNumber());
        }
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPurchaseOrderNumber());
        }
        final String _tmp_4 = __fOSJobMessageTemplateConverter.messageTemplatesToString(value.getMessageTemplates());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        final String _tmp_5 = __fOSJobServiceDetailsConverter.serviceDetailsToString(value.getServiceDetails());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final String _tmp_6 = __fOSAttachmentJobEventsConverter.attachmentJobEventsToString(value.getServerAttachments());
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        final String _tmp_7 = __fOSStringArrayConverter.integerArrayToString(value.getPriceNotes());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        final String _tmp_8 = __fOSStringArrayConverter.integerArrayToString(value.getPhones());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        final String _tmp_9 = __fOSJobPermissionsConverter.permissionsToString(value.getPermissions());
        if (_tmp_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_9);
        }
        stmt.bindLong(32, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSort());
        }
        // Index 34 writes local_id back unchanged, and index 35 selects the row. If the object's
        // localId was changed, a different row is targeted, or none at all.
        stmt.bindLong(34, value.getLocalId());
        stmt.bindLong(35, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every row in JobOffers, including rows that other
        // readers may still expect.
        final String _query = "DELETE FROM JobOffers";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FOSJobOffer fosJobOffer) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active, before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id of the new row. If OR ABORT raises on a conflict,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfFOSJobOffer.insertAndReturnId(fosJobOffer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FOSJobOffer... fosJobOffer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id for each argument, in argument order. Because all inserts share one
      // transaction, a conflict on any element rolls back the whole batch, including elements
      // already inserted.
      final long[] _result = __insertionAdapterOfFOSJobOffer.insertAndReturnIdsArray(fosJobOffer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FOSJobOffer> fosJobOffers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs overload but for a List: the ids come in list order, and one failing
      // element undoes every insert of the call.
      final long[] _result = __insertionAdapterOfFOSJobOffer.insertAndReturnIdsArray(fosJobOffers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobOffer fosJobOffer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns a count of deleted rows, but this method drops it, so callers cannot tell
      // whether any row matched.
      __deletionAdapterOfFOSJobOffer.handle(fosJobOffer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FOSJobOffer... fosJobOffer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each given object by its localId inside a single transaction. Objects that match
      // no row are skipped silently.
      __deletionAdapterOfFOSJobOffer.handleMultiple(fosJobOffer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FOSJobOffer fosJobOffer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total is the number of rows changed: 1 when a row with that local_id exists, and 0
      // when none does. Callers can use 0 to detect a missing row.
      _total += __updateAdapterOfFOSJobOffer.handle(fosJobOffer);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins, and it is released only
    // after the transaction ends, in the finally block. This way it goes back for reuse even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; the method reports nothing back to its caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public FOSJobOffer getJobById(final int jobId) {
    // Looks up by the id column, not by local_id. LIMIT 1 means that if several rows share an id,
    // only the first one SQLite returns is mapped.
    final String _sql = "SELECT * FROM JobOffers WHERE id = (?) LIMIT 1";
    // Borrows a pooled query object sized for one argument. The finally block below releases it so
    // the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened with no cancellation signal, so the query runs to completion once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query is SELECT *, each column should exist. getColumnIndexOrThrow fails
      // loudly if the table and this mapping ever drift apart, instead of silently skipping a
      // field.
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfOfferExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_expire_time");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfOfferStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_status");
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
      final FOSJobOffer _result;
      // An empty result makes the method return null, so callers must check for null before use.
      if(_cursor.moveToFirst()) {
        _result = new FOSJobOffer();
        _result.setOfferId(_cursor.getInt(_cursorIndexOfOfferId));
        final Long _tmpOfferExpireTime;
        if (_cursor.isNull(_cursorIndexOfOfferExpireTime)) {
          _tmpOfferExpireTime = null;
        } else {
          _tmpOfferExpireTime = _cursor.getLong(_cursorIndexOfOfferExpireTime);
        }
        _result.setOfferExpireTime(_tmpOfferExpireTime);
        final boolean _tmpAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailable);
        // Any nonzero stored integer reads as true, so both 1 and 2 give available == true, and
        // only 0 gives false.
        _tmpAvailable = _tmp != 0;
        _result.setAvailable(_tmpAvailable);
        _result.setOfferStatus(_cursor.getInt(_cursorIndexOfOfferStatus));
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _result.setCurrencyCode(_tmpCurrencyCode);
        _result.setAppTime(_cursor.getLong(_cursorIndexOfAppTime));
        final Long _tmpFlexibleFrom;
        if (_cursor.isNull(_cursorIndexOfFlexibleFrom)) {
          _tmpFlexibleFrom = null;
        } else {
          _tmpFlexibleFrom = _cursor.getLong(_cursorIndexOfFlexibleFrom);
        }
        _result.setFlexibleFrom(_tmpFlexibleFrom);
        final Long _tmpFlexibleTo;
        if (_cursor.isNull(_cursorIndexOfFlexibleTo)) {
          _tmpFlexibleTo = null;
        } else {
          _tmpFlexibleTo = _cursor.getLong(_cursorIndexOfFlexibleTo);
        }
        _result.setFlexibleTo(_tmpFlexibleTo);
        // Non-null numeric columns are read straight into primitive setters. Only the boxed fields
        // get the isNull check first.
        _result.setInsufficientTravelTimeWarningTime(_cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime));
        final String _tmpTotalFormatted;
        if (_cursor.isNull(_cursorIndexOfTotalFormatted)) {
          _tmpTotalFormatted = null;
        } else {
          _tmpTotalFormatted = _cursor.getString(_cursorIndexOfTotalFormatted);
        }
        _result.setTotalFormatted(_tmpTotalFormatted);
        final String _tmpBaseTotalFormatted;
        if (_cursor.isNull(_cursorIndexOfBaseTotalFormatted)) {
          _tmpBaseTotalFormatted = null;
        } else {
          _tmpBaseTotalFormatted = _cursor.getString(_cursorIndexOfBaseTotalFormatted);
        }
        _result.setBaseTotalFormatted(_tmpBaseTotalFormatted);
        final Integer _tmpRequireSummary;
        if (_cursor.isNull(_cursorIndexOfRequireSummary)) {
          _tmpRequireSummary = null;
        } else {
          _tmpRequireSummary = _cursor.getInt(_cursorIndexOfRequireSummary);
        }
        _result.setRequireSummary(_tmpRequireSummary);
        _result.setWorkTime(_cursor.getInt(_cursorIndexOfWorkTime));
        final boolean _tmpCanCrossSell;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanCrossSell);
        _tmpCanCrossSell = _tmp_1 != 0;
        _result.setCanCrossSell(_tmpCanCrossSell);
        final Integer _tmpPerformed;
        if (_cursor.isNull(_cursorIndexOfPerformed)) {
          _tmpPerformed = null;
        } else {
          _tmpPerformed = _cursor.getInt(_cursorIndexOfPerformed);
        }
        _result.setPerformed(_tmpPerformed);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Boolean _tmpPaid;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPaid);
        }
        // Rebuilds the three-state paid value: NULL gives null, 0 gives false, and any other
        // integer gives true.
        _tmpPaid = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setPaid(_tmpPaid);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpCompanyPhone;
        if (_cursor.isNull(_cursorIndexOfCompanyPhone)) {
          _tmpCompanyPhone = null;
        } else {
          _tmpCompanyPhone = _cursor.getString(_cursorIndexOfCompanyPhone);
        }
        _result.setCompanyPhone(_tmpCompanyPhone);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _result.setBrand(_tmpBrand);
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _result.setRawData(_tmpRawData);
        final boolean _tmpClientConfirmedJob;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_3 != 0;
        _result.setClientConfirmedJob(_tmpClientConfirmedJob);
        final Long _tmpValidTo;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmpValidTo = null;
        } else {
          _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
        }
        _result.setValidTo(_tmpValidTo);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _result.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpPurchaseOrderNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
          _tmpPurchaseOrderNumber = null;
        } else {
          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        }
        _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // When the column is NULL, the converter receives null. What it then returns decides the
        // field's value, so a null list and an empty list may differ.
        _result.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _result.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _result.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _result.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPhones);
        }
        _result.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _result.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_9));
        // id is read as an int while localId below is read as a long, matching the widths of their
        // setters.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
      } else {
        _result = null;
      }
      // Returns either the fully populated entity or null. The finally block still runs after the
      // return.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when a
      // converter throws partway through mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FOSJobOffer executeRawQueryOneRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        // The row is mapped by column name, so the query may select any subset of JobOffers
        // columns, or aliased columns with matching names.
        return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobOfferFOSJobOffer(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FOSJobOffer> executeRawQueryManyRow(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is pre-sized to the row count. A query with no rows returns an empty list, never
      // null.
      final List<FOSJobOffer> _result = new ArrayList<FOSJobOffer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobOfferFOSJobOffer(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Room asks this method for type converters that must be supplied to the database builder. The
   * list is empty because all five converters are constructed directly in this class's fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by looking up each column name with getColumnIndex, which
   * returns -1 for a column the query did not select. For example, for SELECT id, sort FROM
   * JobOffers, only id and sort are set, and every other field keeps the value a new FOSJobOffer
   * starts with. Callers must not mistake those defaults for stored data.
   */
  private FOSJobOffer __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobOfferFOSJobOffer(
      final Cursor cursor) {
    final int _cursorIndexOfOfferId = cursor.getColumnIndex("offer_id");
    final int _cursorIndexOfOfferExpireTime = cursor.getColumnIndex("offer_expire_time");
    final int _cursorIndexOfAvailable = cursor.getColumnIndex("available");
    final int _cursorIndexOfOfferStatus = cursor.getColumnIndex("offer_status");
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
    // The entity is created before any column is read, so a query that selects none of the known
    // columns still returns an object with only default values.
    final FOSJobOffer _entity = new FOSJobOffer();
    // Each field is set only when its column is present. A missing column leaves the setter
    // uncalled, rather than writing null or 0 into the field.
    if (_cursorIndexOfOfferId != -1) {
      _entity.setOfferId(cursor.getInt(_cursorIndexOfOfferId));
    }
    if (_cursorIndexOfOfferExpireTime != -1) {
      final Long _tmpOfferExpireTime;
      if (cursor.isNull(_cursorIndexOfOfferExpireTime)) {
        _tmpOfferExpireTime = null;
      } else {
        _tmpOfferExpireTime = cursor.getLong(_cursorIndexOfOfferExpireTime);
      }
      _entity.setOfferExpireTime(_tmpOfferExpireTime);
    }
    // Presence and value are separate checks here: a present available column holding 0 sets
    // false, while an absent column leaves the field untouched.
    if (_cursorIndexOfAvailable != -1) {
      final boolean _tmpAvailable;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfAvailable);
      _tmpAvailable = _tmp != 0;
      _entity.setAvailable(_tmpAvailable);
    }
    if (_cursorIndexOfOfferStatus != -1) {
      _entity.setOfferStatus(cursor.getInt(_cursorIndexOfOfferStatus));
    }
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
      _entity.setAppTime(cursor.getLong(_cursorIndexOfAppTime));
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
      _entity.setInsufficientTravelTimeWarningTime(cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime));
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
      _entity.setWorkTime(cursor.getInt(_cursorIndexOfWorkTime));
    }
    if (_cursorIndexOfCanCrossSell != -1) {
      final boolean _tmpCanCrossSell;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfCanCrossSell);
      _tmpCanCrossSell = _tmp_1 != 0;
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
    // Only when the paid column is present is it decoded with the same NULL, 0 or nonzero rule
    // used in getJobById.
    if (_cursorIndexOfPaid != -1) {
      final Boolean _tmpPaid;
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfPaid)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfPaid);
      }
      _tmpPaid = _tmp_2 == null ? null : _tmp_2 != 0;
      _entity.setPaid(_tmpPaid);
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
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfClientConfirmedJob);
      _tmpClientConfirmedJob = _tmp_3 != 0;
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
    // Converted fields follow the same rule: the converter is called only if the column was
    // selected, and a NULL column hands it null.
    if (_cursorIndexOfMessageTemplates != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfMessageTemplates)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfMessageTemplates);
      }
      _entity.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_4));
    }
    if (_cursorIndexOfServiceDetails != -1) {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfServiceDetails)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfServiceDetails);
      }
      _entity.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_5));
    }
    if (_cursorIndexOfServerAttachments != -1) {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfServerAttachments)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfServerAttachments);
      }
      _entity.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_6));
    }
    if (_cursorIndexOfPriceNotes != -1) {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfPriceNotes)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfPriceNotes);
      }
      _entity.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
    }
    if (_cursorIndexOfPhones != -1) {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfPhones)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfPhones);
      }
      _entity.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_8));
    }
    if (_cursorIndexOfPermissions != -1) {
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfPermissions);
      }
      _entity.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_9));
    }
    // A raw query that does not select id leaves the entity's id at its initial value, which can
    // clash with a real stored id of the same number.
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
    // Without local_id in the query, the returned entity keeps its default localId. Passing it to
    // update or delete then targets the row with that default key, not the row it was read from.
    if (_cursorIndexOfLocalId != -1) {
      _entity.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
    }
    // The caller keeps ownership of the cursor and its position; this method neither moves it nor
    // closes it.
    return _entity;
  }
}
