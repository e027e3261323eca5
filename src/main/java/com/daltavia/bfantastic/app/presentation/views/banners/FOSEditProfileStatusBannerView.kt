/*
 * A banner on the shared banner layout reports the state of a profile edit request. config sets
 * the message text and picks color and visibility by type. Pending shows the banner with the close
 * icon kept invisible, and Rejected shows it with the icon. Any other type, or a null status,
 * hides the whole banner. The close icon forwards taps to the listener, so taps do nothing until
 * one is set.
 */
package com.daltavia.bfantastic.app.presentation.views.banners

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.profile.editrequeststatus.FOSProfileEditRequestStatus
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView

class FOSEditProfileStatusBannerView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_banner, this)
        // Replaces the layout's accessory image with a close icon. The listener is read at tap
        // time, so it can be assigned after inflation.
        findViewById<AppCompatImageView>(R.id.accessoryImageView).setImageResource(R.drawable.ic_banner_close)
        findViewById<AppCompatImageView>(R.id.accessoryImageView).setOnClickListener {
            editProfileStatusBannerViewListener?.onCloseClicked()
        }
    }

    var editProfileStatusBannerViewListener: EditProfileStatusBannerViewListener? = null

    /**
     * Must run after onFinishInflate, because it looks up inflated views.
     */
    fun config(editRequestStatus: FOSProfileEditRequestStatus?) {
        findViewById<FOSTextView>(R.id.titleTextView).text = editRequestStatus?.message
        when(editRequestStatus?.type) {
            FOSProfileEditRequestStatus.Type.Pending -> {
                setBackgroundColor(FOSColorUtils.getColor(R.color.colorEditProfileStatusBannerPendingBackground))
                // INVISIBLE keeps the icon's space, so the layout matches the Rejected case.
                findViewById<AppCompatImageView>(R.id.accessoryImageView).visibility = View.INVISIBLE
                visibility = View.VISIBLE
            }
            FOSProfileEditRequestStatus.Type.Rejected -> {
                setBackgroundColor(FOSColorUtils.getColor(R.color.colorEditProfileStatusBannerRejectedBackground))
                findViewById<AppCompatImageView>(R.id.accessoryImageView).visibility = View.VISIBLE
                visibility = View.VISIBLE
            }
            else -> {
                // Also covers a null status; the text was already set to null above.
                setBackgroundColor(FOSColorUtils.getColor(R.color.colorSecondAccent))
                visibility = View.GONE
            }
        }
    }

    interface EditProfileStatusBannerViewListener {
        fun onCloseClicked()
    }

}
