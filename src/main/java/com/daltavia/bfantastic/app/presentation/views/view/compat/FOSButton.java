/*
 * A Button whose constructors all chain into the three-argument one, so FOSTextViewUtils.setupFont
 * runs once with the layout attributes however the view is created.
 */
package com.daltavia.bfantastic.app.presentation.views.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSTextViewUtils;

public class FOSButton extends AppCompatButton {

    public FOSButton(Context context) {
        this(context, null);
    }

    public FOSButton(Context context, AttributeSet attrs) {
        // Falls back to the app's own buttonStyle theme attribute, not the framework one.
        this(context, attrs, R.attr.buttonStyle);
    }

    public FOSButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOSTextViewUtils.setupFont(getContext(), this, attrs);
    }

    /**
     * Swaps the typeface after creation by asset number through the same helper.
     */
    public void setCustomTypeface(int assetNum) {
        FOSTextViewUtils.setCustomTypeface(getContext(), this, assetNum);
    }
}
