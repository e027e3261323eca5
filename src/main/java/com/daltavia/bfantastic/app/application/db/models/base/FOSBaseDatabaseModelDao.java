package com.daltavia.bfantastic.app.application.db.models.base;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * Generic Room DAO. REPLACE inserts overwrite any row with the same local_id. The raw-query
 * methods map result rows to T, so their queries must select from T's table.
 */
public interface FOSBaseDatabaseModelDao<T extends FOSBaseDatabaseModel> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(T... item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<T> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T item);

    @Update
    int update(T item);

    @Delete
    void delete(T... item);

    @Delete
    void delete(T item);

    @RawQuery
    T executeRawQueryOneRow(SupportSQLiteQuery tSupportSQLiteQuery);

    @RawQuery
    List<T> executeRawQueryManyRow(SupportSQLiteQuery query);
}
