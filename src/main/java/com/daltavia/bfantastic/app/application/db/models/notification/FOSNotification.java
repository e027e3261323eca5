package com.daltavia.bfantastic.app.application.db.models.notification;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An inbox message about a job, read from the payload of a push notification.
 */
@Entity(tableName = FOSNotification.TABLE_NAME)
public class FOSNotification extends FOSBaseDatabaseModel implements Translatable {

    public static final String TABLE_NAME = "Notifications";

    @Expose
    @SerializedName("job_id")
    @ColumnInfo(name = "job_id")
    private int jobId;

    @Expose
    @SerializedName("client_name")
    @ColumnInfo(name = "client_name")
    private String clientName;

    @Expose
    @SerializedName("postcode")
    @ColumnInfo(name = "postcode")
    private String postcode;

    @Expose
    @SerializedName("text")
    @ColumnInfo(name = "text")
    private String text;

    @Expose
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    private long createdAt;

    /**
     * The translation lives only in memory and is never written to the table.
     */
    @Ignore
    private String translatedText;

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getOriginText() {
        return text;
    }

    @Override
    public String getTranslatedText() {
        return translatedText;
    }

    @Override
    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

}
