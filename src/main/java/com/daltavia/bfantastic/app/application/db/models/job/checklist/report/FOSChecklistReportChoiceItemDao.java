/*
 * Room queries for choice items: one item by local id, or every item that belongs to one checklist
 * report. Insert, update and delete come from FOSBaseDatabaseModelDao.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist.report;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSChecklistReportChoiceItemDao extends FOSBaseDatabaseModelDao<FOSChecklistReportChoiceItem> {

    @Query("SELECT * FROM JobEventChecklistReportChoiceItems WHERE local_id = (:localId) LIMIT 1")
    FOSChecklistReportChoiceItem getByLocalId(long localId);

    @Query("SELECT * FROM JobEventChecklistReportChoiceItems WHERE checklist_report_id = (:checklistReportId)")
    List<FOSChecklistReportChoiceItem> getByChecklistReportId(long checklistReportId);
}
