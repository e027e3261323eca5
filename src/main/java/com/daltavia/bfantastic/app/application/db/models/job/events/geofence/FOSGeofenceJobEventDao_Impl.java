/*
 * Implements FOSGeofenceJobEventDao against a RoomDatabase for the JobEventGeofences table. The
 * constructor builds three statement adapters once: one holds the insert SQL, one the
 * delete-by-local_id SQL and one the update-by-local_id SQL. Each bind method fills placeholders
 * in exactly the column order of its SQL. Every write method wraps one adapter call in its own
 * transaction, so a failure rolls back the whole call. The two raw-query methods run a caller's
 * query and turn rows into entities through one private converter that looks columns up by name.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.geofence;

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
public final class FOSGeofenceJobEventDao_Impl implements FOSGeofenceJobEventDao {
    // Database every statement runs on; the write methods open and end their transactions on it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FOSGeofenceJobEvent> __insertionAdapterOfFOSGeofenceJobEvent;

    // Delete and update both use EntityDeletionOrUpdateAdapter, differing only in their SQL and
    // bindings.
    private final EntityDeletionOrUpdateAdapter<FOSGeofenceJobEvent> __deletionAdapterOfFOSGeofenceJobEvent;

    private final EntityDeletionOrUpdateAdapter<FOSGeofenceJobEvent> __updateAdapterOfFOSGeofenceJobEvent;

    public FOSGeofenceJobEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Shared by all three insert methods; its SQL and its bind order must list the same 15
        // columns.
        this.__insertionAdapterOfFOSGeofenceJobEvent = new EntityInsertionAdapter<FOSGeofenceJobEvent>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate key, fail the
                // statement with an exception; nullif(?, 0) stores NULL instead of a local id of
                // 0.
                return "INSERT OR ABORT INTO `JobEventGeofences` (`is_send`,`doNotSaveInDatabase`,`type`,`radius_id`,`distance`,`job_id`,`job_history_id`,`job_offer_id`,`choice_item_id`,`event_time`,`lat`,`longitude`,`id`,`sort`,`local_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSGeofenceJobEvent value) {
                // Booleans are stored as 1 or 0, and the converter reads any nonzero value back as
                // true.
                stmt.bindLong(1, value.isSend ? 1L : 0L);

                stmt.bindLong(2, value.doNotSaveInDatabase ? 1L : 0L);

                // type is the base class's raw int field, bound as is with no range check.
                stmt.bindLong(3, value.type);

                stmt.bindLong(4, value.getRadiusId());

                stmt.bindDouble(5, value.getDistance());

                // Nullable Long fields bind SQL NULL instead of being unboxed, which would throw
                // NullPointerException on null.
                if (value.getJobId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getJobId());
                }

                if (value.getJobHistoryId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getJobHistoryId());
                }

                if (value.getJobOfferId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getJobOfferId());
                }

                if (value.getChoiceItemId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getChoiceItemId());
                }

                if (value.getEventTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getEventTime());
                }

                // Latitude, longitude and id are primitives, so they are always bound and never
                // NULL.
                stmt.bindDouble(11, value.getLatitude());

                stmt.bindDouble(12, value.getLongitude());

                stmt.bindLong(13, value.getId());

                if (value.getSort() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getSort());
                }

                // The local id is the 15th value, matching the nullif placeholder.
                stmt.bindLong(15, value.getLocalId());
            }
        };
        // Deletes by local_id alone; no other field of the entity is read.
        this.__deletionAdapterOfFOSGeofenceJobEvent = new EntityDeletionOrUpdateAdapter<FOSGeofenceJobEvent>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `JobEventGeofences` WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSGeofenceJobEvent value) {
                stmt.bindLong(1, value.getLocalId());
            }
        };
        this.__updateAdapterOfFOSGeofenceJobEvent = new EntityDeletionOrUpdateAdapter<FOSGeofenceJobEvent>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column of the row whose local_id matches, including local_id
                // itself; a constraint conflict aborts with an exception.
                return "UPDATE OR ABORT `JobEventGeofences` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`type` = ?,`radius_id` = ?,`distance` = ?,`job_id` = ?,`job_history_id` = ?,`job_offer_id` = ?,`choice_item_id` = ?,`event_time` = ?,`lat` = ?,`longitude` = ?,`id` = ?,`sort` = ?,`local_id` = ? WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FOSGeofenceJobEvent value) {
                // Binds the same values in the same order as the insert, then adds the key for
                // WHERE.
                stmt.bindLong(1, value.isSend ? 1L : 0L);

                stmt.bindLong(2, value.doNotSaveInDatabase ? 1L : 0L);

                stmt.bindLong(3, value.type);

                stmt.bindLong(4, value.getRadiusId());

                stmt.bindDouble(5, value.getDistance());

                if (value.getJobId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getJobId());
                }

                if (value.getJobHistoryId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getJobHistoryId());
                }

                if (value.getJobOfferId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getJobOfferId());
                }

                if (value.getChoiceItemId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getChoiceItemId());
                }

                if (value.getEventTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getEventTime());
                }

                stmt.bindDouble(11, value.getLatitude());

                stmt.bindDouble(12, value.getLongitude());

                stmt.bindLong(13, value.getId());

                if (value.getSort() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getSort());
                }

                // Binds the new local_id column value; since it comes from the same getter as the
                // WHERE value below, the key never changes.
                stmt.bindLong(15, value.getLocalId());

                // Selects the row to update; if no row has this local id, nothing is written.
                stmt.bindLong(16, value.getLocalId());
            }
        };
    }

    @Override
    public long insert(FOSGeofenceJobEvent object) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The insert, the success mark and endTransaction in finally form the pattern every write
        // method uses: if the insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
            // Returns the rowid of the inserted row.
            long _result = __insertionAdapterOfFOSGeofenceJobEvent.insertAndReturnId(object);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insert(FOSGeofenceJobEvent... object) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction. If, say, the third of five rows conflicts, the
            // exception skips setTransactionSuccessful and the first two rows are rolled back too.
            long[] _result = __insertionAdapterOfFOSGeofenceJobEvent.insertAndReturnIdsArray(object);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(List<FOSGeofenceJobEvent> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as the varargs form; the returned ids follow the list's order.
            long[] _result = __insertionAdapterOfFOSGeofenceJobEvent.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FOSGeofenceJobEvent object) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter returns the number of deleted rows, but this method drops it.
            __deletionAdapterOfFOSGeofenceJobEvent.handle(object);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FOSGeofenceJobEvent... object) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each given entity by its local id within the one transaction.
            __deletionAdapterOfFOSGeofenceJobEvent.handleMultiple(object);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(FOSGeofenceJobEvent object) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Counts updated rows: 1 when a row with the entity's local id exists, 0 otherwise.
            int _total = 0;
            _total += __updateAdapterOfFOSGeofenceJobEvent.handle(object);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public FOSGeofenceJobEvent executeRawQueryOneRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // Runs the caller's query as given, outside a transaction; the cursor is closed in finally
        // even if mapping throws.
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            FOSGeofenceJobEvent _result = null;
            // Only the first row is mapped; null is returned when the query yields no rows, and
            // further rows are ignored.
            if(cursor.moveToFirst()) {
                _result = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobEventsGeofenceFOSGeofenceJobEvent(cursor);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<FOSGeofenceJobEvent> executeRawQueryManyRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Sized to the row count; a query with no rows gives an empty list, never null.
            List<FOSGeofenceJobEvent> _result = new ArrayList<FOSGeofenceJobEvent>(cursor.getCount());
            while(cursor.moveToNext()) {
                FOSGeofenceJobEvent _item = __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobEventsGeofenceFOSGeofenceJobEvent(cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    // Empty because every column maps to a primitive or to a boxed number or boolean, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Finds each column by name, so a raw query may select any subset of columns. A column the
    // cursor lacks yields -1, and its field keeps whatever the no-argument constructor set. For
    // example, SELECT local_id, distance FROM JobEventGeofences sets only those two fields.
    private FOSGeofenceJobEvent __entityCursorConverter_comFosBfantasticAppApplicationDbModelsJobEventsGeofenceFOSGeofenceJobEvent(
            Cursor cursor) {
        // The index lookups run again for every row, since each row calls this converter anew.
        final int _cursorIndexOfIsSend = cursor.getColumnIndex("is_send");
        final int _cursorIndexOfDoNotSaveInDatabase = cursor.getColumnIndex("doNotSaveInDatabase");
        final int _cursorIndexOfType = cursor.getColumnIndex("type");
        final int _cursorIndexOfRadiusId = cursor.getColumnIndex("radius_id");
        final int _cursorIndexOfDistance = cursor.getColumnIndex("distance");
        final int _cursorIndexOfJobId = cursor.getColumnIndex("job_id");
        final int _cursorIndexOfJobHistoryId = cursor.getColumnIndex("job_history_id");
        final int _cursorIndexOfJobOfferId = cursor.getColumnIndex("job_offer_id");
        final int _cursorIndexOfChoiceItemId = cursor.getColumnIndex("choice_item_id");
        final int _cursorIndexOfEventTime = cursor.getColumnIndex("event_time");
        final int _cursorIndexOfLatitude = cursor.getColumnIndex("lat");
        final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
        final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
        FOSGeofenceJobEvent entity = new FOSGeofenceJobEvent();
        if (_cursorIndexOfIsSend != -1) {
            final boolean _isSend;
            // Any nonzero integer reads as true, mirroring the 1 or 0 written by the adapters.
            _isSend = cursor.getInt(_cursorIndexOfIsSend) != 0;
            entity.isSend = _isSend;
        }
        if (_cursorIndexOfDoNotSaveInDatabase != -1) {
            final boolean _doNotSaveInDatabase;
            _doNotSaveInDatabase = cursor.getInt(_cursorIndexOfDoNotSaveInDatabase) != 0;
            entity.doNotSaveInDatabase = _doNotSaveInDatabase;
        }
        if (_cursorIndexOfType != -1) {
            final int _type;
            _type = cursor.getInt(_cursorIndexOfType);
            entity.type = _type;
        }
        if (_cursorIndexOfRadiusId != -1) {
            final int _radiusId;
            _radiusId = cursor.getInt(_cursorIndexOfRadiusId);
            entity.setRadiusId(_radiusId);
        }
        if (_cursorIndexOfDistance != -1) {
            final float _distance;
            // Read as float, matching the float field that the adapters bound as double.
            _distance = cursor.getFloat(_cursorIndexOfDistance);
            entity.setDistance(_distance);
        }
        if (_cursorIndexOfJobId != -1) {
            final Long _jobId;
            // Checks isNull first so that SQL NULL becomes a null Long; getLong alone cannot
            // report NULL.
            if (cursor.isNull(_cursorIndexOfJobId)) {
                _jobId = null;
            } else {
                _jobId = cursor.getLong(_cursorIndexOfJobId);
            }
            entity.setJobId(_jobId);
        }
        if (_cursorIndexOfJobHistoryId != -1) {
            final Long _jobHistoryId;
            if (cursor.isNull(_cursorIndexOfJobHistoryId)) {
                _jobHistoryId = null;
            } else {
                _jobHistoryId = cursor.getLong(_cursorIndexOfJobHistoryId);
            }
            entity.setJobHistoryId(_jobHistoryId);
        }
        if (_cursorIndexOfJobOfferId != -1) {
            final Long _jobOfferId;
            if (cursor.isNull(_cursorIndexOfJobOfferId)) {
                _jobOfferId = null;
            } else {
                _jobOfferId = cursor.getLong(_cursorIndexOfJobOfferId);
            }
            entity.setJobOfferId(_jobOfferId);
        }
        if (_cursorIndexOfChoiceItemId != -1) {
            final Long _choiceItemId;
            if (cursor.isNull(_cursorIndexOfChoiceItemId)) {
                _choiceItemId = null;
            } else {
                _choiceItemId = cursor.getLong(_cursorIndexOfChoiceItemId);
            }
            entity.setChoiceItemId(_choiceItemId);
        }
        if (_cursorIndexOfEventTime != -1) {
            final Long _eventTime;
            if (cursor.isNull(_cursorIndexOfEventTime)) {
                _eventTime = null;
            } else {
                _eventTime = cursor.getLong(_cursorIndexOfEventTime);
            }
            entity.setEventTime(_eventTime);
        }
        // Latitude and longitude are read directly into primitive doubles with no null check.
        if (_cursorIndexOfLatitude != -1) {
            final double _latitude;
            _latitude = cursor.getDouble(_cursorIndexOfLatitude);
            entity.setLatitude(_latitude);
        }
        if (_cursorIndexOfLongitude != -1) {
            final double _longitude;
            _longitude = cursor.getDouble(_cursorIndexOfLongitude);
            entity.setLongitude(_longitude);
        }
        if (_cursorIndexOfId != -1) {
            // Read as int, though the adapters bind it with bindLong.
            final int _id;
            _id = cursor.getInt(_cursorIndexOfId);
            entity.setId(_id);
        }
        if (_cursorIndexOfSort != -1) {
            final Integer _sort;
            // sort is a nullable Integer, so NULL is kept as null, just like the Long fields.
            if (cursor.isNull(_cursorIndexOfSort)) {
                _sort = null;
            } else {
                _sort = cursor.getInt(_cursorIndexOfSort);
            }
            entity.setSort(_sort);
        }
        if (_cursorIndexOfLocalId != -1) {
            final long _localId;
            // Local id is read as a long with no null check.
            _localId = cursor.getLong(_cursorIndexOfLocalId);
            entity.setLocalId(_localId);
        }
        // Returns a fresh entity per row; executeRawQueryManyRow adds each one to its list.
        return entity;
    }
}
