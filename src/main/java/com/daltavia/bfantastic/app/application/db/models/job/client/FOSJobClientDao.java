/*
 * A Room data-access interface for JobClients. It adds a lookup of a single client by job id to
 * the operations inherited from the base DAO.
 */
package com.daltavia.bfantastic.app.application.db.models.job.client;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSJobClientDao extends FOSBaseDatabaseModelDao<FOSJobClient> {

    @Query("SELECT * FROM " + FOSJobClient.TABLE_NAME + " WHERE job_id = (:jobId) LIMIT 1")
    FOSJobClient getByJobId(long jobId);
}
