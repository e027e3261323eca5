/*
 * Declares Room access to job address rows: the base operations inherited from
 * FOSBaseDatabaseModelDao, plus a lookup of every address for one job.
 */
package com.daltavia.bfantastic.app.application.db.models.job.addresses;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobAddressDao extends FOSBaseDatabaseModelDao<FOSJobAddress> {

    @Query("SELECT * FROM JobAddresses WHERE job_id = (:jobId)")
    List<FOSJobAddress> getAllByJobId(long jobId);
}
