/*
 * Holds a message payload's choice and position values for Gson mapping, with an optional nested
 * state that supplies any value left null on the payload itself. Each getter returns its own field
 * when set, otherwise the matching state value, otherwise null. Gson reads and writes the backing
 * fields directly, so serialized output keeps the unmerged values.
 */
package fos.api.v2.service.client.android.models.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FOSV2ServicePayload() : Serializable {

    //--- Zone # Declaration -----------------------------------------------------------//

    @SerializedName("state")
    @Expose
    var state: FOSV2ServicePayloadState? = null

    // The getters below fall back to the state's value when no value is set directly.
    @SerializedName("choice_id")
    @Expose
    var choiceId: Long? = null
        get() {
            // A directly set value wins over the state's value; for example, choiceId 5 with state
            // choiceId 7 reads as 5.
            var choiceId = field
            if (choiceId == null) {
                choiceId = if (state != null) {
                    state!!.choiceId
                } else {
                    null
                }
            }
            return choiceId
        }

    var choiceItemId: Long? = null
        get() {
            var choiceItemId = field
            if (choiceItemId == null) {
                choiceItemId = if (state != null) {
                    state!!.choiceItemId
                } else {
                    null
                }
            }
            return choiceItemId
        }

    @SerializedName("position")
    @Expose
    var position: String? = null
        get() {
            var position = field
            if (position == null) {
                position = if (state != null) {
                    state!!.position
                } else {
                    null
                }
            }
            return position
        }
}
