/*
 * Bonus resource parsed from JSON: the raw amount and the overall total as doubles, each paired
 * with a server-formatted string, plus the service they belong to. It inherits id, timestamps and
 * path handling from the resource base, and since it does not override getPath, the inherited null
 * path applies.
 */
package com.daltavia.bfantastic.app.application.models.bonuses;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSBonus extends FOSBaseResourceModel {
    @Expose private double bonus;
    /**
     * Display text paired with bonus, kept as sent and not derived from the double.
     */
    @Expose @SerializedName(value = "bonus_formatted") private String bonusFormatted;
    @Expose @SerializedName(value = "total_bonus") private double totalBonus;
    @Expose @SerializedName(value = "total_bonus_formatted") private String totalBonusFormatted;
    @Expose private String service;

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
