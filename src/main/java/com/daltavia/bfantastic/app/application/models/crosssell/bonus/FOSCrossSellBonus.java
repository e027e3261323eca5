/*
 * A read-only resource filled from server JSON by the field names below, with no setters, fetched
 * from the cross_sell_bonuses path. Status and type arrive as raw strings.
 */
package com.daltavia.bfantastic.app.application.models.crosssell.bonus;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bonus earned by a cross sale: the job it came from, the formatted amount, its
 * FOSCrossSellBonusStatus and FOSCrossSellBonusType (voucher bonuses carry the voucher code).
 */
public class FOSCrossSellBonus extends FOSBaseResourceModel {

    /**
     * Arrives already formatted, so it is shown, not computed with.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("app_time")
    private Long appTime;

    @Expose
    @SerializedName("client_name")
    private String clientName;

    @Expose
    @SerializedName("postcode")
    private String postcode;

    @Expose
    @SerializedName("service_title")
    private String serviceTitle;

    /**
     * A raw string; matching it to a known status is left to the reader.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Only meaningful for voucher-type bonuses.
     */
    @Expose
    @SerializedName("voucher_code")
    private String voucherCode;

    public String getAmount() {
        return amount;
    }

    public Long getAppTime() {
        return appTime;
    }

    public String getClientName() {
        return clientName;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    @Override
    public String getPath() {
        // The resource path for listing these bonuses.
        return "cross_sell_bonuses";
    }
}
