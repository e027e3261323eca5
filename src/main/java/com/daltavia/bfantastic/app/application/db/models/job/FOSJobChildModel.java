package com.daltavia.bfantastic.app.application.db.models.job;

import androidx.room.ColumnInfo;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;

/**
 * A row that belongs to a job, a history job or a job offer. save() of the parent fills the one
 * matching column with the parent's local id; the other two stay null.
 */
public abstract class FOSJobChildModel extends FOSBaseServerModel {

    @ParentId(parentClass = FOSJob.class, columnName = "job_id")
    @ColumnInfo(name = "job_id")
    private Long jobId;

    @ParentId(parentClass = FOSJobHistory.class, columnName = "job_history_id")
    @ColumnInfo(name = "job_history_id")
    private Long jobHistoryId;

    @ParentId(parentClass = FOSJobOffer.class, columnName = "job_offer_id")
    @ColumnInfo(name = "job_offer_id")
    private Long jobOfferId;

    public FOSJobChildModel() {
        super();
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Long getJobHistoryId() {
        return jobHistoryId;
    }

    public void setJobHistoryId(Long jobHistoryId) {
        this.jobHistoryId = jobHistoryId;
    }

    public Long getJobOfferId() {
        return jobOfferId;
    }

    public void setJobOfferId(Long jobOfferId) {
        this.jobOfferId = jobOfferId;
    }
}
