/*
 * Data-access contract for FOSJobChecklist rows: inherits the base DAO operations and adds a
 * lookup by job id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSJobChecklistDao extends FOSBaseDatabaseModelDao<FOSJobChecklist> {

    List<FOSJobChecklist> getAllByJobId(long jobId);
}
