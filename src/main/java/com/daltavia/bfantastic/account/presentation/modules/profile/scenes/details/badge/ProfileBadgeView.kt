/*
 * Shows a profile frame as a label: a text view with the frame's name plus an image view that
 * holds either a remote image loaded with Picasso or a plain background color. Both views are
 * hidden when there is no frame. The layout is inflated once when the view is built. setFrame
 * looks its children up by id on every call, so it can be called again and again as the owning row
 * is rebound.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.badge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrame
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.squareup.picasso.Picasso

class ProfileBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private fun init() {
        // Inflates view_profile_badge with this view as root, so its children hang directly under
        // this FrameLayout.
        inflate(context, R.layout.view_profile_badge, this)
    }

    fun setFrame(frame: ProfileFrame?) {
        if (frame != null) {
            findViewById<FOSTextView>(R.id.frameTextView).visibility = View.VISIBLE
            findViewById<FOSTextView>(R.id.frameTextView).text = frame.name
            findViewById<AppCompatImageView>(R.id.frameImageView).visibility = View.VISIBLE

            val labelBackgroundImageURL = frame.labelBackgroundImageURL
            // An image URL takes priority over a color. The background is reset to transparent so
            // a color set by an earlier call does not show around the loaded image.
            if (labelBackgroundImageURL != null) {
                findViewById<AppCompatImageView>(R.id.frameImageView).setBackgroundColor(FOSColorUtils.getColor(R.color.colorTransparent))
                Picasso.get().load(labelBackgroundImageURL).into(findViewById<AppCompatImageView>(R.id.frameImageView))
            } else {
                // Cancels any pending load for this view first. Otherwise an image from a previous
                // frame could arrive later and cover the color set below.
                Picasso.get().cancelRequest(findViewById<AppCompatImageView>(R.id.frameImageView))
                findViewById<AppCompatImageView>(R.id.frameImageView).setImageDrawable(null)
                findViewById<AppCompatImageView>(R.id.frameImageView).background = null
                val labelBackgroundColor = frame.labelBackgroundColor
                if (labelBackgroundColor != null) {
                    // parseColor returns Int?, and a null result falls back to transparent, the
                    // same as having no color at all.
                    val color: Int? = FOSColorUtils.parseColor(labelBackgroundColor)
                    findViewById<AppCompatImageView>(R.id.frameImageView).setBackgroundColor(color ?: FOSColorUtils.getColor(R.color.colorTransparent))
                } else {
                    findViewById<AppCompatImageView>(R.id.frameImageView).setBackgroundColor(FOSColorUtils.getColor(R.color.colorTransparent))
                }
            }
        } else {
            findViewById<FOSTextView>(R.id.frameTextView).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.frameImageView).visibility = View.GONE
            // The name is cleared as well as hidden, so a rebind never shows the previous frame's
            // text.
            findViewById<FOSTextView>(R.id.frameTextView).text = null
        }
    }

    /**
     * Inflation must happen here, before any setFrame call, because setFrame expects frameTextView
     * and frameImageView to exist.
     */
    init {
        init()
    }
}
