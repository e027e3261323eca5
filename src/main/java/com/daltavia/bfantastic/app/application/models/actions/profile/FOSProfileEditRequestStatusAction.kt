/*
 * Builds the action that reports whether a profile edit request status has been seen, sent to a
 * fixed path.
 */
package com.daltavia.bfantastic.app.application.models.actions.profile

import com.daltavia.bfantastic.app.application.models.actions.FOSBaseSerializableAction
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSProfileEditRequestStatusAction(seen: Boolean) : FOSBaseSerializableAction() {
    @SerializedName("seen")
    @Expose
    var seen: Boolean

    override fun getActionPath(): String {
        return "profile/edit_request_status"
    }

    /**
     * Kotlin needs this block because seen is declared without an initial value.
     */
    init {
        this.seen = seen
    }
}
