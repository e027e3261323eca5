/*
 * Room DAO for JobPaymentMethods: on top of the inherited base operations, it lists every row,
 * finds one row for a job and clears the table.
 */
package com.daltavia.bfantastic.app.application.db.models.job.payment;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobPaymentMethodDao extends FOSBaseDatabaseModelDao<FOSJobPaymentMethod> {

    @Query("SELECT * FROM JobPaymentMethods")
    List<FOSJobPaymentMethod> getAll();

    /**
     * When several rows share a job_id, LIMIT 1 keeps only one, and no ORDER BY decides which.
     */
    @Query("SELECT * FROM JobPaymentMethods WHERE job_id = (:jobId) LIMIT 1")
    FOSJobPaymentMethod getByJobId(long jobId);

    @Query("DELETE FROM JobPaymentMethods")
    void deleteAll();
}
