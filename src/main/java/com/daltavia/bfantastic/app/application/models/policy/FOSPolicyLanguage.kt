package com.daltavia.bfantastic.app.application.models.policy

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A language the policy is also available in.
 */
class FOSPolicyLanguage {

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
