package com.daltavia.bfantastic.app.application.db.models.job.contact;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobContactDao extends FOSBaseDatabaseModelDao<FOSJobContact> {

    @Query("SELECT * FROM " + FOSJobContact.TABLE_NAME + " WHERE job_id = (:jobId)")
    List<FOSJobContact> getAllByJobId(long jobId);
}
