/*
 * Declares the database operations for stored jobs on top of the shared base DAO: clearing all
 * rows, updating a job's valid-to time, counting jobs valid only before a timestamp, and looking
 * jobs up by id, time or required-summary value.
 */
package com.daltavia.bfantastic.app.application.db.models.job;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSJobDao extends FOSBaseDatabaseModelDao<FOSJob> {

    void deleteAll();

    void updateValidTo(int jobId, Long validTo);

    int getJobsCountWhereValidToIsBeforeTimestamp(long timestamp);

    List<FOSJob> getJobs();

    FOSJob getJobById(int id);

    FOSJob getNextJobForShowingArrivalTimeFramesWithAppTime(long currentAppTime, long secondsBeforeTravelTimeWarning);

    List<FOSJob> getJobsAfterITT(long currentAppTime);

    List<FOSJob> getJobsBetweenTime(long startTime, long endTime);

    List<FOSJob> getJobsByRequireSummary(int requireSummary);

    List<FOSJob> getJobsByRequireSummary(int[] requireSummary);

}
