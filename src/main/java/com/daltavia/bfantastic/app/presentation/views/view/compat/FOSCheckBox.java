/*
 * A CheckBox that gets its font from layout attributes through FOSTextViewUtils at construction
 * and can recolor its box with a single color.
 */
package com.daltavia.bfantastic.app.presentation.views.view.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.daltavia.bfantastic.app.application.utils.FOSTextViewUtils;

public class FOSCheckBox extends AppCompatCheckBox {
    public FOSCheckBox(Context context) {
        this(context, null);
    }

    public FOSCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public FOSCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOSTextViewUtils.setupFont(getContext(), this, attrs);
    }

    public void setButtonTintColor(final int color) {
        // All four state rows map to the same color, so the box keeps that tint whether it is
        // enabled, disabled, unchecked or pressed.
        final ColorStateList stateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed}
        }, new int[]{
                color,
                color,
                color,
                color
        });

        // Button tint lists exist only from API 21. On older devices nothing is applied and the
        // box keeps its default colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setButtonTintList(stateList);
        }
    }
}
