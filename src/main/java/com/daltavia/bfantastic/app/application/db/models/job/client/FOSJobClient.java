/*
 * A Room entity for the JobClients table that Gson also reads and writes. The two channel flags
 * and the name are stored as columns. The contacts list comes from JSON under "contacts", but
 * @Ignore keeps it out of the table. When the list is null or empty, the getter loads it through
 * FOSCacheManager's data manager, keyed by this client's local id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.client;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(tableName = FOSJobClient.TABLE_NAME)
public class FOSJobClient extends FOSJobChildModel {

    public static final String TABLE_NAME = "JobClients";

    /**
     * FOSJobClientDao_Impl stores this as 1 or 0 in stop_sms_channel and reads any non-zero value
     * back as true.
     */
    @Expose
    @SerializedName("stop_sms_channel")
    private boolean stopSMSChannel;

    @Expose
    @SerializedName("stop_phone_channel")
    private boolean stopPhoneChannel;

    @Expose
    private String name;

    /**
     * A client read from JobClients starts with this null, because the column does not exist.
     * getClientContacts fills it on first use.
     */
    @Expose
    @SerializedName("contacts")
    @Ignore
    private List<FOSJobClientContact> clientContacts;

    public boolean isStopSMSChannel() {
        return stopSMSChannel;
    }

    public void setStopSMSChannel(boolean stopSMSChannel) {
        this.stopSMSChannel = stopSMSChannel;
    }

    public boolean isStopPhoneChannel() {
        return stopPhoneChannel;
    }

    public void setStopPhoneChannel(boolean stopPhoneChannel) {
        this.stopPhoneChannel = stopPhoneChannel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gives false for both null and "", so a name of "" counts as no name.
     */
    public boolean hasName() {
        return !TextUtils.isEmpty(getName());
    }

    // Loads the contacts stored for this client when none are set yet.
    public List<FOSJobClientContact> getClientContacts() {
        // An empty list counts the same as null. So a client with no contacts repeats the lookup
        // on every call, and each result replaces the field.
        if (clientContacts == null || clientContacts.isEmpty())
            clientContacts = FOSCacheManager.getInstance().getDataManager().getJobClientContacts(getLocalId());
        return clientContacts;
    }

    public void setClientContacts(List<FOSJobClientContact> clientContacts) {
        this.clientContacts = clientContacts;
    }

    /**
     * This goes through getClientContacts, so calling it can trigger the stored-contacts lookup as
     * a side effect.
     */
    public boolean hasClientContacts() {
        return !ListUtils.isEmpty(getClientContacts());
    }
}
