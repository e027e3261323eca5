package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A voucher code the user has registered, with its registration time (createdAt).
 */
public class FOSRegisteredVoucher extends FOSBaseResourceModel {

    @Expose
    @SerializedName("voucher_code")
    private String voucherCode;

    public String getVoucherCode() {
        return voucherCode;
    }

    @Override
    public String getPath() {
        return "registered_vouchers";
    }
}
