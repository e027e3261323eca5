/*
 * A request carrying only the login in its body, sent to the path from FOSNetworkConstants; it has
 * no event time.
 */
package com.daltavia.bfantastic.app.application.models.actions.resetpassword;

import com.daltavia.bfantastic.app.application.config.constants.FOSNetworkConstants;
import com.daltavia.bfantastic.app.application.models.actions.FOSBaseSerializableAction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to send a password-reset code for the login.
 */
public class FOSRequestResetPasswordAction extends FOSBaseSerializableAction {

    @SerializedName("login")
    @Expose
    private String login;

    public FOSRequestResetPasswordAction(String login) {
        this.login = login;
    }

    @Override
    public String getActionPath() {
        // A fixed path; it does not depend on the login.
        return FOSNetworkConstants.REQUEST_ACTION_REQUEST_RESET_PASSWORD;
    }
}
