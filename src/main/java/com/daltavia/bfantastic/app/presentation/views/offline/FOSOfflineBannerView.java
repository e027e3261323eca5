package com.daltavia.bfantastic.app.presentation.views.offline;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSFontUtils;
import com.daltavia.bfantastic.app.application.utils.FOSSyncEntryUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

import java.util.Date;

/**
 * Offline banner view, that is used to indicate to the user,
 * that he is offline and cannot have some functionality due
 * to that. It is also used to show other information to the
 * user, specially {@link #setDefaultText(Spanned) default Text}.
 */
public class FOSOfflineBannerView extends FOSTextView {

    /**
     * Custom broadcast receiver for this class, used to process
     * by local class only.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Only the "action" extra is read; broadcasts with any other action leave the banner
        // unchanged.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");

            switch (action) {
                case "NETWORK_CONNECTIVITY_CHANGED":
                    // A live connectivity change is animated, unlike the first layout pass on
                    // attach.
                    invalidateBanner(true);
                    break;
            }
        }
    };

    /**
     * Default text to be used in this view.
     */
    private Spanned mDefaultText;

    /**
     * Default background color to be used in this view.
     */
    private int mDefaultBackgroundColor;


    public FOSOfflineBannerView(Context context) {
        this(context, null);
    }

    public FOSOfflineBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Appearance is set after super, so these values replace whatever the style or XML attributes
     * applied.
     */
    public FOSOfflineBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Setup properties
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.view_offline_banner_text_size));
        setTextColor(FOSColorUtils.getColor(R.color.colorTextViewNormal));
        setTypeface(FOSFontUtils.getCachedFont(context, 1));
    }

    /**
     * The receiver is registered for exactly the time the view is attached, paired with the
     * unregister in onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Register offline receiver
        FOSBroadcastManager.getInstance().registerReceiver(mBroadcastReceiver);

        // Invalidate banner
        invalidateBanner(false);
    }

    /**
     * Unregistering here stops broadcasts from resizing a view that has left its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Unregister offline receiver
        FOSBroadcastManager.getInstance().unregisterReceiver(mBroadcastReceiver);

        super.onDetachedFromWindow();
    }

    /**
     * Runs on both gaining and losing focus, re-reading connectivity each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Invalidate banner
        invalidateBanner(true);
    }

    /**
     * Invalidates this banner to show up the correct content to the user,
     * based on network connectivity.
     *
     * @param animate Whether to animate the change of the banner height.
     */
    public void invalidateBanner(boolean animate) {
        // Online shows the caller-supplied default text and color; offline shows the last sync
        // time on the accent color.
        boolean hasInternet = InternetConnectivity.hasInternet();
        Spanned newText = hasInternet ? getDefaultText() : getOfflineText();

        // Setup text and background color
        setText(newText);
        setBackgroundColor(FOSColorUtils.getColor(hasInternet ? getDefaultBackgroundColor() : getOfflineBackgroundColor()));

        int finalHeight = (int) getResources().getDimension(R.dimen.view_offline_banner_height);

        int duration = getResources().getInteger(R.integer.view_offline_banner_animation_duration);
        // An empty or null text targets height 0, so with no default text set the banner collapses
        // while online.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), TextUtils.isEmpty(newText) ? 0 : finalHeight);
        valueAnimator.addUpdateListener(animation -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            setViewHeight(val);
        });
        // A zero duration still delivers the end value through the update listener, so the height
        // is applied immediately.
        valueAnimator.setDuration(animate ? duration : 0);
        valueAnimator.start();
    }

    /**
     * Sets the current view's height to the given one.
     */
    private void setViewHeight(int height) {
        // Layout params exist only once the view has a parent, which the attach and focus
        // callbacks imply.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * Creates the offline text based on current schedule timestamp.
     */
    private Spanned getOfflineText() {
        // Date treats this value as epoch milliseconds.
        long lastScheduleTimestamp = FOSSyncEntryUtils.getSyncEntryTimestamp(FOSJob.TAG);
        Date lastUpdate = new Date(lastScheduleTimestamp);

        // Built as HTML so the offline label renders bold: "<b>label</b> - last update text dd MMM
        // HH:mm".
        String offline = "<b>" + getContext().getString(R.string.textScheduleLastUpdateOfflineTxt) + "</b> - " +
                getContext().getString(R.string.textScheduleLastUpdate) + " " +
                FOSDateTimeUtils.getStringDDMMMHHmm(lastUpdate);

        return FOSUtils.getHtml(offline);
    }

    /**
     * Returns the default text for this banner.
     */
    private Spanned getDefaultText() {
        return mDefaultText;
    }

    /**
     * Returns the default back ground color id for this banner.
     */
    private int getDefaultBackgroundColor() {
        return mDefaultBackgroundColor;
    }

    /**
     * Returns the color id to be used when none network connectivity
     * is present for this banner.
     */
    private int getOfflineBackgroundColor() {
        // This is a color resource id, resolved through FOSColorUtils.getColor in
        // invalidateBanner.
        return R.color.colorAccent;
    }

    // EXPOSED

    /**
     * Sets a text in this banner view that will be used when
     * the banner is active.
     *
     * @param defaultText Text to be shown when this banner is active.
     */
    public void setDefaultText(Spanned defaultText) {
        // Not applied until the next invalidateBanner call.
        mDefaultText = defaultText;
    }

    /**
     * Sets the color id to be used when the banner is active.
     *
     * @param defaultBackgroundColor Color id for the background.
     * @see #setBackgroundColor(int)
     */
    public void setDefaultBackgroundColor(int defaultBackgroundColor) {
        // Expects a color resource id, not an ARGB value, because it is passed through
        // FOSColorUtils.getColor. Not applied until the next invalidateBanner call.
        mDefaultBackgroundColor = defaultBackgroundColor;
    }
}
