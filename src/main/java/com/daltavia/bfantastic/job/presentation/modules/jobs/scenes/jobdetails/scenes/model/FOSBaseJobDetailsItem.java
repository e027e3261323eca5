/*
 * Base type for rows of a job details list, holding only the row kind, which each subclass sets in
 * its constructor so an adapter can tell rows apart.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model;

import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;

public class FOSBaseJobDetailsItem {
    protected FOSJobDetailsType jobDetailsType;

    public FOSJobDetailsType getJobDetailsType() {
        return jobDetailsType;
    }

    public void setJobDetailsType(FOSJobDetailsType jobDetailsType) {
        this.jobDetailsType = jobDetailsType;
    }
}
