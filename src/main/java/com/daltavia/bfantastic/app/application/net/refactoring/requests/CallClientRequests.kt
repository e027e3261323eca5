/*
 * Fetches the list of call-client reasons through the shared request queue and reports either the
 * parsed list or an error code and message to an optional listener. callClientReasons builds a
 * batch holding one request and attaches a response listener that validates and parses the JSON
 * array. It then enqueues the batch, and nothing is sent before that last step.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests

import com.daltavia.bfantastic.app.application.models.callreason.CallClientReason
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils

import kotlin.jvm.JvmStatic

object CallClientRequests {
    @JvmStatic
    fun callClientReasons(onCallClientReasonsListener: OnCallClientReasonsListener?) {
        // The same tag names the batch and keys its single GET request.
        val batchRequestOperation = FOSBatchRequestOperation("call_client_reasons")
        batchRequestOperation.addRequest(
            FOSV2ServiceRequest(
                FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(
                    CallClientReason::class.java
                ), null, null
            ), "call_client_reasons",
            object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                override fun onSuccess(fosV2ServiceResponse: FOSV2ServiceResponse?) {
                    val data = fosV2ServiceResponse?.data
                    // A response without data, or whose data is not a JSON array, becomes a local
                    // error with code -100 sent through onErrors, so callers see it exactly like a
                    // server error.
                    if (data == null || !data.isJsonArray) {
                        onErrors(
                            listOf(
                                FOSV2ServiceMessage(
                                    -100,
                                    "Invalid response"
                                )
                            )
                        )
                        return
                    }
                    // Gson reads the array using FOSJsonArrayList as the target type; a malformed
                    // element throws here instead of reaching onErrors.
                    val serviceResponse = FOSUtils.getGson()
                        .fromJson<List<CallClientReason>>(
                            data,
                            FOSJsonArrayList(CallClientReason::class.java))
                    // With a null listener the request still runs and its result is dropped.
                    if (onCallClientReasonsListener != null) {
                        onCallClientReasonsListener.onSuccess(serviceResponse)
                    }
                }

                override fun onErrors(list: List<FOSV2ServiceMessage>?) {
                    // The listener receives a single code and message, taken from what
                    // firstMessage picks out of the list.
                    val serviceErrorMessage = FOSMessageUtils.firstMessage(list)
                    if (onCallClientReasonsListener != null) {
                        onCallClientReasonsListener.onError(
                            serviceErrorMessage.code,
                            serviceErrorMessage.message
                        )
                    }
                }
            })
        FOSCacheManager.getInstance().requestsQueueManager.addOperation(batchRequestOperation)
    }

    interface OnCallClientReasonsListener {
        fun onError(code: Int, message: String?)
        /**
         * Declared with nullable elements, so the parsed List<CallClientReason> is accepted as it
         * is.
         */
        fun onSuccess(data: List<CallClientReason?>?)
    }
}
