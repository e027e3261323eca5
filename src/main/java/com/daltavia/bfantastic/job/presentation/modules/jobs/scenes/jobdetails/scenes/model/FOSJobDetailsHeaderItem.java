/*
 * A job details header row that carries a whole job. Unlike the comment, title and property rows,
 * the caller chooses its kind, so this class serves whichever kind is passed in.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;

public class FOSJobDetailsHeaderItem extends FOSBaseJobDetailsItem {

    public static FOSJobDetailsHeaderItem newInstance(FOSJobDetailsType jobDetailsType, FOSJob job) {
        return new FOSJobDetailsHeaderItem(jobDetailsType, job);
    }

    private FOSJob job;

    public FOSJobDetailsHeaderItem(FOSJobDetailsType jobDetailsType, FOSJob job) {
        this.jobDetailsType = jobDetailsType;
        this.job = job;
    }

    public FOSJob getJob() {
        return job;
    }

    public void setJob(FOSJob job) {
        this.job = job;
    }

    /**
     * True once a job is set; the job may be null from the constructor or setJob, so check this
     * before reading fields of getJob().
     */
    public boolean hasJob() {
        return getJob() != null;
    }
}
