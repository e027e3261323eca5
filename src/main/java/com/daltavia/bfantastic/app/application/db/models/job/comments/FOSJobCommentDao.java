/*
 * Room DAO for JobComments: inherits the base model operations and adds a lookup of every comment
 * row with a given job_id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.comments;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobCommentDao extends FOSBaseDatabaseModelDao<FOSJobComment> {

    @Query("SELECT * FROM " + FOSJobComment.TABLE_NAME + " WHERE job_id = (:job_id)")
    List<FOSJobComment> getAllByJobId(long job_id);
}
