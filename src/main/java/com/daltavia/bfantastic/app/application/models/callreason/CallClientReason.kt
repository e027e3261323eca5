/*
 * Holds one reason for calling a client, read from JSON by title, with call_client_reasons as its
 * fixed resource path.
 */
package com.daltavia.bfantastic.app.application.models.callreason

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallClientReason(
    @Expose @SerializedName("title") var title: String? = null
) : FOSBaseResourceModel() {
    override fun getPath(): String {
        return "call_client_reasons"
    }
}
