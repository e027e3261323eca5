/*
 * Room data access interface for checklist choices that adds a lookup by parent checklist to the
 * shared base DAO operations.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

/**
 * Checklist Choice Data Access Object
 */
@Dao
public interface FOSJobChecklistChoiceDao extends FOSBaseDatabaseModelDao<FOSJobChecklistChoice> {
    /**
     * Returns every choice whose checklist_id matches, in no defined order.
     */
    @Query("SELECT * FROM JobChecklistChoices WHERE checklist_id = (:checklistId)")
    List<FOSJobChecklistChoice> getByChecklistId(long checklistId);
}
