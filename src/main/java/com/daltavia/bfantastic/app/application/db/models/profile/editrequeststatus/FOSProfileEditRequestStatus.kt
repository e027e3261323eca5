/*
 * Models a profile edit request's status as Gson reads and writes it in JSON. It holds a type, an
 * update time, a message and a seen flag, all nullable.
 */
package com.daltavia.bfantastic.app.application.db.models.profile.editrequeststatus

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSProfileEditRequestStatus(
    @SerializedName("type")
    @Expose
    var type: Type? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: Long? = null,

    @SerializedName("message")
    @Expose
    var message: String? = null,

    @SerializedName("seen")
    @Expose
    var seen: Boolean? = null,

    ) : FOSBaseSerializableModel() {

    enum class Type {
        @SerializedName("pending")
        @Expose
        Pending {
            override fun toString(): String {
                return TYPE_PENDING
            }
        },
        @SerializedName("approved")
        @Expose
        Approved {
            override fun toString(): String {
                return TYPE_APPROVED
            }
        },
        @SerializedName("rejected")
        @Expose
        Rejected{
            override fun toString(): String {
                return TYPE_REJECTED
            }
        }
    }

    companion object {
        private const val TYPE_PENDING = "pending"
        private const val TYPE_APPROVED = "approved"
        private const val TYPE_REJECTED = "rejected"
    }
}
