/*
 * A custom banner shows the stored daily checklist banner, hides itself when there is none or it
 * has gone stale, and opens the checklist flow on tap. While attached to a window it listens
 * through the broadcast manager for a "BANNER_RECEIVED" action and then re-reads the banner from
 * the data manager. setupBannerView decides visibility and deletes stale banners, and assigning
 * the banner property makes displayBanner draw either the open or the completed look. The first
 * time a banner is shown from an Activity context, a one-off showcase highlight draws attention,
 * and a shared-preferences flag stops it from repeating.
 */
package com.daltavia.bfantastic.app.presentation.views.banners

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.application.utils.ResourceUtils
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.squareup.picasso.Picasso

import me.toptas.fancyshowcase.FancyShowCaseView

class FOSDailyChecklistBannerView : ConstraintLayout, View.OnClickListener {

    /**
     * Every assignment redraws through displayBanner, which looks up views that exist only after
     * onFinishInflate has inflated the layout.
     */
    var banner: FOSBanner? = null
        set(value) {
            field = value
            displayBanner()
        }

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the "action" extra is read; any other value is ignored.
            val action = intent.getStringExtra("action")
            if (action == "BANNER_RECEIVED") {
                setupBannerView()
            }
        }
    }

    private var mAccessoryDrawable: Drawable? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_banner, this)
        // Keeps the layout's own accessory image so the open state can restore it after the
        // completed state has cleared it.
        mAccessoryDrawable = findViewById<AppCompatImageView>(R.id.accessoryImageView).drawable
        setOnClickListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes on attach because broadcasts sent while detached are not received: the
        // receiver is unregistered at detach.
        setupBannerView()
        FOSBroadcastManager.getInstance().registerReceiver(mBroadcastReceiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FOSBroadcastManager.getInstance().unregisterReceiver(mBroadcastReceiver)
    }

    override fun onClick(view: View?) {
        // Ignore click if it is already filled
        if (banner?.filledAt != null) {
            return
        }
        // Hands the current banner to the workflow manager as it is.
        FOSCacheManager.getInstance().workflowManager.showBannerChecklistByUser(banner)
    }

    private fun animateIfNeeded() {
        if (banner == null) {
            return
        }

        val sharedPrefsManager = FOSCacheManager.getInstance().sharedPrefsManager
        // Once the flag is stored as true, the highlight never runs again.
        if (sharedPrefsManager.dailyChecklistBannerAnimated) {
            return
        }

        val context = this.context
        // The showcase needs an Activity. With any other context the flag stays false, so the
        // highlight is tried again on a later refresh.
        if (context is Activity) {
            FOSCacheManager.getInstance().sharedPrefsManager.dailyChecklistBannerAnimated = true
            val fancyShowCaseView: FancyShowCaseView = FancyShowCaseView.Builder(context)
                    .focusOn(this)
                    .fitSystemWindows(true)
                    .delay(ATTRACT_ATTENTION_ANIMATION_DELAY)
                    .build()
            fancyShowCaseView.show()
            // The hide is timed from show(), which itself waits 300 ms. The highlight is therefore
            // visible for about 2700 of the 3000 ms.
            Handler().postDelayed({
                fancyShowCaseView.hide()
            }, ATTRACT_ATTENTION_ANIMATION_DURATION)
        }
    }

    private fun setupBannerView() {

        val dataManager = FOSCacheManager.getInstance().dataManager

        val banner: FOSBanner? = dataManager.getBanner()

        val filledAt: Long? = banner?.filledAt
        val expiresAt: Int? = banner?.expiresAt

        // A banner is stale if expiresAt is before the server time, or if more than 1,200,000 has
        // passed since filledAt. For example, a gap of 1,300,000 deletes it, while 600,000 keeps
        // it and shows the completed look.
        val shouldDeleteBanner = expiresAt != null && expiresAt < FOSDateTimeUtils.getServerTime()
                || filledAt != null && FOSDateTimeUtils.getServerTime() - filledAt > DAILY_CHECKLIST_FILLED_AT_EXPIRE_TIME

        if (shouldDeleteBanner) {
            // Stale banners are deleted, not merely hidden.
            banner?.delete()
        }

        val bannerResult: FOSBanner? = if (shouldDeleteBanner) null else banner

        if (bannerResult == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Goes through the setter, so this also triggers displayBanner.
            this.banner = bannerResult
            animateIfNeeded()
        }
    }

    private fun displayBanner() {
        // An unfilled banner gets its remote icon, title, accessory and optional color. A filled
        // one gets the completed text with a check mark and the accent background.
        if (banner?.filledAt == null) {
            val iconSize: Int = context.resources.getDimension(R.dimen.daily_checklist_banner_image_height).toInt()
            Picasso.get()
                    .load(banner?.imageUrl)
                    .resize(iconSize, iconSize)
                    .centerInside()
                    .error(R.drawable.ic_profile)
                    .into(findViewById<AppCompatImageView>(R.id.iconImageView))
            findViewById<FOSTextView>(R.id.titleTextView).text = banner?.title
            // Clears any check mark left by the completed branch, since the same views are reused.
            findViewById<FOSTextView>(R.id.titleTextView).setCompoundDrawables(null, null, null, null)
            findViewById<AppCompatImageView>(R.id.accessoryImageView).setImageDrawable(mAccessoryDrawable)
            banner?.backgroundColor?.let {
                // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
                // anything else. If the color is null, the previous background stays.
                setBackgroundColor(Color.parseColor(it))
            }
        } else {
            findViewById<AppCompatImageView>(R.id.iconImageView).setImageResource(0)
            findViewById<FOSTextView>(R.id.titleTextView).text = context.getString(R.string.daily_checklist_banner_checklist_completed)
            // setCompoundDrawables draws only drawables whose bounds are already set, so bounds
            // are applied first.
            val bounds: Int = context.resources.getDimension(R.dimen.daily_checklist_banner_text_view_drawable_size).toInt()
            val drawable: Drawable = ResourceUtils.getDrawableFromResource(R.mipmap.ic_checklist_check_mark)
            drawable.setBounds(0, 0, bounds, bounds)
            findViewById<FOSTextView>(R.id.titleTextView).setCompoundDrawables(drawable, null, null, null)
            findViewById<AppCompatImageView>(R.id.accessoryImageView).setImageResource(0)
            setBackgroundColor(FOSColorUtils.getColor(R.color.colorSecondAccent))
        }
    }

    companion object {
        /**
         * 20 × 60 × 1000 = 1,200,000.
         */
        const val DAILY_CHECKLIST_FILLED_AT_EXPIRE_TIME: Int = 20 * 60 * 1000 // 20min
        const val ATTRACT_ATTENTION_ANIMATION_DELAY: Int = 300 // milliseconds
        const val ATTRACT_ATTENTION_ANIMATION_DURATION: Long = 3000 // milliseconds
    }
}
