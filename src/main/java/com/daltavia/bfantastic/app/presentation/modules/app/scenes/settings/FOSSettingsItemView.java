/*
 * A checkable row view that inflates an icon and a checked text view into itself. The item holder
 * sets its icon and text here and its checked state through the parent class.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.customui.FOSCheckableLinearLayout;

public class FOSSettingsItemView extends FOSCheckableLinearLayout {

    private AppCompatImageView mIconImageView;
    private AppCompatCheckedTextView mTextView;

    public FOSSettingsItemView(Context context) {
        this(context, null);
    }

    public FOSSettingsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors end here, so inflation happens once per view.
     */
    public FOSSettingsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this as root adds the layout's views as children, so the lookups below
        // find them.
        inflate(context, R.layout.item_settings, this);
        mIconImageView = (AppCompatImageView) findViewById(R.id.iv_icon);
        mTextView = (AppCompatCheckedTextView) findViewById(R.id.tv_text);
    }

    public void setIconImage(int imageResId) {
        // Resource 0 leaves no image, which is what rows without an icon get.
        mIconImageView.setImageResource(imageResId);
    }

    public void setText(String value) {
        mTextView.setText(value);
    }
}
