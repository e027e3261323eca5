/*
 * Wraps one service message in a list, and picks the first message of a list.
 */
package com.daltavia.bfantastic.app.application.utils

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage

object FOSMessageUtils {

    @JvmStatic
    fun messageToMessages(serviceMessage: FOSV2ServiceMessage): List<FOSV2ServiceMessage> = arrayListOf(serviceMessage)

    @JvmStatic
    fun firstMessage(serviceMessages: List<FOSV2ServiceMessage>?): FOSV2ServiceMessage =
        if (serviceMessages.isNullOrEmpty()) {
            // Null or empty input yields a placeholder message with code -10 instead of throwing.
            FOSV2ServiceMessage(-10, "Unknown error")
        } else {
            serviceMessages.first()
        }
}
