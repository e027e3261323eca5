/*
 * Job event carrying a job's closing summary, a free-text comment and the money collected. It
 * builds from a job through FOSJobEvent's constructor and narrows the inherited readiness check. A
 * summary counts as ready only once an amount is recorded and, when its parent is a job, that job
 * is finished.
 */
package com.daltavia.bfantastic.app.application.db.models.job.summary;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSJobSummary extends FOSJobEvent
{
    public static final String TABLE_NAME = "JobSummaries";

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("money_collected")
    @Expose
    private Double moneyCollected;

    public FOSJobSummary()
    {
        super();
    }

    public FOSJobSummary(FOSJob job) {
        super(job);
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public Double getMoneyCollected()
    {
        return moneyCollected;
    }

    public void setMoneyCollected(Double moneyCollected)
    {
        this.moneyCollected = moneyCollected;
    }

    /**
     * Only null counts as missing; a recorded 0.0 still counts as collected.
     */
    public boolean hasMoneyCollected()
    {
        return getMoneyCollected() != null;
    }

    @Override
    public boolean isReadyToSent() {
        FOSBaseServerModel parent = (FOSBaseServerModel) getParent();
        // Starts true, so a parent that is null or not a FOSJob does not block sending.
        boolean jobFinished = true;

        if(parent instanceof FOSJob)
            jobFinished = FOSJobHelper.isFinished((FOSJob) parent);

        // Example: base ready, moneyCollected 0.0 and parent job not finished gives false; once
        // the job is finished it gives true.
        return super.isReadyToSent() && hasMoneyCollected() && jobFinished;
    }

    @Override
    public String getPath()
    {
        return "summary";
    }
}
