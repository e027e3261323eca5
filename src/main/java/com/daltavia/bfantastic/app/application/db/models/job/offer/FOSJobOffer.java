/*
 * Describes a job offer that Room stores in the JobOffers table and that Gson maps to and from
 * JSON through the exposed fields. Of the fields declared here, only offerId is a Room column, and
 * it is the primary key. Expiry time, availability and status are marked @Ignore, so they live in
 * memory and JSON but are never written to the table. The other columns come from FOSJob, and
 * getPath returns the fixed value job_offers.
 */
package com.daltavia.bfantastic.app.application.db.models.job.offer;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = FOSJobOffer.TABLE_NAME)
public class FOSJobOffer extends FOSJob {

    public static final String TABLE_NAME = "JobOffers";

    public static final int STATUS_ACCEPT = 1;
    public static final int STATUS_DECLINE = 2;

    @PrimaryKey
    @SerializedName("offer_id")
    @Expose
    private int offerId;

    @Ignore
    @Expose
    @SerializedName("offer_expire_time")
    private long offerExpireTime;

    @Ignore
    @Expose
    @SerializedName("available")
    private boolean available;

    /**
     * No SerializedName is given, so Gson uses offerStatus as the JSON key; the value stays 10
     * until JSON or setOfferStatus replaces it.
     */
    @Ignore
    @Expose
    private int offerStatus = 10;

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public Long getOfferExpireTime() {
        return offerExpireTime;
    }

    public void setOfferExpireTime(Long offerExpireTime) {
        this.offerExpireTime = offerExpireTime;
    }

    public boolean hasOfferExpireTime() {
        return (getOfferExpireTime() != null);
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getOfferStatus() {
        return offerStatus;
    }

    public void setOfferStatus(int offerStatus) {
        this.offerStatus = offerStatus;
    }

    @Ignore
    @Override
    public String getPath() {
        return "job_offers";
    }
}
