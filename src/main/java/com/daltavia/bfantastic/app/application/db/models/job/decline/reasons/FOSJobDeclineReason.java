package com.daltavia.bfantastic.app.application.db.models.job.decline.reasons;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reason the worker can give for declining a job.
 */
public class FOSJobDeclineReason extends FOSBaseResourceModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName(value = "require_comment", alternate = "requires_comment")
    @Expose
    private boolean requireComment;

    @SerializedName("success_message")
    @Expose
    private String successMessage;

    public String getName() {
        return name;
    }

    public boolean isRequireComment() {
        return requireComment;
    }

    public String getSuccessMessage() {
        return successMessage;
    }
}
