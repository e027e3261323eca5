/*
 * A decline request for one job whose body carries the reason id and comment, while the target
 * path is built from the job. The base constructor stamps the event time and posts the created
 * callback to the main thread, so values set right after construction are in place when the
 * listener runs.
 */
package com.daltavia.bfantastic.app.application.models.actions;

import com.daltavia.bfantastic.app.application.config.constants.FOSNetworkConstants;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declines a job with the chosen reason and an optional comment, sent to the job's decline path.
 */
public class FOSDeclineAction extends FOSBaseAction {

    @SerializedName("reason_id")
    @Expose
    private Integer reasonId;

    @SerializedName("comment")
    @Expose
    private String comment;

    private FOSJob job;

    public FOSDeclineAction(FOSJob job, OnActionCreatedListener listener) {
        super(listener);
        // Assigned after super, but the posted callback runs later, so the job is already set when
        // the listener reads the path.
        this.job = job;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String getActionPath() {
        return FOSNetworkConstants.getDeclinePathForResource(job);
    }
}
