/*
 * Holds a profile picture's upload token and URL, read from the JSON keys "token" and "url". It
 * has no Room annotations, so it is not a table of its own, and both fields stay null when their
 * keys are absent.
 */
package com.daltavia.bfantastic.app.application.db.models.profile.avatar;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile picture: the uploaded file's token and its URL (columns avatar_token, avatar_url).
 */
public class FOSProfileAvatar extends FOSBaseSerializableModel {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("url")
    @Expose
    private String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
