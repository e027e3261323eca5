/*
 * Fills a comment row from a notification. Whether the translation button shows is fixed at
 * construction. setData builds the sender from client name and postcode, sets message, sender and
 * date, and lets the expanded flag pick both the button label and whether the translated text is
 * visible.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments

import android.view.View

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter

class FOSNotificationViewHolder(
    adapter: FOSBaseRecyclerAdapter,
    itemView: View,
    showTranslationButton: Boolean = false
) : FOSBaseCommentViewHolder(adapter, itemView) {

    init {
        this.showTranslationButton(showTranslationButton)
    }

    fun setData(notification: FOSNotification, isExpanded: Boolean) {
        // With name X and postcode Y the sender is "X<br/>Y", which setSender's HTML renders on
        // two lines. A postcode alone gets no leading break, and neither value gives "", which
        // hides the sender.
        val senderBuilder: StringBuilder = StringBuilder()
        if (notification.clientName != null) {
            senderBuilder.append(notification.clientName)
        }

        if (notification.postcode != null) {
            if (senderBuilder.length > 0) {
                senderBuilder.append("<br/>")
            }
            senderBuilder.append(notification.postcode)
        }
        val sender = senderBuilder.toString()

        this.setMessage(notification.text)
        this.setSender(sender)
        this.setDate(notification.createdAt)

        var showTranslatedTextButtonText: String =
            if (isExpanded)
                context.getString(R.string.fragment_job_details_comments_hide_translation)
            else
                context.getString(R.string.fragment_job_details_comments_show_translation)
        this.setTranslationButtonText(showTranslatedTextButtonText)

        this.showTranslatedTextView(isExpanded)
        this.setTranslatedText(notification.translatedText)
    }
}
