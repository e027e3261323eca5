/*
 * Gson result of a file upload, filled from the token and url keys; hasToken tells a real token
 * from a missing one.
 */
package com.daltavia.bfantastic.app.application.net.model.result;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of upload_file: the token the server gave the file and its URL.
 */
public class FOSUploadFile extends FOSBaseSerializableModel {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("url")
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either gives false.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }
}
