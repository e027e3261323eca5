/*
 * Gson model of one rating, filled from the JSON keys client_name, rate and comment; getPath
 * returns the fixed resource path "ratings".
 */
package com.daltavia.bfantastic.app.application.models.ratings;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A client's rating of a job: stars (1 to 5), an optional comment and the client's name.
 */
public class FOSRating extends FOSBaseResourceModel {

    @Expose
    @SerializedName("client_name")
    private String clientName;

    @Expose
    @SerializedName("rate")
    private int rate;

    @Expose
    @SerializedName("comment")
    private String comment;

    public String getClientName() {
        return clientName;
    }

    public int getRate() {
        return rate;
    }

    public String getComment() {
        return comment;
    }

    /**
     * An empty comment counts the same as a missing one, so both give false.
     */
    public boolean hasComment() {
        return comment != null && !comment.isEmpty();
    }

    @Override
    public String getPath() {
        return "ratings";
    }
}
