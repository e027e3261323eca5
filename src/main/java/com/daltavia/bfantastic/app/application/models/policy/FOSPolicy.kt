/*
 * Gson model of a policy document: its text, the labels for the read-confirmation checkbox and the
 * agree button, whether it was agreed, its language and the other languages it offers.
 */
package com.daltavia.bfantastic.app.application.models.policy

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSPolicy : FOSBaseResourceModel() {

    companion object {
        const val API_PATH = "policies"
    }

    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("read_confirmation_checkbox_title")
    @Expose
    var readConfirmationCheckboxTitle: String? = null

    @SerializedName("agree_button_title")
    @Expose
    var agreeButtonTitle: String? = null

    @SerializedName("agreed")
    @Expose
    var agreed: Boolean? = null

    @SerializedName("language_code")
    @Expose
    var languageCode: String? = null

    @SerializedName("available_languages")
    @Expose
    var availableLanguages: Array<FOSPolicyLanguage>? = null

    /**
     * A policy counts as valid only when both the checkbox title and the agree button title are
     * non-null and non-empty; the policy text itself is not checked.
     */
    fun isValid(): Boolean =
        !readConfirmationCheckboxTitle.isNullOrEmpty() && !agreeButtonTitle.isNullOrEmpty()

    override fun getPath(): String {
        return API_PATH
    }

}
