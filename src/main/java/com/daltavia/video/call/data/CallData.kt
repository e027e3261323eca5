/*
 * Holds a call message and its payload. Gson fills both from JSON, or the payload can be parsed
 * from a separate JSON string.
 */
package com.daltavia.video.call.data

import com.daltavia.video.call.resources.call.CallEventPayload
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallData {

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("payload")
    @Expose
    var payload: CallEventPayload? = null

    fun buildPayloadFromRawData(gson: Gson, payloadJson: String?) {
        // A null string leaves any existing payload unchanged.
        payloadJson?.let {
            payload = gson.fromJson(payloadJson, CallEventPayload::class.java)
        }
    }
}
