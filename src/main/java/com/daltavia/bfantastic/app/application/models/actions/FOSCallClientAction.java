/*
 * Builds the request body for calling a job's client. The reason id and the contact's id and type
 * are exposed to Gson. The job is held only so that getActionPath can derive the endpoint from it.
 */
package com.daltavia.bfantastic.app.application.models.actions;

import com.daltavia.bfantastic.app.application.config.constants.FOSNetworkConstants;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSCallClientAction extends FOSBaseSerializableAction {
    @SerializedName("call_client_reason_id")
    @Expose
    private Integer callClientReasonId;
    @SerializedName("client_contact_id")
    @Expose
    private int clientContactId;
    @SerializedName("client_contact_type")
    @Expose
    private int clientContactType;

    private FOSJob job;

    public FOSCallClientAction(FOSJob job, Integer callClientReasonId, int clientContactId, int clientContactType) {
        this.job = job;
        this.callClientReasonId = callClientReasonId;
        this.clientContactId = clientContactId;
        this.clientContactType = clientContactType;
    }

    @Override
    public String getActionPath() {
        return FOSNetworkConstants.getCallClientPathForResource(job);
    }
}
