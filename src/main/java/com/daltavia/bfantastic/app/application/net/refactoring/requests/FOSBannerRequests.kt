/*
 * Loads banners from the service through the shared request queue and hands them, or an error, to
 * an optional listener. getBanners packs one GET request for the banner resource into a batch and
 * checks that the response carries a JSON array. It parses that array with Gson, and enqueuing the
 * batch is its last step.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests

import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner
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

class FOSBannerRequests {
    /**
     * Callback pair for getBanners: onBannersReceived gets the parsed list, and onError gets
     * either a server message or the local -100 invalid-response error.
     */
    interface OnBannersReceivedListener {
        fun onBannersReceived(data: List<FOSBanner>?)

        fun onError(code: Int, message: String?)
    }

    companion object {
        fun getBanners(onBannersReceivedListener: OnBannersReceivedListener?) {
            // The tag "get_banners" names both the batch and its only request.
            val batchRequestOperation = FOSBatchRequestOperation("get_banners")
            batchRequestOperation.addRequest(
                FOSV2ServiceRequest(
                    FOSV2ServiceMethod.GET,
                    FOSV2ServiceUtils.getResourceName(FOSBanner::class.java),
                    null,
                    null
                ), "get_banners",
                object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                    override fun onSuccess(fosV2ServiceResponse: FOSV2ServiceResponse?) {
                        val data = fosV2ServiceResponse?.data
                        // Missing data or a non-array payload becomes a -100 "Invalid response"
                        // error routed through onErrors, so the listener gets onError rather than
                        // an empty list.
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
                        // The banner list is built from the array with FOSJsonArrayList as the
                        // list type; an empty array yields an empty list, not an error.
                        val serviceResponse = FOSUtils.getGson()
                            .fromJson<List<FOSBanner>>(
                                data,
                                FOSJsonArrayList(FOSBanner::class.java))
                        if (onBannersReceivedListener != null) {
                            onBannersReceivedListener.onBannersReceived(serviceResponse)
                        }
                    }

                    // Server errors and the local invalid-response error both end here and are
                    // narrowed to one code and message by firstMessage.
                    override fun onErrors(list: List<FOSV2ServiceMessage>?) {
                        val serviceErrorMessage = FOSMessageUtils.firstMessage(list)
                        if (onBannersReceivedListener != null) {
                            onBannersReceivedListener.onError(
                                serviceErrorMessage.code,
                                serviceErrorMessage.message
                            )
                        }
                    }
                })
            // getBanners returns nothing; results arrive only through the listener, once the
            // queued batch is processed.
            FOSCacheManager.getInstance().requestsQueueManager.addOperation(batchRequestOperation)
        }
    }
}
