/*
 * Serves as both steps of changing the phone number: the first sends only the phone, the second
 * also sends the validation code. The endpoint is chosen from which of the two constructors filled
 * the fields.
 */
package com.daltavia.bfantastic.app.application.models.actions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSUpdatePhoneAction extends FOSBaseAction {

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("validation_code")
    @Expose
    private String validationCode;

    public FOSUpdatePhoneAction(String phone) {
        this(phone, null);
    }

    public FOSUpdatePhoneAction(String phone, String validationCode) {
        // Passes no listener to the base action.
        super(null);
        this.phone = phone;
        this.validationCode = validationCode;
    }

    @Override
    public String getActionPath() {
        // A null code selects the request step; any non-null code, even an empty string, selects
        // the validation step.
        if (validationCode == null) {
            return "request_update_phone";
        } else {
            return "validate_phone";
        }
    }

}
