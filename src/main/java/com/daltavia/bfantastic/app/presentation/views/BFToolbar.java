/*
 * Provides a custom app bar that inflates its own layout with a logo, a title text, an unread
 * badge and a set of optional buttons, in place of the standard Toolbar title and insets. Most
 * buttons follow one pattern: setX(listener) shows the button and attaches the listener, and
 * setDefaultX hides it and removes the listener. setDefaultSettings returns the bar to a base
 * state where those buttons, the title text and the logo are hidden and the badge follows the
 * cached unread flag; screens then turn on what they need. The menu button instead uses a bound
 * click handler and a separately stored listener.
 */
package com.daltavia.bfantastic.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

public class BFToolbar extends Toolbar {
    /**
     * Receives menu button taps, relayed by onClickMenuButton.
     */
    public interface OnMenuButtonClickListener {
        void onMenuClickListener();
    }

    @BindView(R.id.imageView_logoInNav) ImageView mLogoInNav;
    @BindView(R.id.btn_phone) ImageView mPhone;
    @BindView(R.id.btn_info) ImageView mInfoImageView;
    @BindView(R.id.btn_add) ImageView mAdd;
    @BindView(R.id.btn_calendar) AppCompatImageView mCalendarButton;
    @BindView(R.id.btn_save) ImageView mSave;
    @BindView(R.id.btn_reload) ImageView btnReload;
    @BindView(R.id.tv_unread_indicator) FOSMaterialBadgeTextView mBadgeTextView;
    @BindView(R.id.btn_cancel) TextView mCancel;
    @BindView(R.id.btn_back) ImageView mBack;
    @BindView(R.id.tv_title_in_nav) TextView mTextViewTitleInNav;
    @BindView(R.id.btn_close) ImageView btnClose;
    @BindView(R.id.btn_menu) ImageView btnMenu;

    /**
     * Stays null until setOnMenuButtonClickListener is called; onClickMenuButton checks for null
     * before calling it.
     */
    private OnMenuButtonClickListener mOnMenuButtonClickListener;

    public BFToolbar(Context context) {
        super(context);
        init();
    }

    public BFToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, because the bound views are children that
        // layout_toolbar creates inside this toolbar.
        inflate(getContext(), R.layout.layout_toolbar, this);

        ButterKnife.bind(this);

        mLogoInNav.setImageResource(FOSAppConfiguration.LOGO_RES_ID);

        // Zero insets let the inflated layout start at the toolbar's edges instead of after the
        // default content inset.
        setContentInsetsRelative(0, 0);
        setContentInsetsAbsolute(0, 0);

        // Clears Toolbar's built-in title so that only the custom title view shows text.
        setTitle(null);

        mBadgeTextView.setText(" ");
    }

    /**
     * The menu button and its listener are left untouched; only the elements listed here are
     * reset.
     */
    public void setDefaultSettings() {
        updateBadgeIndicator();
        setDefaultPhoneButton();
        setDefaultInfoButton();
        setDefaultCalendarButton();
        setDefaultAddButton();
        setDefaultSaveButton();
        setDefaultCancelButton();
        setDefaultBackButton();
        setDefaultCloseButton();
        setDefaultReloadButton();
        setDefaultTextViewTitleInNav();
        setLogoInNav(GONE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLogoInNav(int visibilityType) {
        mLogoInNav.setVisibility(visibilityType);
    }

    @OnClick(R.id.btn_menu)
    public void onClickMenuButton() {
        if(mOnMenuButtonClickListener != null) mOnMenuButtonClickListener.onMenuClickListener();
    }

    /**
     * Setting the click listener to null also removes the one the view binding attached, so the
     * menu listener is not called even if the button is made visible again.
     */
    public void hideMenuButton() {
        btnMenu.setVisibility(GONE);
        btnMenu.setOnClickListener(null);
    }

    public void setOnMenuButtonClickListener(OnMenuButtonClickListener onMenuButtonClickListener) {
        mOnMenuButtonClickListener = onMenuButtonClickListener;
    }

    public void setPhoneButton(View.OnClickListener listener) {
        mPhone.setVisibility(View.VISIBLE);
        mPhone.setOnClickListener(listener);
    }

    public void setDefaultPhoneButton() {
        mPhone.setVisibility(View.GONE);
        mPhone.setOnClickListener(null);
    }

    public void setInfoButton(View.OnClickListener listener) {
        mInfoImageView.setVisibility(View.VISIBLE);
        mInfoImageView.setOnClickListener(listener);
    }

    public void setDefaultInfoButton() {
        mInfoImageView.setVisibility(View.GONE);
        mInfoImageView.setOnClickListener(null);
    }

    public void setAddButton(OnClickListener listener) {
        mAdd.setVisibility(View.VISIBLE);
        mAdd.setOnClickListener(listener);
    }

    public void setDefaultAddButton() {
        mAdd.setVisibility(View.GONE);
        mAdd.setOnClickListener(null);
    }

    public void setDefaultCalendarButton() {
        mCalendarButton.setVisibility(View.GONE);
        mCalendarButton.setOnClickListener(null);
    }

    public void setCalendarButton(View.OnClickListener listener) {
        mCalendarButton.setVisibility(View.VISIBLE);
        mCalendarButton.setOnClickListener(listener);
    }

    public void setSaveButton(View.OnClickListener listener) {
        mSave.setVisibility(View.VISIBLE);
        mSave.setOnClickListener(listener);
    }

    /**
     * Changes only the visibility and keeps whatever listener setSaveButton attached, so the
     * button can be toggled without registering it again.
     */
    public void setSaveButtonVisible() {
        mSave.setVisibility(View.VISIBLE);
    }

    public void setSaveButtonGone() {
        mSave.setVisibility(View.GONE);
    }

    public void setDefaultSaveButton() {
        mSave.setVisibility(View.GONE);
        mSave.setOnClickListener(null);
    }

    public void setReloadButton(View.OnClickListener listener) {
        btnReload.setVisibility(View.VISIBLE);
        btnReload.setOnClickListener(listener);
    }

    public void setDefaultReloadButton() {
        btnReload.setVisibility(View.GONE);
        btnReload.setOnClickListener(null);
    }

    public void setCancelButton(View.OnClickListener listener) {
        mCancel.setVisibility(View.VISIBLE);
        mCancel.setOnClickListener(listener);
    }

    public void setDefaultCancelButton() {
        mCancel.setVisibility(View.GONE);
        mCancel.setOnClickListener(null);
    }

    public void setBackButton(View.OnClickListener listener) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(listener);
    }

    public void setDefaultBackButton() {
        mBack.setVisibility(View.GONE);
        mBack.setOnClickListener(null);
    }

    public void setCloseButton(View.OnClickListener listener) {
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(listener);
    }

    public void setDefaultCloseButton() {
        btnClose.setVisibility(View.GONE);
        btnClose.setOnClickListener(null);
    }

    /**
     * The view is shown even when title is null, and it then displays empty text.
     */
    public void setTextViewTitleInNav(String title) {
        mTextViewTitleInNav.setText(title);
        mTextViewTitleInNav.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title view but keeps its text.
     */
    public void setDefaultTextViewTitleInNav() {
        mTextViewTitleInNav.setVisibility(View.GONE);
    }

    /**
     * Reads the flag from the shared FOSCacheManager data on each call, so the badge changes only
     * when this is called again after the unread state changes.
     */
    public void updateBadgeIndicator() {
        final boolean show = FOSCacheManager.getInstance().getDataManager().shouldShowUnreadCounter();
        mBadgeTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
