/*
 * Room row in Banners that Gson also fills from server JSON, each exposed field mapping one JSON
 * key to a column of the same name. The payload is the one exposed field kept out of the table, so
 * a banner read from the database starts with a null payload and getPayload fetches it through the
 * base class's getChildObject. getPath gives the base class the string "banners".
 */
package com.daltavia.bfantastic.app.application.db.models.banner;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A banner shown on the home screen (e.g. the daily checklist). expires_at is in server seconds;
 * filled_at is set on the device once the banner's checklist was sent. The payload is a child row
 * in BannerPayloads.
 */
@Entity(tableName = FOSBanner.TABLE_NAME)
public class FOSBanner extends FOSBaseServerModel {

    public static final String TABLE_NAME = "Banners";

    @Expose
    @SerializedName("title")
    @ColumnInfo(name = "title")
    private String title;

    @Expose
    @SerializedName("description")
    @ColumnInfo(name = "description")
    private String description;

    @Expose
    @SerializedName("image_url")
    @ColumnInfo(name = "image_url")
    private String imageUrl;

    /**
     * Boxed, so a missing or null expires_at stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("expires_at")
    @ColumnInfo(name = "expires_at")
    private Integer expiresAt;

    @Expose
    @SerializedName("background_color")
    @ColumnInfo(name = "background_color")
    private String backgroundColor;

    @Expose
    @SerializedName("deep_link")
    @ColumnInfo(name = "deep_link")
    private String deepLink;

    @Expose
    @SerializedName("link")
    @ColumnInfo(name = "link")
    private String link;

    /**
     * Boxed, so a banner with no fill time keeps null in both the JSON and the column rather than
     * 0.
     */
    @Expose
    @SerializedName("filled_at")
    @ColumnInfo(name = "filled_at")
    private Long filledAt;

    @Expose
    @SerializedName("payload")
    @Ignore
    private FOSBannerPayload payload;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Integer expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Long getFilledAt() {
        return filledAt;
    }

    public void setFilledAt(Long filledAt) {
        this.filledAt = filledAt;
    }

    /**
     * Loads the stored payload on first access and keeps it.
     */
    public FOSBannerPayload getPayload() {
        // A null result from getChildObject is not kept, so each later call asks again until a
        // payload exists; setPayload(null) likewise forces a fresh load on the next call.
        if (payload == null)
            payload = getChildObject(FOSBannerPayload.class);
        return payload;
    }

    public void setPayload(FOSBannerPayload payload) {
        this.payload = payload;
    }

    @Override
    public String getPath() {
        return "banners";
    }
}
