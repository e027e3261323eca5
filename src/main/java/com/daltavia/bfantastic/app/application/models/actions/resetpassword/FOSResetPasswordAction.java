/*
 * The second step of a password reset, carrying login, code and new password in the body, posted
 * to a fixed path.
 */
package com.daltavia.bfantastic.app.application.models.actions.resetpassword;

import com.daltavia.bfantastic.app.application.models.actions.FOSBaseSerializableAction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sets a new password for the login with the code the server sent.
 */
public class FOSResetPasswordAction extends FOSBaseSerializableAction {

    /**
     * A literal path kept in this class, not in FOSNetworkConstants.
     */
    private static final String ACTION_PATH = "reset_password";

    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("password")
    @Expose
    private String password;

    public FOSResetPasswordAction(String login, String code, String newPassword) {
        this.login = login;
        this.code = code;
        // The constructor's newPassword goes out under the "password" key.
        this.password = newPassword;
    }

    @Override
    public String getActionPath() {
        return ACTION_PATH;
    }
}
