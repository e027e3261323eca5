/*
 * Gson request model with one exposed field: setVoucherCode fills it before the model is sent, and
 * Gson writes it under voucher_code.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the register_voucher action: the code printed on a flyer.
 */
public class FOSRegisterVoucher extends FOSBaseSerializableModel {

    @Expose
    @SerializedName("voucher_code")
    private String voucherCode;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
