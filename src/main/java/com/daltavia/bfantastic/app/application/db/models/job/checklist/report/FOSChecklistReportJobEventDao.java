/*
 * Room queries for the checklist reports of a job: all of them, or the first one for a given
 * checklist id, which is null when none exists.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist.report;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSChecklistReportJobEventDao extends FOSBaseDatabaseModelDao<FOSChecklistReportJobEvent> {

    @Query("SELECT * FROM JobEventChecklistReports WHERE job_id = (:jobId)")
    List<FOSChecklistReportJobEvent> getChecklistReports(long jobId);

    @Query("SELECT * FROM JobEventChecklistReports WHERE job_id = (:jobId) AND checklist_id = (:checklistId) LIMIT 1")
    FOSChecklistReportJobEvent getChecklistReport(long jobId, int checklistId);
}
