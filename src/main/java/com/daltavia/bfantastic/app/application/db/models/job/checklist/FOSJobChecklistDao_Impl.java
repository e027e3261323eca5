/*
 * Stores and reads checklist rows of the JobChecklists table through Room. The constructor builds
 * three statement adapters once: an insert, a delete matched on local_id, and an update. Each
 * adapter holds its SQL and the mapping from a FOSJobChecklist's fields to the numbered
 * placeholders. Every write method runs its adapter call in its own transaction, which commits
 * only if the call returns normally. Reads go through a fixed query by job_id that requires every
 * column, or through caller-supplied raw queries whose rows entityFromCursor maps while tolerating
 * absent columns.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FOSJobChecklistDao_Impl implements FOSJobChecklistDao {
    /**
     * Database that every adapter and query runs against; all transactions in this class begin and
     * end on it.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; its INSERT OR ABORT makes a constraint conflict
     * abort the statement and raise an exception instead of replacing the existing row.
     */
    private final EntityInsertionAdapter<FOSJobChecklist> __insertionAdapterOfFOSJobChecklist;

    /**
     * Matches rows only by local_id, so every other field of the entity passed to delete is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<FOSJobChecklist> __deletionAdapterOfFOSJobChecklist;

    /**
     * Rewrites all ten columns of the row whose local_id equals the entity's local_id.
     */
    private final EntityDeletionOrUpdateAdapter<FOSJobChecklist> __updateAdapterOfFOSJobChecklist;

    public FOSJobChecklistDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFOSJobChecklist = new EntityInsertionAdapter<FOSJobChecklist>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order must match the bind indexes 1 to 10 below. nullif(?, 0) stores
                // a local_id of 0 as NULL; an entity with localId 0 is inserted with NULL in place
                // of that key.
                return "INSERT OR ABORT INTO `JobChecklists` (`type`,`title`,`logic_js`,`payload_id`,`job_id`,`job_history_id`,`job_offer_id`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSJobChecklist value) {
                // Each nullable field binds SQL NULL when its getter returns null; otherwise its
                // value is bound as a long or string at the same index as its column.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getType());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getLogicJS() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogicJS());
                }
                if (value.getPayloadId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPayloadId());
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
                // id and local_id are bound with no null check, unlike the wrapper-typed fields
                // around them.
                stmt.bindLong(8, value.getId());
                if (value.getSort() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getSort());
                }
                stmt.bindLong(10, value.getLocalId());
            }
        };
        this.__deletionAdapterOfFOSJobChecklist = new EntityDeletionOrUpdateAdapter<FOSJobChecklist>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `JobChecklists` WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSJobChecklist value) {
                stmt.bindLong(1, value.getLocalId());
            }
        };
        this.__updateAdapterOfFOSJobChecklist = new EntityDeletionOrUpdateAdapter<FOSJobChecklist>(__db) {
            @Override
            public String createQuery() {
                // The eleventh placeholder is the WHERE key, so the entity's local_id both selects
                // the row and is written back to it.
                return "UPDATE OR ABORT `JobChecklists` SET `type` = ?,`title` = ?,`logic_js` = ?,`payload_id` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSJobChecklist value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getType());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getLogicJS() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogicJS());
                }
                if (value.getPayloadId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPayloadId());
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
                // Binds local_id a second time for the WHERE clause. Changing an entity's localId
                // therefore changes which row is targeted rather than renaming the row's key.
                stmt.bindLong(11, value.getLocalId());
            }
        };
    }

    @Override
    public long insert(final FOSJobChecklist data) {
        // Room check that this blocking call is not made from inside a suspending transaction; it
        // runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row ID of the new row. setTransactionSuccessful is reached only if the
            // insert does not throw, so on failure endTransaction in the finally block rolls the
            // work back.
            long _result = __insertionAdapterOfFOSJobChecklist.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insert(final FOSJobChecklist... objList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One row ID per entity, in argument order. All rows share a single transaction, so an
            // exception on any one of them rolls back every insert in the call.
            long[] _result = __insertionAdapterOfFOSJobChecklist.insertAndReturnIdsArray(objList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final List<FOSJobChecklist> dataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as the varargs insert, but takes a List. For example, three entities give a
            // three-element array, or nothing is kept if one of them fails.
            long[] _result = __insertionAdapterOfFOSJobChecklist.insertAndReturnIdsArray(dataList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FOSJobChecklist data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but delete returns void and discards that
            // count.
            __deletionAdapterOfFOSJobChecklist.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FOSJobChecklist... objList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each entity by its local_id within one transaction, so a failure undoes the
            // deletes made earlier in the call.
            __deletionAdapterOfFOSJobChecklist.handleMultiple(objList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final FOSJobChecklist data) {
        __db.assertNotSuspendingTransaction();
        // Accumulates the count of rows the update changed. The result is 0 when no row has the
        // entity's local_id.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfFOSJobChecklist.handle(data);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<FOSJobChecklist> getAllByJobId(long jobId) {
        // The parenthesised placeholder acts as a plain value. Rows whose job_id is NULL never
        // match.
        final String _sql = "SELECT * FROM JobChecklists WHERE job_id = (?)";
        // The statement is taken from Room's pool sized for one argument and must be released in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jobId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is absent from the result, unlike the
            // lenient lookup in entityFromCursor.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLogicJS = CursorUtil.getColumnIndexOrThrow(_cursor, "logic_js");
            final int _cursorIndexOfPayloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_id");
            final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
            final int _cursorIndexOfJobHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_history_id");
            final int _cursorIndexOfJobOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            // Presizes the list to the cursor's row count; an empty result returns an empty list,
            // never null.
            final List<FOSJobChecklist> _result = new ArrayList<FOSJobChecklist>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FOSJobChecklist _item;
                _item = new FOSJobChecklist();
                final Integer _tmpType;
                // A nullable column maps SQL NULL to a null wrapper rather than 0, so callers can
                // tell the two apart.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpLogicJS;
                if (_cursor.isNull(_cursorIndexOfLogicJS)) {
                    _tmpLogicJS = null;
                } else {
                    _tmpLogicJS = _cursor.getString(_cursorIndexOfLogicJS);
                }
                _item.setLogicJS(_tmpLogicJS);
                final Long _tmpPayloadId;
                if (_cursor.isNull(_cursorIndexOfPayloadId)) {
                    _tmpPayloadId = null;
                } else {
                    _tmpPayloadId = _cursor.getLong(_cursorIndexOfPayloadId);
                }
                _item.setPayloadId(_tmpPayloadId);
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
                // id is read without a null check and set as a primitive int.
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
                // local_id is read without a null check, the same way as id, and set as a long.
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                _item.setLocalId(_tmpLocalId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled statement even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FOSJobChecklist executeRawQueryOneRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // The caller supplies the whole query. Its selected columns decide which fields
        // entityFromCursor fills.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if(_cursor.moveToFirst()) {
                return entityFromCursor(_cursor);
            } else {
                return null;
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<FOSJobChecklist> executeRawQueryManyRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Builds one entity per row in cursor order and returns an empty list for an empty
            // result.
            final List<FOSJobChecklist> _result = new ArrayList<FOSJobChecklist>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FOSJobChecklist _item;
                _item = entityFromCursor(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a String, a number type or its
     * wrapper.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up column indexes by name on every call, so executeRawQueryManyRow repeats the lookup
     * for each row. A missing column gives -1, and its setter is skipped, leaving the new entity's
     * default. For example, a raw query that selects only title and local_id returns entities with
     * just those two fields set.
     */
    private FOSJobChecklist entityFromCursor(Cursor cursor) {
        final int _cursorIndexOfType = cursor.getColumnIndex("type");
        final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
        final int _cursorIndexOfLogicJS = cursor.getColumnIndex("logic_js");
        final int _cursorIndexOfPayloadId = cursor.getColumnIndex("payload_id");
        final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
        final int _cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
        final int _cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
        final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
        final FOSJobChecklist _item;
        _item = new FOSJobChecklist();
        // Each field is set only when its column is present. A present column holding NULL still
        // sets null on the entity.
        if (_cursorIndexOfType != -1) {
            final Integer _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
        }
        if (_cursorIndexOfTitle != -1) {
            final String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
        }
        if (_cursorIndexOfLogicJS != -1) {
            final String _tmpLogicJS;
            if (cursor.isNull(_cursorIndexOfLogicJS)) {
                _tmpLogicJS = null;
            } else {
                _tmpLogicJS = cursor.getString(_cursorIndexOfLogicJS);
            }
            _item.setLogicJS(_tmpLogicJS);
        }
        if (_cursorIndexOfPayloadId != -1) {
            final Long _tmpPayloadId;
            if (cursor.isNull(_cursorIndexOfPayloadId)) {
                _tmpPayloadId = null;
            } else {
                _tmpPayloadId = cursor.getLong(_cursorIndexOfPayloadId);
            }
            _item.setPayloadId(_tmpPayloadId);
        }
        if (_cursorIndexOfJobId != -1) {
            final Long _tmpJobId;
            if (cursor.isNull(_cursorIndexOfJobId)) {
                _tmpJobId = null;
            } else {
                _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
            }
            _item.setJobId(_tmpJobId);
        }
        if (_cursorIndexOfJobHistoryId != -1) {
            final Long _tmpJobHistoryId;
            if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
                _tmpJobHistoryId = null;
            } else {
                _tmpJobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
            }
            _item.setJobHistoryId(_tmpJobHistoryId);
        }
        if (_cursorIndexOfJobOfferId != -1) {
            final Long _tmpJobOfferId;
            if (cursor.isNull(_cursorIndexOfJobOfferId)) {
                _tmpJobOfferId = null;
            } else {
                _tmpJobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
            }
            _item.setJobOfferId(_tmpJobOfferId);
        }
        // Like local_id below, id has no SQL NULL branch here. A present column is always read as
        // a number.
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
        if (_cursorIndexOfLocalId != -1) {
            final long _tmpLocalId;
            _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
            _item.setLocalId(_tmpLocalId);
        }
        return _item;
    }
}
