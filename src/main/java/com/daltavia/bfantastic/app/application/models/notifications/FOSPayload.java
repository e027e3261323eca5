/*
 * Resource model for a notification payload. It carries a rating with its comment and client name,
 * and bonus figures: raw and total amounts as doubles with their formatted strings, plus the
 * service name. Fields load from JSON through the base Gson helpers, and getPath is inherited.
 */
package com.daltavia.bfantastic.app.application.models.notifications;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSPayload extends FOSBaseResourceModel {

    /**
     * rate and comment map to JSON keys of the same name. rate defaults to 0 when the key is
     * absent.
     */
    @Expose private int    rate;
    @Expose private String comment;

    @SerializedName(value = "client_name") @Expose private String clientName;

    /**
     * The fields from bonus through service repeat FOSBonus's fields and JSON keys, so the same
     * JSON can fill either class.
     */
    @Expose private double bonus;

    @SerializedName(value = "bonus_formatted") @Expose private String bonusFormatted;

    /**
     * Primitive doubles stay 0.0 when the key is missing, which looks the same as a zero sent by
     * the server.
     */
    @SerializedName(value = "total_bonus") @Expose private double totalBonus;

    @SerializedName(value = "total_bonus_formatted")
    @Expose
    private String totalBonusFormatted;

    @Expose private String service;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public String getBonusFormatted() {
        return bonusFormatted;
    }

    public void setBonusFormatted(String bonusFormatted) {
        this.bonusFormatted = bonusFormatted;
    }

    public double getTotalBonus() {
        return totalBonus;
    }

    public void setTotalBonus(double totalBonus) {
        this.totalBonus = totalBonus;
    }

    public String getTotalBonusFormatted() {
        return totalBonusFormatted;
    }

    public void setTotalBonusFormatted(String totalBonusFormatted) {
        this.totalBonusFormatted = totalBonusFormatted;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

}
