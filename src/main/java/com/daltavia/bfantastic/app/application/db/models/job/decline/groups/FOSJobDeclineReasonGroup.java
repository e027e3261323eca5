package com.daltavia.bfantastic.app.application.db.models.job.decline.groups;

import com.daltavia.bfantastic.app.application.db.models.job.decline.reasons.FOSJobDeclineReason;
import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of decline reasons, read from a job's decline_reason_groups.
 */
public class FOSJobDeclineReasonGroup extends FOSBaseResourceModel {

    private static final String API_PATH = "decline_reason_groups";

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("decline_reasons")
    @Expose
    private List<FOSJobDeclineReason> declineReasons;

    public String getTitle() {
        return title;
    }

    public List<FOSJobDeclineReason> getDeclineReasons() {
        return declineReasons != null ? declineReasons : new ArrayList<>();
    }

    @Override
    public String getPath() {
        return API_PATH;
    }
}
