/*
 * Inner message of an inbox push notification, built by FOSPushNotification from the payload's
 * "message" object. It holds the client name, postcode and text, each with a presence check.
 */
package com.daltavia.bfantastic.app.application.models.notifications;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSInboxMessagePayload extends FOSBaseSerializableModel {

    @SerializedName(value = "client_name") @Expose private String  clientName;

    @SerializedName(value = "postcode") @Expose private String  postcode;

    @SerializedName(value = "text") @Expose private String  text;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so each has-check is false for a missing or
     * zero-length value. Whitespace-only text still counts as present.
     */
    public boolean hasClientName() {
        return !TextUtils.isEmpty(this.clientName);
    }

    public String getPostcode() {
        return this.postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public boolean hasPostcode() {
        return !TextUtils.isEmpty(this.postcode);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(this.text);
    }

}
