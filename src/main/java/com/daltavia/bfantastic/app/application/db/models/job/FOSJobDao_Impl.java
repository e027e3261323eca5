/*
 * Stores, updates, deletes and reads job rows in the Jobs table through Room, turning each FOSJob
 * into thirty bound column values and back again. Writes go through adapters and shared statements
 * built once in the constructor. Each write call runs in its own transaction, which commits only
 * if the statement finishes without throwing. Reads bind their arguments into a pooled query, walk
 * the cursor and copy every column into a fresh FOSJob, turning integer flags into booleans and
 * passing list-like text columns through the five converter objects held in fields. The two
 * raw-query methods map rows through a shared private helper, while the named queries resolve
 * every column strictly. Update and delete match rows by local_id, while the lookups and the
 * valid-to update match on the id column.
 */
package com.daltavia.bfantastic.app.application.db.models.job;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
 * Column names appear as string literals in the insert and update SQL, in every read method and in
 * the raw-row mapper. Renaming or adding a column means changing every one of those places and
 * keeping the bind positions in step with the column lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSJobDao_Impl implements FOSJobDao {
  // Every adapter, shared statement and query in this class runs against this one database. Room's
  // transaction and query entry points reject calls on the main thread unless the database was
  // built to allow main-thread queries.
  private final RoomDatabase __db;

  // Holds one INSERT statement, built from createQuery and reused by all three insert methods. Its
  // bind method is the only place where a FOSJob is turned into values for an insert.
  private final EntityInsertionAdapter<FOSJob> __insertionAdapterOfFOSJob;

  // One converter instance is shared by the write binding and by every read method. Text written
  // by messageTemplatesToString is later handed to stringToMessageTemplates, so the two must agree
  // on a format.
  private final FOSJobMessageTemplateConverter __fOSJobMessageTemplateConverter = new FOSJobMessageTemplateConverter();

  // Service details are stored as a single text column. This instance serialises them on insert
  // and update and parses them back in every read path.
  private final FOSJobServiceDetailsConverter __fOSJobServiceDetailsConverter = new FOSJobServiceDetailsConverter();

  // Server attachments are kept in one text column. This converter turns them into text when a job
  // is written and back into objects when rows are read.
  private final FOSAttachmentJobEventsConverter __fOSAttachmentJobEventsConverter = new FOSAttachmentJobEventsConverter();

  // The price_notes and phones columns both go through this one instance, in the write adapters
  // and in every read path.
  private final FOSStringArrayConverter __fOSStringArrayConverter = new FOSStringArrayConverter();

  // Permissions are stored as text. The instance is created once per DAO and reused for every row
  // written or read.
  private final FOSJobPermissionsConverter __fOSJobPermissionsConverter = new FOSJobPermissionsConverter();

  // Deletes match on local_id alone. Only getLocalId of the passed job is read; every other field
  // is ignored.
  private final EntityDeletionOrUpdateAdapter<FOSJob> __deletionAdapterOfFOSJob;

  // Rewrites all thirty columns of the row whose local_id matches the job's own local_id.
  private final EntityDeletionOrUpdateAdapter<FOSJob> __updateAdapterOfFOSJob;

  // A compiled statement that the deleteAll method takes with acquire and gives back with release,
  // so repeated calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for updateValidTo. It is acquired and bound fresh on each call and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateValidTo;

  // The constructor only creates adapter and statement objects; no SQL is compiled or run here.
  // Each createQuery is called once that statement is first needed, so an error in the SQL text
  // shows up on first use rather than at construction.
  public FOSJobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter pairs the INSERT text with a bind method. The bind method must fill
    // exactly the thirty placeholders, in the order of the column list.
    this.__insertionAdapterOfFOSJob = new EntityInsertionAdapter<FOSJob>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders, in matching order, so bind position N fills the
        // Nth listed column; for example position 13 is paid and position 28 is id. OR ABORT makes
        // a constraint conflict abort this statement with an exception. The last placeholder is
        // wrapped in nullif, so a local_id of 0 is stored as NULL rather than as 0.
        return "INSERT OR ABORT INTO `Jobs` (`currency_code`,`app_time`,`flexible_from`,`flexible_to`,`insufficient_travel_time_warning_time`,`total_formatted`,`base_total_formatted`,`require_summary`,`work_time`,`can_cross_sell`,`performed`,`status`,`paid`,`company_name`,`company_phone`,`brand`,`raw_data`,`client_confirmed_job`,`valid_to`,`reference_number`,`purchase_order_number`,`messageTemplates`,`serviceDetails`,`serverAttachments`,`price_notes`,`phones`,`permissions`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJob value) {
        // Each nullable text field is bound as NULL when absent, because bindString cannot take a
        // null value. The same pattern repeats for every nullable field below.
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        // app_time is a primitive and is always bound, so rows written here never hold NULL in
        // this column.
        stmt.bindLong(2, value.getAppTime());
        // flexible_from is a boxed Long. A null value becomes SQL NULL, and the read methods map
        // that back to null rather than 0.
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
        // The travel-time warning value is primitive and always bound. getJobsAfterITT later
        // filters on this column with a strict less-than.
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
        // require_summary is a nullable Integer. A row stored with NULL here is never matched by
        // the require_summary equality or IN queries, because SQL comparisons with NULL are not
        // true.
        if (value.getRequireSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRequireSummary());
        }
        stmt.bindLong(9, value.getWorkTime());
        // SQLite has no boolean type, so can_cross_sell is stored as 1 for true and 0 for false.
        // The readers treat any non-zero value as true.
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
        // paid is a three-state Boolean: null is stored as NULL, true as 1 and false as 0. The
        // null case has to be kept apart from false, so it goes through a boxed Integer rather
        // than a plain int.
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
        // client_confirmed_job is a primitive boolean, so it is always stored as 0 or 1 and never
        // as NULL.
        final int _tmp_2;
        _tmp_2 = value.isClientConfirmedJob() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        // valid_to may be null. getJobsCountWhereValidToIsBeforeTimestamp ignores rows with NULL
        // here.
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
        // The converter turns the message templates into text first. Only its result decides NULL
        // versus text, so a converter that returns null stores NULL.
        _tmp_3 = __fOSJobMessageTemplateConverter.messageTemplatesToString(value.getMessageTemplates());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4;
        // The serialised service details go to position 23. If the converter gives back null, the
        // column is stored as NULL.
        _tmp_4 = __fOSJobServiceDetailsConverter.serviceDetailsToString(value.getServiceDetails());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5;
        // The attachment list is serialised and bound at position 24, with a null result stored as
        // NULL.
        _tmp_5 = __fOSAttachmentJobEventsConverter.attachmentJobEventsToString(value.getServerAttachments());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        // Price notes go through the string-array converter and are stored as text at position 25.
        _tmp_6 = __fOSStringArrayConverter.integerArrayToString(value.getPriceNotes());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        // Phones share the string-array converter with price notes and are bound at position 26.
        _tmp_7 = __fOSStringArrayConverter.integerArrayToString(value.getPhones());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        // Permissions are serialised by their own converter and bound at position 27.
        _tmp_8 = __fOSJobPermissionsConverter.permissionsToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        // id is a primitive int and is always bound. Several lookups filter on this column, and
        // nothing in this insert stops two rows from sharing one id value.
        stmt.bindLong(28, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSort());
        }
        // Paired with nullif in the SQL: a local id of 0 becomes NULL in the table, while 42 is
        // stored as 42. The insert methods return the rowid that the database reports for the new
        // row.
        stmt.bindLong(30, value.getLocalId());
      }
    };
    // The delete adapter needs only one placeholder, because rows are found by local_id alone.
    this.__deletionAdapterOfFOSJob = new EntityDeletionOrUpdateAdapter<FOSJob>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Jobs` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJob value) {
        // Binds the job's local id to the WHERE clause. A job whose local id matches no row
        // deletes nothing and raises no error.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // The update adapter writes every column. A partial change still rewrites all thirty values
    // from the passed object, so that object must carry the full current state.
    this.__updateAdapterOfFOSJob = new EntityDeletionOrUpdateAdapter<FOSJob>(__db) {
      @Override
      public String createQuery() {
        // The SET list holds thirty placeholders in the same order as the INSERT columns, and a
        // thirty-first placeholder goes into the WHERE clause. OR ABORT makes a constraint
        // conflict throw instead of changing the row.
        return "UPDATE OR ABORT `Jobs` SET `currency_code` = ?,`app_time` = ?,`flexible_from` = ?,`flexible_to` = ?,`insufficient_travel_time_warning_time` = ?,`total_formatted` = ?,`base_total_formatted` = ?,`require_summary` = ?,`work_time` = ?,`can_cross_sell` = ?,`performed` = ?,`status` = ?,`paid` = ?,`company_name` = ?,`company_phone` = ?,`brand` = ?,`raw_data` = ?,`client_confirmed_job` = ?,`valid_to` = ?,`reference_number` = ?,`purchase_order_number` = ?,`messageTemplates` = ?,`serviceDetails` = ?,`serverAttachments` = ?,`price_notes` = ?,`phones` = ?,`permissions` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FOSJob value) {
        // Positions 1 to 30 are bound exactly as in the insert adapter. Any change to one bind
        // method has to be mirrored in the other.
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCurrencyCode());
        }
        // app_time is always bound on update too, so an update cannot clear it to NULL.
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
        // The same three-state handling for paid as on insert: null stays NULL, and true and false
        // become 1 and 0.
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
        // The converters run again on every update, so each update re-serialises all of a job's
        // list-like fields, even unchanged ones.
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
        // id is written like any other column here, so an update can change a row's id while
        // keeping its local_id.
        stmt.bindLong(28, value.getId());
        if (value.getSort() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSort());
        }
        // Position 30 sets local_id and position 31 selects the row, and both take the same value.
        // For example, a job with local id 7 updates the row whose local_id is 7 and leaves it at
        // 7. Unlike the insert, no nullif applies here, so a local id of 0 matches only a row
        // whose local_id really is 0.
        stmt.bindLong(30, value.getLocalId());
        stmt.bindLong(31, value.getLocalId());
      }
    };
    // Deletes every row in the table with no condition.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table is written jobs here and Jobs elsewhere. SQLite table names are
        // case-insensitive, so both refer to the same table.
        final String _query = "DELETE FROM jobs";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateValidTo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new valid_to and placeholder 2 is the id, which is matched against
        // the id column and not against local_id.
        final String _query = "UPDATE Jobs SET valid_to = (?) WHERE id = (?)";
        return _query;
      }
    };
  }

  // Inserts one job and returns the rowid that the database reports for the new row. If the bind
  // or the insert throws, the finally block ends the transaction without it being marked
  // successful, so nothing is written and the exception reaches the caller.
  @Override
  public long insert(final FOSJob job) {
    // Throws if the calling thread is inside a suspending (coroutine) transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // If the caller already has a transaction open, this one nests inside it and its work commits
    // only when the outer transaction does.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFOSJob.insertAndReturnId(job);
      // Marking success must come after the insert and before endTransaction. Without it,
      // endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed and
      // the connection is never left inside it.
      __db.endTransaction();
    }
  }

  // Inserts every given job in one transaction and returns their rowids in argument order; for
  // example, three jobs give a three-element array. If any insert fails, the earlier ones in the
  // same call are rolled back as well.
  @Override
  public long[] insert(final FOSJob... job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The shared insert statement is rebound and executed once per job in a single loop.
      long[] _result = __insertionAdapterOfFOSJob.insertAndReturnIdsArray(job);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The list version of the multi-insert. An empty list yields an empty array, and the transaction
  // still commits with nothing written. All rows are written or none are.
  @Override
  public long[] insertAll(final List<FOSJob> jobs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rowids come back in the iteration order of the list.
      long[] _result = __insertionAdapterOfFOSJob.insertAndReturnIdsArray(jobs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose local_id equals the job's local id. The number of removed rows that the
  // adapter returns is dropped, so callers cannot tell whether anything matched.
  @Override
  public void delete(final FOSJob job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the local id and runs the DELETE once.
      __deletionAdapterOfFOSJob.handle(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given job by local id inside one transaction. A failure part way through rolls
  // back the deletes already done in this call.
  @Override
  public void delete(final FOSJob... jobs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per job and totals the row counts, and that total is
      // discarded here.
      __deletionAdapterOfFOSJob.handleMultiple(jobs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row whose local_id matches the job and returns how many rows
  // changed. For example, the result is 1 when a row with that local id exists and 0 when none
  // does.
  @Override
  public int update(final FOSJob job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The running total starts at 0, so a job with no matching row returns 0 rather than
      // failing.
      int _total = 0;
      // handle returns the row count reported by executeUpdateDelete for this single statement.
      _total += __updateAdapterOfFOSJob.handle(job);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes all rows in one transaction. The statement is acquired before the transaction starts
  // and released only after it ends.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when no other call holds it, and a new one
    // otherwise.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside finally, returns the statement for reuse even when
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets valid_to on every row whose id equals jobId; a null validTo clears the column. The number
  // of changed rows is not returned, so a jobId with no row passes silently.
  @Override
  public void updateValidTo(final int jobId, final Long validTo) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, because the bound values live on that
    // statement object.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValidTo.acquire();
    int _argIndex = 1;
    // A null validTo is bound as SQL NULL. Afterwards the row no longer counts in
    // getJobsCountWhereValidToIsBeforeTimestamp.
    if (validTo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, validTo);
    }
    _argIndex = 2;
    // jobId is an int widened to a long for binding, and it fills the placeholder in the WHERE
    // clause.
    _stmt.bindLong(_argIndex, jobId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the same compiled statement
      // can serve the next call.
      __preparedStmtOfUpdateValidTo.release(_stmt);
    }
  }

  // Reads every row of the table into new FOSJob objects. The order is whatever SQLite returns,
  // since the query has no ORDER BY, and an empty table gives an empty list.
  @Override
  public List<FOSJob> getJobs() {
    final String _sql = "SELECT * FROM Jobs";
    // Takes a pooled query object sized for zero arguments. It has to be handed back with release
    // once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal.
    // Rows are read lazily as the loop advances.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table without one of these thirty columns fails here instead
      // of yielding partial objects.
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
      // The list is sized to the cursor's row count so it does not have to grow while rows are
      // added.
      final List<FOSJob> _result = new ArrayList<FOSJob>(_cursor.getCount());
      // Each iteration builds a brand-new FOSJob. No object is shared between rows, and nothing is
      // cached between calls.
      while(_cursor.moveToNext()) {
        final FOSJob _item;
        _item = new FOSJob();
        final String _tmpCurrencyCode;
        // A NULL text column becomes a null field. Checking first keeps the field null instead of
        // relying on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
        // app_time is read without a null check. Rows written by this DAO always have a value
        // here, because the insert and update always bind it.
        _tmpAppTime = _cursor.getLong(_cursorIndexOfAppTime);
        _item.setAppTime(_tmpAppTime);
        final Long _tmpFlexibleFrom;
        if (_cursor.isNull(_cursorIndexOfFlexibleFrom)) {
          _tmpFlexibleFrom = null;
        } else {
          // flexible_from is read into a boxed Long only when it is not NULL, which keeps "unset"
          // separate from 0.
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
        // The warning time is read as a primitive long with no null check, in keeping with the
        // adapters always binding it.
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
          // require_summary is read as a nullable Integer. A stored 0 stays 0, and only SQL NULL
          // gives null.
          _tmpRequireSummary = _cursor.getInt(_cursorIndexOfRequireSummary);
        }
        _item.setRequireSummary(_tmpRequireSummary);
        final int _tmpWorkTime;
        // work_time is read with getInt, matching the primitive int that both adapters always
        // bind.
        _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
        _item.setWorkTime(_tmpWorkTime);
        final boolean _tmpCanCrossSell;
        final int _tmp;
        // Any non-zero stored value reads as true; for example 1 or 2 gives true and 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfCanCrossSell);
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
        final Boolean _tmpPaid;
        final Integer _tmp_1;
        // paid is read in two steps so that NULL can survive as null: NULL gives null, 0 gives
        // false, and 1 gives true.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setPaid(_tmpPaid);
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
        final int _tmp_2;
        // client_confirmed_job has no null check. A NULL here would be read through getInt and
        // then compared with 0.
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
        _item.setClientConfirmedJob(_tmpClientConfirmedJob);
        final Long _tmpValidTo;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmpValidTo = null;
        } else {
          // valid_to stays null when the column is NULL, mirroring what updateValidTo stores for a
          // null argument.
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // The raw text, or null for a NULL column, is passed straight to the converter, and the
        // converter's result is stored in the job.
        _item.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        // Service details are parsed back from their stored text by the same converter instance
        // that serialised them.
        _item.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        // Attachments are rebuilt from text through the attachment converter. Whatever it returns
        // for null input is what the job receives.
        _item.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        // The stored price-notes text passes through the string-array converter before it reaches
        // setPriceNotes.
        _item.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        // Phones go through the same string-array converter as price notes on the way back out.
        _item.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        // Permissions are parsed from their stored text by the permissions converter.
        _item.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
        final int _tmpId;
        // id is read as an int, matching the int parameter that getJobById and updateValidTo take.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          // sort stays null when the column is NULL, so rows with no sort value remain
          // distinguishable from sort 0.
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        final long _tmpLocalId;
        // local_id is read as a long. This is the key that the update and delete adapters later
        // match on.
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run in finally, so an
      // exception while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose require_summary equals the given value. Rows with NULL there are never
  // returned, even though the column is nullable.
  @Override
  public List<FOSJob> getJobsByRequireSummary(final int requireSummary) {
    final String _sql = "SELECT * FROM Jobs WHERE require_summary = (?)";
    // The pooled query is sized for one argument, which is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to a long for binding and compared as an integer in SQL.
    _statement.bindLong(_argIndex, requireSummary);
    __db.assertNotSuspendingTransaction();
    // The query runs only after the argument is bound. Binding after this point would have no
    // effect on the rows returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same strict column lookup as getJobs. SELECT * returns all thirty columns, so a schema
      // missing one throws here.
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
      // An empty match yields an empty list rather than null.
      final List<FOSJob> _result = new ArrayList<FOSJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJob _item;
        _item = new FOSJob();
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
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
          // Rows with NULL in require_summary are excluded by the WHERE clause, so every row
          // returned here has a non-null value equal to the argument.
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
        final Boolean _tmpPaid;
        final Integer _tmp_1;
        // The same NULL, 0 and non-zero mapping for paid as in getJobs.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setPaid(_tmpPaid);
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // Message templates are parsed from text for each matching row.
        _item.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _item.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _item.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _item.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        _item.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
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
      // The list is returned in SQLite's order, because the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, even if mapping threw.
      _statement.release();
    }
  }

  // Returns the rows whose require_summary is any of the given values. Duplicate values in the
  // array return no extra rows, since IN tests membership. A null array throws when its length is
  // read.
  @Override
  public List<FOSJob> getJobsByRequireSummary(final int[] requireSummary) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built at call time, because the number of placeholders depends on the array
    // length.
    _stringBuilder.append("SELECT * FROM Jobs WHERE require_summary IN (");
    final int _inputSize = requireSummary.length;
    // Appends one comma-separated ? per element; for example {1, 2, 3} gives "IN (?,?,?)". An
    // empty array gives "IN ()", which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, because this query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to that count, so the binding loop below fills exactly the
    // placeholders that were appended.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound at indexes 1 to n in array order; for {4, 9}, index 1 gets 4 and index 2
    // gets 9.
    for (int _item : requireSummary) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the query runs, which the dynamic SQL requires.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Strict column lookup, exactly as in the other SELECT * queries.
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
      // The list capacity comes from the number of matching rows.
      final List<FOSJob> _result = new ArrayList<FOSJob>(_cursor.getCount());
      // Each matching row becomes a new FOSJob.
      while(_cursor.moveToNext()) {
        final FOSJob _item_1;
        _item_1 = new FOSJob();
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item_1.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
        _tmpAppTime = _cursor.getLong(_cursorIndexOfAppTime);
        _item_1.setAppTime(_tmpAppTime);
        final Long _tmpFlexibleFrom;
        if (_cursor.isNull(_cursorIndexOfFlexibleFrom)) {
          _tmpFlexibleFrom = null;
        } else {
          _tmpFlexibleFrom = _cursor.getLong(_cursorIndexOfFlexibleFrom);
        }
        _item_1.setFlexibleFrom(_tmpFlexibleFrom);
        final Long _tmpFlexibleTo;
        if (_cursor.isNull(_cursorIndexOfFlexibleTo)) {
          _tmpFlexibleTo = null;
        } else {
          _tmpFlexibleTo = _cursor.getLong(_cursorIndexOfFlexibleTo);
        }
        _item_1.setFlexibleTo(_tmpFlexibleTo);
        final long _tmpInsufficientTravelTimeWarningTime;
        _tmpInsufficientTravelTimeWarningTime = _cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime);
        _item_1.setInsufficientTravelTimeWarningTime(_tmpInsufficientTravelTimeWarningTime);
        final String _tmpTotalFormatted;
        if (_cursor.isNull(_cursorIndexOfTotalFormatted)) {
          _tmpTotalFormatted = null;
        } else {
          _tmpTotalFormatted = _cursor.getString(_cursorIndexOfTotalFormatted);
        }
        _item_1.setTotalFormatted(_tmpTotalFormatted);
        final String _tmpBaseTotalFormatted;
        if (_cursor.isNull(_cursorIndexOfBaseTotalFormatted)) {
          _tmpBaseTotalFormatted = null;
        } else {
          _tmpBaseTotalFormatted = _cursor.getString(_cursorIndexOfBaseTotalFormatted);
        }
        _item_1.setBaseTotalFormatted(_tmpBaseTotalFormatted);
        final Integer _tmpRequireSummary;
        // require_summary is read back as a nullable Integer, but the IN filter means every row
        // returned here holds one of the requested values.
        if (_cursor.isNull(_cursorIndexOfRequireSummary)) {
          _tmpRequireSummary = null;
        } else {
          _tmpRequireSummary = _cursor.getInt(_cursorIndexOfRequireSummary);
        }
        _item_1.setRequireSummary(_tmpRequireSummary);
        final int _tmpWorkTime;
        _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
        _item_1.setWorkTime(_tmpWorkTime);
        final boolean _tmpCanCrossSell;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanCrossSell);
        _tmpCanCrossSell = _tmp != 0;
        _item_1.setCanCrossSell(_tmpCanCrossSell);
        final Integer _tmpPerformed;
        if (_cursor.isNull(_cursorIndexOfPerformed)) {
          _tmpPerformed = null;
        } else {
          _tmpPerformed = _cursor.getInt(_cursorIndexOfPerformed);
        }
        _item_1.setPerformed(_tmpPerformed);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final Boolean _tmpPaid;
        final Integer _tmp_1;
        // paid keeps its three-state mapping here too.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
        _item_1.setPaid(_tmpPaid);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item_1.setCompanyName(_tmpCompanyName);
        final String _tmpCompanyPhone;
        if (_cursor.isNull(_cursorIndexOfCompanyPhone)) {
          _tmpCompanyPhone = null;
        } else {
          _tmpCompanyPhone = _cursor.getString(_cursorIndexOfCompanyPhone);
        }
        _item_1.setCompanyPhone(_tmpCompanyPhone);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _item_1.setBrand(_tmpBrand);
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _item_1.setRawData(_tmpRawData);
        final boolean _tmpClientConfirmedJob;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
        _item_1.setClientConfirmedJob(_tmpClientConfirmedJob);
        final Long _tmpValidTo;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmpValidTo = null;
        } else {
          _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
        }
        _item_1.setValidTo(_tmpValidTo);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item_1.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpPurchaseOrderNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
          _tmpPurchaseOrderNumber = null;
        } else {
          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        }
        _item_1.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // Each list-like column is turned back into objects through the converter fields, once per
        // row.
        _item_1.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _item_1.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _item_1.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _item_1.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        _item_1.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item_1.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item_1.setSort(_tmpSort);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item_1.setLocalId(_tmpLocalId);
        _result.add(_item_1);
      }
      // An empty array, or no matching rows, gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose app_time lies in the closed range from the first argument to the
  // second, both ends included. For example, 100 and 200 match app_time values of 100, 150 and
  // 200. If the low bound is greater than the high bound, no row can match and the list is empty.
  @Override
  public List<FOSJob> getJobsBetweenTime(final long lowApptimeRange, final long higherApptimeRange) {
    // Uses >= and <=, unlike getNextJobForShowingArrivalTimeFramesWithAppTime, which excludes the
    // lower bound.
    final String _sql = "SELECT * FROM Jobs WHERE app_time >= (?) AND app_time <= (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The lower bound fills index 1 and the upper bound fills index 2, matching their order in the
    // SQL.
    _statement.bindLong(_argIndex, lowApptimeRange);
    _argIndex = 2;
    _statement.bindLong(_argIndex, higherApptimeRange);
    __db.assertNotSuspendingTransaction();
    // The query runs after both bounds are bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Strict column lookup, as in the other SELECT * queries.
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
      // The list is sized to the matching row count.
      final List<FOSJob> _result = new ArrayList<FOSJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJob _item;
        _item = new FOSJob();
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
        // app_time is read back for each row that passed the range filter.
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
        final Boolean _tmpPaid;
        final Integer _tmp_1;
        // paid uses the same NULL, 0 and non-zero mapping.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setPaid(_tmpPaid);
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // The text columns are converted back into job objects through the shared converters.
        _item.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _item.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _item.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _item.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        _item.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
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
      // The rows come back in SQLite's order, not sorted by app_time, because the query has no
      // ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      // The statement is freed after the cursor is closed.
      _statement.release();
    }
  }

  // Returns the first row whose id equals jobId, or null when none matches. If several rows share
  // an id, the one returned is whichever SQLite yields first.
  @Override
  public FOSJob getJobById(final int jobId) {
    // LIMIT 1 stops the query after one match, so at most one row is mapped.
    final String _sql = "SELECT * FROM Jobs WHERE id = (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long at the single placeholder.
    _statement.bindLong(_argIndex, jobId);
    __db.assertNotSuspendingTransaction();
    // The query runs only after the id is bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Strict column lookup, identical to the list queries.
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
      final FOSJob _result;
      // moveToFirst returns false on an empty result, which leads to the null branch instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        // A single object is built instead of a list, because at most one row is mapped.
        _result = new FOSJob();
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _result.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
        _tmpAppTime = _cursor.getLong(_cursorIndexOfAppTime);
        _result.setAppTime(_tmpAppTime);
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
        final long _tmpInsufficientTravelTimeWarningTime;
        _tmpInsufficientTravelTimeWarningTime = _cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime);
        _result.setInsufficientTravelTimeWarningTime(_tmpInsufficientTravelTimeWarningTime);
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
        final int _tmpWorkTime;
        _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
        _result.setWorkTime(_tmpWorkTime);
        final boolean _tmpCanCrossSell;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanCrossSell);
        _tmpCanCrossSell = _tmp != 0;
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
        final Integer _tmp_1;
        // paid is mapped with the same three-state rule as in the list queries.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // The serialised fields are turned back into objects through the converter fields.
        _result.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _result.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _result.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _result.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        _result.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _result.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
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
        // No matching id gives null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both resources are freed even if mapping the row threw.
      _statement.release();
    }
  }

  // Finds the earliest job whose app_time is strictly greater than lowerAppTime and at most
  // higherAppTime, or returns null. For example, with app_times 100, 150 and 200 and the bounds
  // 100 and 200, the result is the job at 150, because 100 is excluded and 150 sorts first.
  @Override
  public FOSJob getNextJobForShowingArrivalTimeFramesWithAppTime(long lowerAppTime,
      long higherAppTime) {
    // The lower bound is exclusive and the upper bound inclusive. ORDER BY app_time ASC with LIMIT
    // 1 picks the earliest match, and ties on app_time are broken in no defined order.
    final String _sql = "SELECT * FROM Jobs WHERE app_time > (?) AND app_time <= (?) ORDER BY app_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // lowerAppTime goes to index 1 and higherAppTime to index 2, in the order the SQL expects.
    _statement.bindLong(_argIndex, lowerAppTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, higherAppTime);
    __db.assertNotSuspendingTransaction();
    // The query runs after both bounds are bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Strict column lookup, as in the other SELECT * queries.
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
      final FOSJob _result;
      // Only the first row of the sorted result is read. An empty result takes the null branch.
      if(_cursor.moveToFirst()) {
        _result = new FOSJob();
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _result.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
        _tmpAppTime = _cursor.getLong(_cursorIndexOfAppTime);
        _result.setAppTime(_tmpAppTime);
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
        final long _tmpInsufficientTravelTimeWarningTime;
        _tmpInsufficientTravelTimeWarningTime = _cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime);
        _result.setInsufficientTravelTimeWarningTime(_tmpInsufficientTravelTimeWarningTime);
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
        final int _tmpWorkTime;
        _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
        _result.setWorkTime(_tmpWorkTime);
        final boolean _tmpCanCrossSell;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanCrossSell);
        _tmpCanCrossSell = _tmp != 0;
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
        final Integer _tmp_1;
        // paid keeps its null, false and true mapping.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // The list-like columns of the chosen job are parsed back through the converter fields.
        _result.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _result.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _result.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _result.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        _result.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _result.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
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
        // Null means no job fell inside the range.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every job whose stored warning time is strictly less than ittTime; a job whose value
  // equals ittTime is left out. The list follows SQLite's order.
  @Override
  public List<FOSJob> getJobsAfterITT(final long ittTime) {
    // A strict less-than on a column that the adapters always bind, so rows written here always
    // have a value to compare.
    final String _sql = "SELECT * FROM Jobs WHERE insufficient_travel_time_warning_time < (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // ittTime is bound as the only argument, at index 1.
    _statement.bindLong(_argIndex, ittTime);
    __db.assertNotSuspendingTransaction();
    // The query runs after the argument is bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Strict column lookup, as in the other SELECT * queries.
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
      // The list is sized to the number of rows returned.
      final List<FOSJob> _result = new ArrayList<FOSJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FOSJob _item;
        _item = new FOSJob();
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpAppTime;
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
        // The warning time read here is below the argument for every row returned.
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
        final Boolean _tmpPaid;
        final Integer _tmp_1;
        // The three-state paid mapping applies here too.
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
        }
        _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setPaid(_tmpPaid);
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfClientConfirmedJob);
        _tmpClientConfirmedJob = _tmp_2 != 0;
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageTemplates)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageTemplates);
        }
        // The list-like columns are rebuilt through the shared converters.
        _item.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServiceDetails)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServiceDetails);
        }
        _item.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfServerAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfServerAttachments);
        }
        _item.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPriceNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPriceNotes);
        }
        _item.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhones);
        }
        _item.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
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
      // No matching row gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the pooled query is returned.
      _statement.release();
    }
  }

  // Counts the rows that have a valid_to set and earlier than the timestamp; rows with NULL are
  // never counted. For example, valid_to values of 50, 150 and NULL with timestamp 100 give 1.
  @Override
  public int getJobsCountWhereValidToIsBeforeTimestamp(final long timestamp) {
    // The IS NOT NULL test states the NULL exclusion explicitly. A comparison with NULL would not
    // be true anyway, so the count would be the same without it.
    final String _sql = "SELECT COUNT(*) FROM Jobs WHERE valid_to IS NOT NULL AND valid_to < (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The timestamp is the only argument, bound at index 1.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    // The count is read from the first column of the single result row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table. The else branch only guards against a
      // cursor with no rows and returns 0.
      if(_cursor.moveToFirst()) {
        // Column 0 holds the count, because the SELECT list has just that one expression.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed.
      _statement.release();
    }
  }

  // Runs a query built by the caller and maps the first row through entityFromCursor, or returns
  // null if there is none. Columns the query does not select are never set on the returned job.
  @Override
  public FOSJob executeRawQueryOneRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query object is used as given. This method neither binds nor releases it and
    // closes only the cursor it gets back.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final FOSJob _result;
      // Only the first row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
          // Mapping goes through the shared helper, which looks columns up by name on each call
          // instead of failing on missing ones.
          _result = entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor in finally frees it even when mapping throws.
      _cursor.close();
    }
  }

  // Runs a caller-built query and maps each row through entityFromCursor. An empty result gives an
  // empty list, never null.
  @Override
  public List<FOSJob> executeRawQueryManyRow(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // As in the single-row variant, the query object stays with the caller and is not released
    // here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
        // Sized from the cursor's row count before iteration starts.
        final List<FOSJob> _result = new ArrayList<FOSJob>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FOSJob _item;
          // entityFromCursor resolves column positions afresh for every row. The positions do not
          // change between rows, so this repeats the same name lookups on each pass.
          _item = entityFromCursor(_cursor);
          _result.add(_item);
        }
        return _result;
    } finally {
      // The cursor is closed on every path.
      _cursor.close();
    }
  }

  // Returns an empty list, because every converter this DAO needs is created in its own fields and
  // none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Raw queries may return any subset of columns, so only the present ones are mapped.
  private FOSJob entityFromCursor(Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select. Each mapping step below
    // tests for that value instead of throwing.
    int _cursorIndexOfCurrencyCode = cursor.getColumnIndex("currency_code");
    int _cursorIndexOfAppTime = cursor.getColumnIndex("app_time");
    int _cursorIndexOfFlexibleFrom = cursor.getColumnIndex("flexible_from");
    int _cursorIndexOfFlexibleTo = cursor.getColumnIndex("flexible_to");
    int _cursorIndexOfInsufficientTravelTimeWarningTime = cursor.getColumnIndex("insufficient_travel_time_warning_time");
    int _cursorIndexOfTotalFormatted = cursor.getColumnIndex("total_formatted");
    int _cursorIndexOfBaseTotalFormatted = cursor.getColumnIndex("base_total_formatted");
    int _cursorIndexOfRequireSummary = cursor.getColumnIndex("require_summary");
    int _cursorIndexOfWorkTime = cursor.getColumnIndex("work_time");
    int _cursorIndexOfCanCrossSell = cursor.getColumnIndex("can_cross_sell");
    int _cursorIndexOfPerformed = cursor.getColumnIndex("performed");
    int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    int _cursorIndexOfPaid = cursor.getColumnIndex("paid");
    int _cursorIndexOfCompanyName = cursor.getColumnIndex("company_name");
    int _cursorIndexOfCompanyPhone = cursor.getColumnIndex("company_phone");
    int _cursorIndexOfBrand = cursor.getColumnIndex("brand");
    int _cursorIndexOfRawData = cursor.getColumnIndex("raw_data");
    int _cursorIndexOfClientConfirmedJob = cursor.getColumnIndex("client_confirmed_job");
    int _cursorIndexOfValidTo = cursor.getColumnIndex("valid_to");
    int _cursorIndexOfReferenceNumber = cursor.getColumnIndex("reference_number");
    int _cursorIndexOfPurchaseOrderNumber = cursor.getColumnIndex("purchase_order_number");
    int _cursorIndexOfMessageTemplates = cursor.getColumnIndex("messageTemplates");
    int _cursorIndexOfServiceDetails = cursor.getColumnIndex("serviceDetails");
    int _cursorIndexOfServerAttachments = cursor.getColumnIndex("serverAttachments");
    int _cursorIndexOfPriceNotes = cursor.getColumnIndex("price_notes");
    int _cursorIndexOfPhones = cursor.getColumnIndex("phones");
    int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    int _cursorIndexOfId = cursor.getColumnIndex("id");
    int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    // A column the query left out leaves the matching field at whatever the FOSJob no-argument
    // constructor sets.
    final FOSJob _item = new FOSJob();
    // Text columns that are present still get the NULL check, so a selected NULL becomes null.
    if (_cursorIndexOfCurrencyCode != -1) {
      final String _tmpCurrencyCode;
      if (cursor.isNull(_cursorIndexOfCurrencyCode)) {
        _tmpCurrencyCode = null;
      } else {
        _tmpCurrencyCode = cursor.getString(_cursorIndexOfCurrencyCode);
      }
      _item.setCurrencyCode(_tmpCurrencyCode);
    }
    // Primitive columns are read without a null check once they are known to be present, just as
    // in the named queries.
    if (_cursorIndexOfAppTime != -1) {
      final long _tmpAppTime;
      _tmpAppTime = cursor.getLong(_cursorIndexOfAppTime);
      _item.setAppTime(_tmpAppTime);
    }
    if (_cursorIndexOfFlexibleFrom != -1) {
      final Long _tmpFlexibleFrom;
      if (cursor.isNull(_cursorIndexOfFlexibleFrom)) {
        _tmpFlexibleFrom = null;
      } else {
        _tmpFlexibleFrom = cursor.getLong(_cursorIndexOfFlexibleFrom);
      }
      _item.setFlexibleFrom(_tmpFlexibleFrom);
    }
    if (_cursorIndexOfFlexibleTo != -1) {
      final Long _tmpFlexibleTo;
      if (cursor.isNull(_cursorIndexOfFlexibleTo)) {
        _tmpFlexibleTo = null;
      } else {
        _tmpFlexibleTo = cursor.getLong(_cursorIndexOfFlexibleTo);
      }
      _item.setFlexibleTo(_tmpFlexibleTo);
    }
    if (_cursorIndexOfInsufficientTravelTimeWarningTime != -1) {
      final long _tmpInsufficientTravelTimeWarningTime;
      _tmpInsufficientTravelTimeWarningTime = cursor.getLong(_cursorIndexOfInsufficientTravelTimeWarningTime);
      _item.setInsufficientTravelTimeWarningTime(_tmpInsufficientTravelTimeWarningTime);
    }
    if (_cursorIndexOfTotalFormatted != -1) {
      final String _tmpTotalFormatted;
      if (cursor.isNull(_cursorIndexOfTotalFormatted)) {
        _tmpTotalFormatted = null;
      } else {
        _tmpTotalFormatted = cursor.getString(_cursorIndexOfTotalFormatted);
      }
      _item.setTotalFormatted(_tmpTotalFormatted);
    }
    if (_cursorIndexOfBaseTotalFormatted != -1) {
      final String _tmpBaseTotalFormatted;
      if (cursor.isNull(_cursorIndexOfBaseTotalFormatted)) {
        _tmpBaseTotalFormatted = null;
      } else {
        _tmpBaseTotalFormatted = cursor.getString(_cursorIndexOfBaseTotalFormatted);
      }
      _item.setBaseTotalFormatted(_tmpBaseTotalFormatted);
    }
    // require_summary keeps its nullable Integer mapping here too.
    if (_cursorIndexOfRequireSummary != -1) {
      final Integer _tmpRequireSummary;
      if (cursor.isNull(_cursorIndexOfRequireSummary)) {
        _tmpRequireSummary = null;
      } else {
        _tmpRequireSummary = cursor.getInt(_cursorIndexOfRequireSummary);
      }
      _item.setRequireSummary(_tmpRequireSummary);
    }
    if (_cursorIndexOfWorkTime != -1) {
      final int _tmpWorkTime;
      _tmpWorkTime = cursor.getInt(_cursorIndexOfWorkTime);
      _item.setWorkTime(_tmpWorkTime);
    }
    // A present can_cross_sell is read as non-zero meaning true.
    if (_cursorIndexOfCanCrossSell != -1) {
      final boolean _tmpCanCrossSell;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfCanCrossSell);
      _tmpCanCrossSell = _tmp != 0;
      _item.setCanCrossSell(_tmpCanCrossSell);
    }
    if (_cursorIndexOfPerformed != -1) {
      final Integer _tmpPerformed;
      if (cursor.isNull(_cursorIndexOfPerformed)) {
        _tmpPerformed = null;
      } else {
        _tmpPerformed = cursor.getInt(_cursorIndexOfPerformed);
      }
      _item.setPerformed(_tmpPerformed);
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
      _item.setStatus(_tmpStatus);
    }
    // paid, when selected, keeps the three-state mapping: NULL gives null, 0 gives false, and
    // anything else gives true.
    if (_cursorIndexOfPaid != -1) {
      final Boolean _tmpPaid;
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfPaid)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfPaid);
      }
      _tmpPaid = _tmp_1 == null ? null : _tmp_1 != 0;
      _item.setPaid(_tmpPaid);
    }
    if (_cursorIndexOfCompanyName != -1) {
      final String _tmpCompanyName;
      if (cursor.isNull(_cursorIndexOfCompanyName)) {
        _tmpCompanyName = null;
      } else {
        _tmpCompanyName = cursor.getString(_cursorIndexOfCompanyName);
      }
      _item.setCompanyName(_tmpCompanyName);
    }
    if (_cursorIndexOfCompanyPhone != -1) {
      final String _tmpCompanyPhone;
      if (cursor.isNull(_cursorIndexOfCompanyPhone)) {
        _tmpCompanyPhone = null;
      } else {
        _tmpCompanyPhone = cursor.getString(_cursorIndexOfCompanyPhone);
      }
      _item.setCompanyPhone(_tmpCompanyPhone);
    }
    if (_cursorIndexOfBrand != -1) {
      final String _tmpBrand;
      if (cursor.isNull(_cursorIndexOfBrand)) {
        _tmpBrand = null;
      } else {
        _tmpBrand = cursor.getString(_cursorIndexOfBrand);
      }
      _item.setBrand(_tmpBrand);
    }
    if (_cursorIndexOfRawData != -1) {
      final String _tmpRawData;
      if (cursor.isNull(_cursorIndexOfRawData)) {
        _tmpRawData = null;
      } else {
        _tmpRawData = cursor.getString(_cursorIndexOfRawData);
      }
      _item.setRawData(_tmpRawData);
    }
    // client_confirmed_job, when present, is read with no null check and compared with 0.
    if (_cursorIndexOfClientConfirmedJob != -1) {
      final boolean _tmpClientConfirmedJob;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfClientConfirmedJob);
      _tmpClientConfirmedJob = _tmp_2 != 0;
      _item.setClientConfirmedJob(_tmpClientConfirmedJob);
    }
    // valid_to stays null for a NULL value, as in the named queries.
    if (_cursorIndexOfValidTo != -1) {
      final Long _tmpValidTo;
      if (cursor.isNull(_cursorIndexOfValidTo)) {
        _tmpValidTo = null;
      } else {
        _tmpValidTo = cursor.getLong(_cursorIndexOfValidTo);
      }
      _item.setValidTo(_tmpValidTo);
    }
    if (_cursorIndexOfReferenceNumber != -1) {
      final String _tmpReferenceNumber;
      if (cursor.isNull(_cursorIndexOfReferenceNumber)) {
        _tmpReferenceNumber = null;
      } else {
        _tmpReferenceNumber = cursor.getString(_cursorIndexOfReferenceNumber);
      }
      _item.setReferenceNumber(_tmpReferenceNumber);
    }
    if (_cursorIndexOfPurchaseOrderNumber != -1) {
      final String _tmpPurchaseOrderNumber;
      if (cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
        _tmpPurchaseOrderNumber = null;
      } else {
        _tmpPurchaseOrderNumber = cursor.getString(_cursorIndexOfPurchaseOrderNumber);
      }
      _item.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
    }
    // Each converter runs only when its column was selected. A query that leaves these columns out
    // skips the parsing work entirely.
    if (_cursorIndexOfMessageTemplates != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfMessageTemplates)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfMessageTemplates);
      }
      _item.setMessageTemplates(__fOSJobMessageTemplateConverter.stringToMessageTemplates(_tmp_3));
    }
    if (_cursorIndexOfServiceDetails != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfServiceDetails)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfServiceDetails);
      }
      _item.setServiceDetails(__fOSJobServiceDetailsConverter.stringToServiceDetails(_tmp_4));
    }
    if (_cursorIndexOfServerAttachments != -1) {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfServerAttachments)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfServerAttachments);
      }
      _item.setServerAttachments(__fOSAttachmentJobEventsConverter.stringToAttachmentJobEvents(_tmp_5));
    }
    // Price notes and phones, when selected, go through the same string-array converter as in the
    // named queries.
    if (_cursorIndexOfPriceNotes != -1) {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfPriceNotes)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfPriceNotes);
      }
      _item.setPriceNotes(__fOSStringArrayConverter.integerArrayToString(_tmp_6));
    }
    if (_cursorIndexOfPhones != -1) {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfPhones)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfPhones);
      }
      _item.setPhones(__fOSStringArrayConverter.integerArrayToString(_tmp_7));
    }
    if (_cursorIndexOfPermissions != -1) {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfPermissions);
      }
      _item.setPermissions(__fOSJobPermissionsConverter.stringToPermissions(_tmp_8));
    }
    // A query that does not select id leaves the id field at its default, and such an object
    // cannot be matched by id lookups in a meaningful way.
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfSort != -1) {
      final Integer _tmpSort;
      if (cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_cursorIndexOfSort);
      }
      _item.setSort(_tmpSort);
    }
    // Without local_id in the query, the returned job carries the default local id. Passing it to
    // update or delete would then target whatever row has that value.
    if (_cursorIndexOfLocalId != -1) {
      final long _tmpLocalId;
      _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
      _item.setLocalId(_tmpLocalId);
    }
    // The job holds only the columns the query returned, so it may be incomplete. Writing it back
    // through update would overwrite the missing columns in the table with default values.
    return _item;
  }
}
