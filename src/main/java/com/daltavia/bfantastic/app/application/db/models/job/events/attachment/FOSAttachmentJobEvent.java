/*
 * Describes an attachment belonging to a job event. The fields marked @Expose map to the JSON keys
 * named in their @SerializedName, while the local path, capture source and the two flags carry no
 * @Expose. The mime type drives classification: isImage and isVideo test its prefix, isPdf tests
 * one exact value, and getAttachmentMediaType combines these into one AttachmentMediaType. getPath
 * overrides FOSJobEvent to name the attachments path.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.attachment;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSAttachmentJobEvent extends FOSJobEvent {

    public enum AttachmentType {
        AddPhoto, Attachment;

        /**
         * Returns the ordinal, so AddPhoto is 0 and Attachment is 1; reordering or inserting
         * constants changes the numbers callers receive.
         */
        public int getType() {
            return ordinal();
        }
    }

    public enum AttachmentMediaType {
        Image, Video, PDF, Unknown
    }

    @Expose
    @SerializedName("app_token")
    private String appToken;

    @Expose
    @SerializedName("thumbnailURL")
    private String thumbnailURL;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("mime_type")
    private String mimeType;

    @Expose
    @SerializedName("note")
    private String note;

    private String localPath;

    /**
     * Meant to hold one of the FOSAttachmentJobEventSource values, but only the setter's parameter
     * carries that annotation; the field itself defaults to 0, which equals CAMERA.
     */
    private int source;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    /**
     * True only for a non-null, non-empty token; the other has-methods below apply the same test
     * to their own field.
     */
    public boolean hasAppToken() {
        return !TextUtils.isEmpty(appToken);
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public boolean hasThumbnailURL() {
        return !TextUtils.isEmpty(getThumbnailURL());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(getUrl());
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean hasNote() {
        return !TextUtils.isEmpty(getNote());
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean hasLocalPath() {
        return !TextUtils.isEmpty(getLocalPath());
    }

    // if this attachment should be send be only wifi

    private boolean sendOverWiFi = false;

    public boolean isSendOverWiFi() {
        return sendOverWiFi;
    }

    public void setSendOverWiFi(boolean sendOverWiFi) {
        this.sendOverWiFi = sendOverWiFi;
    }

    // if in this attachment for current JobEvent this button should be hide

    private boolean hideButtonEnabled = false;

    public boolean isHideButtonEnabled() {
        return hideButtonEnabled;
    }

    public void setHideButtonEnabled(boolean enabled) {
        this.hideButtonEnabled = enabled;
    }

    public int getSource() {
        return source;
    }

    public void setSource(@FOSAttachmentJobEventSource int source) {
        this.source = source;
    }

    /**
     * Case-sensitive prefix test: "video/mp4" gives true, while "Video/mp4" and a null mime type
     * give false.
     */
    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isMedia() {
        return isImage() || isVideo();
    }

    public boolean isPdf() {
        // Only the exact string "application/pdf" counts; the same value with parameters appended
        // does not.
        return mimeType != null && mimeType.equals("application/pdf");
    }

    /**
     * Tests image, then video, then PDF. For example, "image/png" gives Image, "application/pdf"
     * gives PDF, and null or "text/plain" gives Unknown.
     */
    public AttachmentMediaType getAttachmentMediaType() {
        if (isImage()) {
            return AttachmentMediaType.Image;
        }

        if (isVideo()) {
            return AttachmentMediaType.Video;
        }

        if (isPdf()) {
            return AttachmentMediaType.PDF;
        }

        return AttachmentMediaType.Unknown;
    }

    @Override
    public String getPath() {
        return "attachments";
    }

}
