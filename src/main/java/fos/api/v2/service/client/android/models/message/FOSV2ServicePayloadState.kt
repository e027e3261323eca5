/*
 * Holds nullable choice, choice item and position values mapped by Gson from JSON keys, which
 * FOSV2ServicePayload's getters read when their own field is null.
 */
package fos.api.v2.service.client.android.models.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FOSV2ServicePayloadState : Serializable {

    //--- Zone # Declaration -----------------------------------------------------------//

    @SerializedName("choice_id")
    @Expose
    var choiceId: Long? = null

    @SerializedName("choice_item_id")
    @Expose
    var choiceItemId: Long? = null

    @SerializedName("position")
    @Expose
    var position: String? = null
}
