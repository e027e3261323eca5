/*
 * Builds a message-sending request for a job. A template id and its variable values are set after
 * construction and exposed to Gson. The job only decides which send-message endpoint the action
 * targets.
 */
package com.daltavia.bfantastic.app.application.models.actions;

import com.daltavia.bfantastic.app.application.config.constants.FOSNetworkConstants;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplateVar;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSSMSAction extends FOSBaseAction {
    @SerializedName("vars")
    @Expose
    private List<FOSJobMessageTemplateVar> vars;
    @SerializedName("message_template_id")
    @Expose
    private int messageTemplateId;

    /**
     * Left unexposed, so the job is never part of the body; getActionPath reads it.
     */
    private FOSJob job;

    public FOSSMSAction(FOSJob job, OnActionCreatedListener listener) {
        super(listener);
        this.job = job;
    }

    public void setMessageTemplateId(int messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public void setVars(List<FOSJobMessageTemplateVar> vars) {
        this.vars = vars;
    }

    @Override
    public String getActionPath() {
        return FOSNetworkConstants.getSendMessagePathForResource(job);
    }

}
