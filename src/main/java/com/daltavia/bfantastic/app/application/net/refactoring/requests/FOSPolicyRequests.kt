/*
 * Reads and updates policies through the shared request queue, with each call wrapping one service
 * request in a batch and reporting through its own listener interface. getPolicies sends a GET,
 * parses the returned array and sorts it by its sort field before delivery. updatePolicy POSTs a
 * single policy's JSON to the same resource and only signals success or failure. Both turn a bad
 * response into a local -100 error sent through onErrors, so listeners see server and local
 * failures the same way.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests

import com.daltavia.bfantastic.app.application.models.policy.FOSPolicy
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

class FOSPolicyRequests {
    /**
     * Listener for getPolicies; the list it receives is already sorted.
     */
    interface OnPoliciesReceivedListener {
        fun onError(code: Int, message: String?)

        fun onPoliciesReceived(data: List<FOSPolicy>?)
    }

    /**
     * Listener for updatePolicy; success carries no data because the response body is not read.
     */
    interface OnPolicyUpdatedListener {
        fun onError(code: Int, message: String?)

        fun onPolicyUpdated()
    }

    companion object {
        fun getPolicies(onPoliciesReceivedListener: OnPoliciesReceivedListener?) {
            // One tag names the batch and keys its single request.
            val batchRequestOperation = FOSBatchRequestOperation("get_polices")
            batchRequestOperation.addRequest(
                FOSV2ServiceRequest(
                    FOSV2ServiceMethod.GET,
                    FOSV2ServiceUtils.getResourceName(FOSPolicy::class.java),
                    null,
                    null
                ), "get_polices",
                object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                    override fun onSuccess(fosV2ServiceResponse: FOSV2ServiceResponse?) {
                        val data = fosV2ServiceResponse?.data
                        // Only absent data is rejected here; there is no JSON-array check, so any
                        // non-null data goes straight to Gson.
                        if (data == null) {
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
                        val fosPolicies = FOSUtils.getGson()
                            .fromJson<List<FOSPolicy>>(
                                data,
                                FOSJsonArrayList(FOSPolicy::class.java))

                        // sortedBy returns a new ascending list and is stable: sort values 3, 1, 3
                        // come out as 1, 3, 3, with the two 3s kept in server order.
                        val serviceResponse = fosPolicies.sortedBy { it.sort }
                        if (onPoliciesReceivedListener != null) {
                            onPoliciesReceivedListener.onPoliciesReceived(serviceResponse)
                        }
                    }

                    override fun onErrors(list: List<FOSV2ServiceMessage>?) {
                        val serviceErrorMessage = FOSMessageUtils.firstMessage(list)
                        if (onPoliciesReceivedListener != null) {
                            onPoliciesReceivedListener.onError(
                                serviceErrorMessage.code,
                                serviceErrorMessage.message
                            )
                        }
                    }
                })
            FOSCacheManager.getInstance().requestsQueueManager.addOperation(batchRequestOperation)
        }

        /**
         * policy is serialized through its asJsonElement and sent as the POST body to the policy
         * resource.
         */
        fun updatePolicy(policy: FOSPolicy, onPolicyUpdatedListener: OnPolicyUpdatedListener?) {
            val batchRequestOperation = FOSBatchRequestOperation("update_policy")
            batchRequestOperation.addRequest(
                FOSV2ServiceRequest(
                    FOSV2ServiceMethod.POST,
                    FOSV2ServiceUtils.getResourceName(FOSPolicy::class.java),
                    null,
                    policy.asJsonElement
                ), "update_policy",
                object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                    override fun onSuccess(fosV2ServiceResponse: FOSV2ServiceResponse?) {
                        // Failure is decided by isSuccess alone: a null response passes this check
                        // and counts as updated, while a non-null response with isSuccess false
                        // becomes the local -100 error.
                        if (fosV2ServiceResponse != null && !fosV2ServiceResponse.isSuccess) {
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
                        // Any data in the response is ignored; the listener is told only that the
                        // update happened.
                        if (onPolicyUpdatedListener != null) {
                            onPolicyUpdatedListener.onPolicyUpdated()
                        }
                    }

                    override fun onErrors(list: List<FOSV2ServiceMessage>?) {
                        // As in getPolicies, the listener gets one code and message chosen by
                        // firstMessage.
                        val serviceErrorMessage = FOSMessageUtils.firstMessage(list)
                        if (onPolicyUpdatedListener != null) {
                            onPolicyUpdatedListener.onError(
                                serviceErrorMessage.code,
                                serviceErrorMessage.message
                            )
                        }
                    }
                })
            // The POST is not issued until this batch is enqueued.
            FOSCacheManager.getInstance().requestsQueueManager.addOperation(batchRequestOperation)
        }
    }
}
