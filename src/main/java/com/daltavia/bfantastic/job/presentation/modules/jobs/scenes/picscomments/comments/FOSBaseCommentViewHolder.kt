/*
 * Binds one comment row in a recycler list. The constructor looks up each child view once and
 * routes sender and translation-button clicks to two optional listeners, passing the row's adapter
 * position. Callers then fill the row through the setters. Message, sender, button label and
 * translated text each pass through FOSUtils.getHtml, and the message is also linkified, with runs
 * of digits turned into phone links. Subclasses such as the notification holder combine these
 * setters for each record.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments

import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.util.LinkifyCompat

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnMessageActionListener
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnTranslateButtonClickListener

import java.util.TimeZone
import java.util.regex.Pattern

open class FOSBaseCommentViewHolder(
    adapter: FOSBaseRecyclerAdapter,
    itemView: View
) : FOSBaseRecyclerViewHolder<FOSBaseRecyclerAdapter>(adapter, itemView) {
    /**
     * These are set once in init. Their types are non-null, so a layout missing any of these ids
     * makes construction throw.
     */
    private val descriptionTextView: TextView
    private val showTranslationTextView: TextView
    private val translationTextView: View
    private val translatedTextView: TextView
    private val senderTextView: TextView
    private val dateTextView: TextView
    private val commentTagsView: LinearLayout

    /**
     * Both start null, and a click that arrives while its listener is null is ignored.
     */
    var onMessageActionListener: FOSOnMessageActionListener? = null
    var onTranslateButtonClickListener: FOSOnTranslateButtonClickListener? = null

    init {
        this.descriptionTextView = itemView.findViewById(R.id.tv_description)
        this.showTranslationTextView = itemView.findViewById(R.id.tv_show_translation)
        this.translationTextView = itemView.findViewById(R.id.view_translation)
        this.translatedTextView = itemView.findViewById(R.id.tv_translated_text)
        this.senderTextView = itemView.findViewById(R.id.tv_sender)
        this.dateTextView = itemView.findViewById(R.id.tv_date)
        this.commentTagsView = itemView.findViewById(R.id.view_tags)

        // The position is read when the click happens, so the listener gets the row's current
        // position, which can be RecyclerView.NO_POSITION if the item was removed.
        this.senderTextView.setOnClickListener(View.OnClickListener { v: View? ->
            if (this.onMessageActionListener != null) {
                this.onMessageActionListener!!.onSenderClickListener(getAdapterPosition())
            }
        })

        this.showTranslationTextView.setOnClickListener(View.OnClickListener { v: View? ->
            if (this.onTranslateButtonClickListener != null) {
                this.onTranslateButtonClickListener!!.onTranslateButtonClicked(getAdapterPosition())
            }
        })
    }

    fun setMessage(message: String?) {
        var message: String? = message
        // Decodes escaped angle brackets before HTML parsing, so "&lt;b&gt;hi&lt;/b&gt;" becomes
        // "<b>hi</b>" and renders bold.
        message = message?.replace("&lt;", "<")
        message = message?.replace("&gt;", ">")

        val html = FOSUtils.getHtml(message)
        this.descriptionTextView.setText(html)
        LinkifyCompat.addLinks(this.descriptionTextView, Linkify.ALL)

        val telnumber_mask: Pattern = Pattern.compile("([0-9]+){5,}", Pattern.CASE_INSENSITIVE)
        LinkifyCompat.addLinks(this.descriptionTextView, telnumber_mask, "tel://", null, null, null)
        // Applies to every link in the view, including the HTML links restored below.
        this.descriptionTextView.setLinkTextColor(Color.RED)
        // Linkify (and the layout's autoLink) drops the links the HTML brought, so they are put
        // back. Text left unspannable found no links to add, and kept the HTML's own.
        html?.getSpans(0, html.length, URLSpan::class.java)?.forEach {
            (this.descriptionTextView.text as? Spannable)?.setSpan(it, html.getSpanStart(it), html.getSpanEnd(it), html.getSpanFlags(it))
        }
    }

    fun setSender(sender: String?) {
        // INVISIBLE rather than GONE keeps the sender's space, so rows with and without a sender
        // share one layout; null or empty text hides it.
        senderTextView.setVisibility(if (TextUtils.isEmpty(sender)) View.INVISIBLE else View.VISIBLE)
        senderTextView.setText(FOSUtils.getHtml(sender))
    }

    fun setDate(timestamp: Long?) {
        // A null timestamp clears the text, so a reused row doesn't show a previous date.
        // Otherwise the toString of a DateAndTimeUtils object in the device's default time zone is
        // shown.
        if (timestamp == null) {
            dateTextView.setText(null)
        } else {
            val date = DateAndTimeUtils.getInstance(timestamp, TimeZone.getDefault())
            dateTextView.setText(date.toString())
        }
    }

    fun showTranslationButton(show: Boolean) {
        showTranslationTextView.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun setTranslationButtonText(text: String?) {
        this.showTranslationTextView.setText(FOSUtils.getHtml(text))
    }

    fun showTranslatedTextView(show: Boolean) {
        this.translationTextView.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun setTranslatedText(text: String?) {
        this.translatedTextView.setText(FOSUtils.getHtml(text))
    }

    fun setTagViews(views: List<View>?) {
        // Clears the container first because rows are reused, so tags from an earlier binding
        // never remain; a null list leaves it empty.
        commentTagsView.removeAllViews()
        if (views != null) {
            for (view in views) {
                commentTagsView.addView(view)
            }
        }
    }
}
