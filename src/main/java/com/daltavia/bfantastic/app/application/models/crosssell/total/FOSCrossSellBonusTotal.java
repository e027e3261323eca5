/*
 * A read-only resource with one formatted total per status string, fetched from the
 * cross_sell_bonus_totals path.
 */
package com.daltavia.bfantastic.app.application.models.crosssell.total;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The formatted sum of the bonuses in one FOSCrossSellBonusStatus.
 */
public class FOSCrossSellBonusTotal extends FOSBaseResourceModel {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Already formatted by the server; kept as text.
     */
    @Expose
    @SerializedName("formatted_total")
    private String formattedTotal;

    public String getStatus() {
        return status;
    }

    public String getFormattedTotal() {
        return formattedTotal;
    }

    @Override
    public String getPath() {
        return "cross_sell_bonus_totals";
    }
}
