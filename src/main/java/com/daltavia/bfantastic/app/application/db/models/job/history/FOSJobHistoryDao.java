/*
 * Declares, on top of the base DAO typed to FOSJobHistory, a list query and a deleteAll operation.
 */
package com.daltavia.bfantastic.app.application.db.models.job.history;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSJobHistoryDao extends FOSBaseDatabaseModelDao<FOSJobHistory> {

    List<FOSJobHistory> getHistoryJobs();

    void deleteAll();
}
