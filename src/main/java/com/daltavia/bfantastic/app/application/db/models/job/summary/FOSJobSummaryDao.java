/*
 * Data access for stored job summaries, adding a lookup of the summary by its job's id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.summary;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

public interface FOSJobSummaryDao extends FOSBaseDatabaseModelDao<FOSJobSummary>
{
    FOSJobSummary getByJobId(long jobId);

}
