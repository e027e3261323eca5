/*
 * Room data access interface for checklist choice items that adds a lookup by parent choice to the
 * shared base DAO operations.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

/**
 * Checklist Choice Item Data Access Object
 */
@Dao
public interface FOSJobChecklistChoiceItemDao extends FOSBaseDatabaseModelDao<FOSJobChecklistChoiceItem> {
    /**
     * Returns every item whose checklist_choice_id matches, in no defined order.
     */
    @Query("SELECT * FROM JobChecklistChoiceItems WHERE checklist_choice_id = (:choiceId)")
    List<FOSJobChecklistChoiceItem> getAllByChoiceId(long choiceId);
}
