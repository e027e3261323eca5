/*
 * Holds the session id and its two epoch-second times, filled from server JSON or through the
 * setters. The session's lifetime is the difference of the two times.
 */
package com.daltavia.bfantastic.app.application.models.login;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The session the server gives on login. Both times are epoch seconds.
 */
public class FOSSession extends FOSBaseSerializableModel {

    @Expose
    @SerializedName("sid")
    private String sid;

    /**
     * A primitive long, so a missing value reads as 0, not null.
     */
    @Expose
    @SerializedName("create_time")
    private long createTime;

    @Expose
    @SerializedName("expire_time")
    private long expireTime;

    /**
     * A no-argument constructor lets the JSON reader create instances before filling the fields.
     */
    public FOSSession() {
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        // Epoch seconds, so compare with the current time divided by 1000. Example: create 1000
        // and expire 4600 give a session of 3600 s, one hour.
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
