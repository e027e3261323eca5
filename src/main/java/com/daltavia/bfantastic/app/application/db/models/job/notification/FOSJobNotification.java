package com.daltavia.bfantastic.app.application.db.models.job.notification;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;

/**
 * A local notice about a change of a job (time, address, ...). job_id holds the job's server id,
 * not a local row id, so the notices outlive the job rows that each download replaces.
 */
@Entity(tableName = FOSJobNotification.TABLE_NAME)
public class FOSJobNotification extends FOSBaseServerModel {

    public static final String TABLE_NAME = "JobNotifications";

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "message")
    private String message;

    @ColumnInfo(name = "job_id")
    private Long jobId;

    @ColumnInfo(name = "job_history_id")
    private Long jobHistoryId;

    @ColumnInfo(name = "job_offer_id")
    private Long jobOfferId;

    public FOSJobNotification() {
        super();
    }

    @Ignore
    public FOSJobNotification(int type, int jobId, String title, String message) {
        super();
        this.type = type;
        this.jobId = (long) jobId;
        this.title = title;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
