/*
 * Adds to the shared base DAO for FOSJobIcon one query that fetches the icons belonging to a given
 * job id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.icon;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSJobIconDao extends FOSBaseDatabaseModelDao<FOSJobIcon> {

    List<FOSJobIcon> getAllByJobId(long jobId);
}
