/*
 * Shows a compound row with a title, a details line and an optional disclosure indicator, filled
 * from XML attributes at construction or later through setData. Both public setData overloads call
 * the private one, which passes every string through FOSUtils.getHtml and always receives a null
 * title hint. setEnabled recolors both texts from theme colors, replacing colors set through the
 * setTextColor methods.
 */
package com.daltavia.bfantastic.app.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

public class FOSDisclosureDetailsView extends LinearLayout {

    private FOSTextView mTitleTextView;
    private FOSTextView mDetailsTextView;
    private AppCompatImageView mIndicatorImageView;

    public FOSDisclosureDetailsView(final Context context) {
        this(context, null);
    }

    public FOSDisclosureDetailsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSDisclosureDetailsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // findViewById below works only after inflate has added the layout's children to this
        // view.
        inflate(context, R.layout.view_disclosure_details, this);

        mTitleTextView = findViewById(R.id.tv_title);
        mDetailsTextView = findViewById(R.id.tv_details);
        mIndicatorImageView = findViewById(R.id.iv_disclosure_indicator);

        // With null attrs, as from the one-argument constructor, every attribute comes back unset,
        // which gives null texts and a visible indicator.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FOSDisclosureDetailsView);

        final String title = ta.getString(R.styleable.FOSDisclosureDetailsView_title);
        final String details = ta.getString(R.styleable.FOSDisclosureDetailsView_details);
        final String details_hint = ta.getString(R.styleable.FOSDisclosureDetailsView_details_hint);
        // The indicator is shown unless the XML sets indicator to false.
        final boolean isIndicatorVisible = ta.getBoolean(R.styleable.FOSDisclosureDetailsView_indicator, true);

        // A TypedArray has to be recycled once read; it is not used after this line.
        ta.recycle();

        setData(title, details, details_hint, isIndicatorVisible);
    }

    /**
     * Passes a null details hint, so any hint set earlier is replaced.
     */
    public void setData(final String title, final String details, final boolean flag) {
        setData(title, null, details, null, flag);
    }

    /**
     * details_hint becomes the hint under the details text; the title gets no hint from either
     * overload.
     */
    public void setData(final String title, final String details, final String details_hint, final boolean flag) {
        setData(title, null, details, details_hint, flag);
    }

    /**
     * @param title
     * @param title_hint
     * @param details
     * @param details_hint
     * @param flag <b>True</b> to show the disclosure indicator, <b>False</b> to hide it
     */
    private void setData(final String title, final String title_hint, final String details, final String details_hint, final boolean flag) {
        mTitleTextView.setText(FOSUtils.getHtml(title));
        mTitleTextView.setHint(FOSUtils.getHtml(title_hint));
        mDetailsTextView.setText(FOSUtils.getHtml(details));
        mDetailsTextView.setHint(FOSUtils.getHtml(details_hint));
        mIndicatorImageView.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setTextColor(int color) {
        setTitleTextColor(color);
        setDetailsTextColor(color);
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setDetailsTextColor(int color) {
        mDetailsTextView.setTextColor(color);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // For both texts, enabled uses colorSecondary and disabled uses colorSecondaryLight. A
        // later setTextColor call overrides this until setEnabled runs again.
        super.setEnabled(enabled);

        final int mainColor = ResourceUtils.getColorFromResource(R.color.colorSecondary);
        final int accentColor = ResourceUtils.getColorFromResource(R.color.colorSecondaryLight);

        mTitleTextView.setTextColor(enabled ? mainColor : accentColor);
        mDetailsTextView.setTextColor(enabled ? mainColor : accentColor);
    }

}
