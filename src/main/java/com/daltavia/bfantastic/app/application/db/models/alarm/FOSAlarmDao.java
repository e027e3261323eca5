/*
 * Declares the Alarms table queries: single-row lookups by local_id or by type and job_id, a list
 * lookup by type, and a bulk delete by type and job_id. Inserts, updates and deletes are inherited
 * from FOSBaseDatabaseModelDao.
 */
package com.daltavia.bfantastic.app.application.db.models.alarm;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSAlarmDao extends FOSBaseDatabaseModelDao<FOSAlarm> {

    /**
     * Deletes every matching row, not only the first.
     */
    @Query("DELETE FROM Alarms WHERE type = (?) AND job_id = (?)")
    void deleteAlarms(int type, int job_id);

    @Query("SELECT * FROM Alarms WHERE local_id = (?) LIMIT 1")
    FOSAlarm getAlarmById(final long local_id);

    @Query("SELECT * FROM Alarms WHERE type = (?)")
    List<FOSAlarm> getAlarmsByType(final int type);

    /**
     * LIMIT 1 returns the first match, or null when there is none, even if several alarms share
     * the type and job.
     */
    @Query("SELECT * FROM Alarms WHERE type = (?) AND job_id = (?) LIMIT 1")
    FOSAlarm getAlarm(final int type, final int jobId);

}
