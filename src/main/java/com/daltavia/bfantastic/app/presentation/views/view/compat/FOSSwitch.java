/*
 * A SwitchCompat that defaults to the app's switchStyle theme attribute and passes its layout
 * attributes once to FOSTextViewUtils.setupFont through the three-argument constructor, which both
 * shorter constructors reach.
 */
package com.daltavia.bfantastic.app.presentation.views.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSTextViewUtils;

public class FOSSwitch extends SwitchCompat {
    public FOSSwitch(Context context) {
        this(context, null);
    }

    public FOSSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.switchStyle);
    }

    public FOSSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOSTextViewUtils.setupFont(getContext(), this, attrs);
    }
}
