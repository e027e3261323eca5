/*
 * Room row in JobClientContacts that Gson fills with info, value and type from JSON. Besides the
 * job links from FOSJobChildModel it carries client_id, which is not exposed, so it never comes
 * from or goes to the JSON and must be set on the device.
 */
package com.daltavia.bfantastic.app.application.db.models.job.client.contact;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A way to reach the client of a job (a phone number and what it is for). It hangs under the
 * client's local row through client_id.
 */
@Entity(tableName = FOSJobClientContact.TABLE_NAME)
public class FOSJobClientContact extends FOSJobChildModel {

    public static final String TABLE_NAME = "JobClientContacts";

    @Expose
    @SerializedName("info")
    @ColumnInfo(name = "info")
    private String info;

    @Expose
    @SerializedName("value")
    @ColumnInfo(name = "value")
    private String value;

    /**
     * A plain int with no constraint here; an absent JSON type gives 0.
     */
    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    private int type;

    @ParentId(parentClass = FOSJobClient.class, columnName = "client_id")
    @ColumnInfo(name = "client_id")
    private long clientId;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

}
