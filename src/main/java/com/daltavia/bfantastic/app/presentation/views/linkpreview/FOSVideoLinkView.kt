/*
 * Shows a video link preview: a thumbnail loaded with Picasso from the link in url, and message
 * rendered from HTML with clickable links. setupView reads both url and message when the view is
 * attached to a window, so they must be set before that, and each new attach loads the preview
 * again. A spinner shows and the play icon stays hidden until the image load ends. Either outcome
 * then reveals the play icon and arms the thumbnail, whose taps pass url to
 * onVideoPreviewClickListener.
 */
package com.daltavia.bfantastic.app.presentation.views.linkpreview

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.app.application.utils.YouTubeLinkPreviewUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class FOSVideoLinkView : FrameLayout, View.OnClickListener {

    var url: String? = null
    var message: String? = null
    var onVideoPreviewClickListener: OnVideoPreviewClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs on every attach, so detaching and reattaching reloads the thumbnail and resets the
     * text.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupView()
    }

    /**
     * Only the thumbnail is registered with this listener, so the comparison just guards against
     * other views.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<AppCompatImageView>(R.id.imageView)) {
            onVideoPreviewClickListener?.onPreviewClicked(url)
        }
    }

    private fun setupView() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.playImageView).visibility = View.GONE
        // load the video thumbnail
        val thumbnailUrl = YouTubeLinkPreviewUtils.getYouTubeThumbnailUrlFromVideoUrl(url)

        // On failure the launcher icon is shown instead, and onError sets up the view exactly as
        // onSuccess does.
        Picasso.get()
            .load(thumbnailUrl)
            .error(R.mipmap.ic_launcher)
            .into(findViewById<AppCompatImageView>(R.id.imageView), object : Callback {
                override fun onSuccess() {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.playImageView).visibility = View.VISIBLE
                    // Taps made before the image load finishes are not forwarded, because the
                    // listener is attached only here.
                    findViewById<AppCompatImageView>(R.id.imageView).setOnClickListener(this@FOSVideoLinkView)
                }

                override fun onError(e: Exception) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.playImageView).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.imageView).setOnClickListener(this@FOSVideoLinkView)
                }
            })

        // set the message text
        val html = FOSUtils.getHtml(message)
        findViewById<AppCompatTextView>(R.id.textView).text = html
        // make links in the message text clickable
        Linkify.addLinks(findViewById<AppCompatTextView>(R.id.textView), Linkify.ALL)
        findViewById<AppCompatTextView>(R.id.textView).movementMethod = LinkMovementMethod.getInstance()
        // Linkify drops the links the HTML brought, so they are put back on the text, which the
        // movement method has made spannable.
        html?.getSpans(0, html.length, URLSpan::class.java)?.forEach {
            (findViewById<AppCompatTextView>(R.id.textView).text as Spannable).setSpan(it, html.getSpanStart(it), html.getSpanEnd(it), html.getSpanFlags(it))
        }
    }
}
