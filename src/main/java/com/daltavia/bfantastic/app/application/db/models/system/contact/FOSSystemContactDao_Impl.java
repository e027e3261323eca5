/*
 * Data access for the SystemContacts table in the Room style. The constructor builds an insertion
 * adapter, a deletion adapter, an update adapter and a shared delete-all statement, all bound to
 * one database. Each write method runs its adapter call inside a transaction that commits only if
 * setTransactionSuccessful is reached before an exception escapes. getAll maps rows by column
 * indices that must exist. The raw-query methods use a tolerant row converter that skips any
 * column the query did not select. One FOSIntegerArrayConverter instance handles the
 * display_positions column on both writes and reads.
 */
package com.daltavia.bfantastic.app.application.db.models.system.contact;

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

import com.daltavia.bfantastic.app.application.db.converters.FOSIntegerArrayConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSSystemContactDao_Impl implements FOSSystemContactDao {
    // Database that every adapter and statement here is bound to; it opens the transactions and
    // runs the queries.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by all three insert methods.
    private final EntityInsertionAdapter<FOSSystemContact> __insertionAdapterOfFOSSystemContact;

    // Removes rows by local_id alone, whatever the other fields of the passed model hold.
    private final EntityDeletionOrUpdateAdapter<FOSSystemContact> __deletionAdapterOfFOSSystemContact;

    // Rewrites a whole row, matched by local_id.
    private final EntityDeletionOrUpdateAdapter<FOSSystemContact> __updateAdapterOfFOSSystemContact;

    // Shared DELETE statement that deleteAll acquires and must release after each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Single converter instance, used both when binding display positions for writes and when
    // rebuilding them on reads.
    private final FOSIntegerArrayConverter __fOSIntegerArrayConverter = new FOSIntegerArrayConverter();

    public FOSSystemContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFOSSystemContact = new EntityInsertionAdapter<FOSSystemContact>(__db) {
            @Override
            public String createQuery() {
                // Values bind to placeholders 1 to 10 in this column order. INSERT OR ABORT makes
                // a constraint conflict throw instead of replacing the row. nullif(?, 0) turns a
                // local id of 0 into NULL, so an unsaved model with localId 0 is inserted with a
                // NULL key and the database picks one, which insertAndReturnId then returns.
                return "INSERT OR ABORT INTO `SystemContacts` (`value`,`type`,`description`,`display_positions`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSSystemContact value) {
                // Nullable fields bind SQL NULL explicitly rather than passing null to bindString.
                if (value.getValue() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getValue());
                }
                // type is a primitive, so it is always bound and never stored as NULL.
                stmt.bindLong(2, value.getType());
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                // Display positions are turned into a string first; if the converter returns null,
                // the column stores NULL.
                final String _tmp = __fOSIntegerArrayConverter.integerArrayToString(value.getDisplayPositions());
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
                // id is bound without a null check, unlike the job ids and sort.
                stmt.bindLong(8, value.getId());
                if (value.getSort() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getSort());
                }
                // The raw local id is bound here; the zero case is handled by nullif in the SQL.
                stmt.bindLong(10, value.getLocalId());
            }
        };
        this.__deletionAdapterOfFOSSystemContact = new EntityDeletionOrUpdateAdapter<FOSSystemContact>(__db) {
            @Override
            public String createQuery() {
                // A model whose local_id matches no row deletes nothing and raises no error.
                return "DELETE FROM `SystemContacts` WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSSystemContact value) {
                stmt.bindLong(1, value.getLocalId());
            }
        };
        this.__updateAdapterOfFOSSystemContact = new EntityDeletionOrUpdateAdapter<FOSSystemContact>(__db) {
            @Override
            public String createQuery() {
                // Every column, local_id included, is rewritten on the row whose local_id matches
                // the model; placeholder 11 is the WHERE key.
                return "UPDATE OR ABORT `SystemContacts` SET `value` = ?,`type` = ?,`description` = ?,`display_positions` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSSystemContact value) {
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
                final String _tmp = __fOSIntegerArrayConverter.integerArrayToString(value.getDisplayPositions());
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
                // Same value as placeholder 10, so the key column is written back unchanged.
                stmt.bindLong(11, value.getLocalId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM SystemContacts";
                return _query;
            }
        };
    }

    @Override
    public long insert(FOSSystemContact dbModel) {
        // Refuses to run while a coroutine-based transaction is active, because this blocking call
        // opens its own transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; on a conflict the insert throws, and the finally block ends
            // the transaction without committing.
            long _result = __insertionAdapterOfFOSSystemContact.insertAndReturnId(dbModel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits only if setTransactionSuccessful ran; otherwise the transaction rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public long[] insert(FOSSystemContact... dbModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any element also undoes the rows
            // inserted before it; ids come back in argument order.
            long[] _resultArray = __insertionAdapterOfFOSSystemContact.insertAndReturnIdsArray(dbModel);
            __db.setTransactionSuccessful();
            return _resultArray;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(List<FOSSystemContact> dbModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing behaviour as the varargs insert, applied to the list.
            long[] _resultArray = __insertionAdapterOfFOSSystemContact.insertAndReturnIdsArray(dbModels);
            __db.setTransactionSuccessful();
            return _resultArray;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FOSSystemContact dbModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deletion adapter binds only the model's local id.
            __deletionAdapterOfFOSSystemContact.handle(dbModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FOSSystemContact... dbModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each model is deleted in turn within this single transaction, so one failure rolls
            // back all of them.
            __deletionAdapterOfFOSSystemContact.handleMultiple(dbModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(FOSSystemContact dbModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Counts the changed rows: 1 when the model's local_id exists in the table, 0 when it
            // does not.
            int _total = 0;
            _total += __updateAdapterOfFOSSystemContact.handle(dbModel);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after the
        // transaction ends, so it goes back for reuse even if the delete throws.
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
    public List<FOSSystemContact> getAll() {
        // No arguments, hence zero bind slots when acquiring the query.
        final String _sql = "SELECT * FROM SystemContacts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up once before the loop; getColumnIndexOrThrow throws if SELECT *
            // ever lacks one of these columns.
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
            // The list is pre-sized to the cursor's row count; an empty table gives an empty list,
            // never null.
            final List<FOSSystemContact> _result = new ArrayList<FOSSystemContact>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FOSSystemContact _item;
                final String _tmpValue;
                // Each nullable column is checked with isNull first, so NULL maps to a null field
                // rather than a primitive default.
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDisplayPositions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDisplayPositions);
                }
                final Long _tmpJobId;
                if (_cursor.isNull(_cursorIndexOfJobId)) {
                    _tmpJobId = null;
                } else {
                    _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                }
                final Long _tmpJobHistoryId;
                if (_cursor.isNull(_cursorIndexOfJobHistoryId)) {
                    _tmpJobHistoryId = null;
                } else {
                    _tmpJobHistoryId = _cursor.getLong(_cursorIndexOfJobHistoryId);
                }
                final Long _tmpJobOfferId;
                if (_cursor.isNull(_cursorIndexOfJobOfferId)) {
                    _tmpJobOfferId = null;
                } else {
                    _tmpJobOfferId = _cursor.getLong(_cursorIndexOfJobOfferId);
                }
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    _tmpSort = null;
                } else {
                    // sort is read as an int into an Integer, keeping NULL distinct from 0.
                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                _item = new FOSSystemContact();
                _item.setValue(_tmpValue);
                // type, id and local_id are read without a null check.
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setDescription(_tmpDescription);
                // The stored string is passed through the same converter used on write to rebuild
                // the display positions.
                _item.setDisplayPositions(__fOSIntegerArrayConverter.integerArrayToString(_tmp));
                _item.setJobId(_tmpJobId);
                _item.setJobHistoryId(_tmpJobHistoryId);
                _item.setJobOfferId(_tmpJobOfferId);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setSort(_tmpSort);
                _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FOSSystemContact executeRawQueryOneRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Only the first row is mapped and extra rows are ignored; an empty result returns
            // null.
            if(_cursor.moveToFirst()) {
                return __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSystemContactFOSSystemContact(_cursor);
            } else {
                return null;
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<FOSSystemContact> executeRawQueryManyRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Each row goes through the tolerant converter, so a query selecting only some columns
            // still yields items.
            final List<FOSSystemContact> _result = new ArrayList<FOSSystemContact>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FOSSystemContact _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSystemContactFOSSystemContact(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Maps the cursor's current row without moving the cursor. getColumnIndex returns -1 for a
    // column the query did not select, and that field then keeps the fresh object's default
    // instead of causing an error. For example, a query selecting only value and local_id fills
    // those two fields and leaves type, id and the rest unset.
    private FOSSystemContact __entityCursorConverter_comFosBfantasticAppApplicationDbModelsSystemContactFOSSystemContact(
            Cursor cursor) {
        final int valueColumnIndex = cursor.getColumnIndex("value");
        final int typeColumnIndex = cursor.getColumnIndex("type");
        final int descriptionColumnIndex = cursor.getColumnIndex("description");
        final int displayPositionsColumnIndex = cursor.getColumnIndex("display_positions");
        final int jobIdColumnIndex = cursor.getColumnIndex("job_id");
        final int jobHistoryIdColumnIndex = cursor.getColumnIndex("job_history_id");
        final int jobOfferIdColumnIndex = cursor.getColumnIndex("job_offer_id");
        final int idColumnIndex = cursor.getColumnIndex("id");
        final int sortColumnIndex = cursor.getColumnIndex("sort");
        final int localIdColumnIndex = cursor.getColumnIndex("local_id");
        final FOSSystemContact _item;
        _item = new FOSSystemContact();
        // Each block runs only when its column is present; within it, NULL still maps to null for
        // object-typed fields.
        if (valueColumnIndex != -1) {
            final String _tmpValue;
            if (cursor.isNull(valueColumnIndex)) {
                _tmpValue = null;
            } else {
                _tmpValue = cursor.getString(valueColumnIndex);
            }
            _item.setValue(_tmpValue);
        }
        // Primitive columns such as type are set straight from getInt without an isNull check.
        if (typeColumnIndex != -1) {
            final int _tmpType;
            _tmpType = cursor.getInt(typeColumnIndex);
            _item.setType(_tmpType);
        }
        if (descriptionColumnIndex != -1) {
            final String _tmpDescription;
            if (cursor.isNull(descriptionColumnIndex)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = cursor.getString(descriptionColumnIndex);
            }
            _item.setDescription(_tmpDescription);
        }
        if (displayPositionsColumnIndex != -1) {
            final String _tmp;
            if (cursor.isNull(displayPositionsColumnIndex)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(displayPositionsColumnIndex);
            }
            // Same string-to-positions conversion as in getAll.
            _item.setDisplayPositions(__fOSIntegerArrayConverter.integerArrayToString(_tmp));
        }
        if (jobIdColumnIndex != -1) {
            final Long _tmpJobId;
            if (cursor.isNull(jobIdColumnIndex)) {
                _tmpJobId = null;
            } else {
                _tmpJobId = cursor.getLong(jobIdColumnIndex);
            }
            _item.setJobId(_tmpJobId);
        }
        if (jobHistoryIdColumnIndex != -1) {
            final Long _tmpJobHistoryId;
            if (cursor.isNull(jobHistoryIdColumnIndex)) {
                _tmpJobHistoryId = null;
            } else {
                _tmpJobHistoryId = cursor.getLong(jobHistoryIdColumnIndex);
            }
            _item.setJobHistoryId(_tmpJobHistoryId);
        }
        if (jobOfferIdColumnIndex != -1) {
            final Long _tmpJobOfferId;
            if (cursor.isNull(jobOfferIdColumnIndex)) {
                _tmpJobOfferId = null;
            } else {
                _tmpJobOfferId = cursor.getLong(jobOfferIdColumnIndex);
            }
            _item.setJobOfferId(_tmpJobOfferId);
        }
        if (idColumnIndex != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(idColumnIndex);
            _item.setId(_tmpId);
        }
        if (sortColumnIndex != -1) {
            final Integer _tmpSort;
            if (cursor.isNull(sortColumnIndex)) {
                _tmpSort = null;
            } else {
                _tmpSort = cursor.getInt(sortColumnIndex);
            }
            _item.setSort(_tmpSort);
        }
        // local_id is read as a long, matching how it is bound on insert and update.
        if (localIdColumnIndex != -1) {
            final long _tmpLocalId;
            _tmpLocalId = cursor.getLong(localIdColumnIndex);
            _item.setLocalId(_tmpLocalId);
        }
        // The item may be only partly filled, depending on which columns the query returned.
        return _item;
    }
}
