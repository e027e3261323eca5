/*
 * Room DAO for UserApplications, adding a one-row lookup to the insert, update, delete and
 * raw-query operations it inherits.
 */
package com.daltavia.bfantastic.app.application.db.models.user.application;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSUserApplicationDao extends FOSBaseDatabaseModelDao<FOSUserApplication> {

    /**
     * There is no ORDER BY, so when several rows exist, which one comes back is not fixed; the
     * result is null when the table is empty.
     */
    @Query("SELECT * FROM UserApplications LIMIT 1")
    FOSUserApplication getFirstUserApplication();

}
