/*
 * Declares data access for arrival time frame job events, using only the shared base operations.
 */
package com.daltavia.bfantastic.app.application.db.models.job.arrival.event;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

public interface FOSArrivalTimeFrameJobEventDao extends FOSBaseDatabaseModelDao<FOSArrivalTimeFrameJobEvent> {

}
