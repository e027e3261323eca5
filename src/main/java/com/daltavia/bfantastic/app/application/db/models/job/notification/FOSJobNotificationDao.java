/*
 * Declares the Room queries for the JobNotifications table: reading every row, deleting all rows,
 * deleting one row by local_id, and deleting the rows of one or several job ids. Model insert,
 * update and delete come from the inherited base interface.
 */
package com.daltavia.bfantastic.app.application.db.models.job.notification;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobNotificationDao extends FOSBaseDatabaseModelDao<FOSJobNotification> {

    @Query("SELECT * FROM JobNotifications")
    List<FOSJobNotification> getAll();

    @Query("DELETE FROM JobNotifications")
    void deleteAll();

    @Query("DELETE FROM JobNotifications WHERE local_id = (:localId)")
    void deleteByLocalId(long localId);

    @Query("DELETE FROM JobNotifications WHERE job_id = (:jobId)")
    void deleteByJobId(long jobId);

    @Query("DELETE FROM JobNotifications WHERE job_id IN (:jobIds)")
    void deleteByJobIds(int[] jobIds);
}
