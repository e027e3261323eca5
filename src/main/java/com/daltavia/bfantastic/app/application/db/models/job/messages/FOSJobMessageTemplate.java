package com.daltavia.bfantastic.app.application.db.models.job.messages;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A text message the worker can send to the client; kept as JSON in the job's row.
 */
public class FOSJobMessageTemplate extends FOSBaseSerializableModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("destination_option_title")
    @Expose
    private String destinationOptionTitle;

    @SerializedName("vars")
    @Expose
    private List<FOSJobMessageTemplateVar> vars;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasDestination() {
        return destinationOptionTitle != null && !destinationOptionTitle.isEmpty();
    }

    public String getDestinationOptionTitle() {
        return destinationOptionTitle;
    }

    public boolean hasVars() {
        return vars != null && !vars.isEmpty();
    }

    public List<FOSJobMessageTemplateVar> getVars() {
        return vars;
    }
}
