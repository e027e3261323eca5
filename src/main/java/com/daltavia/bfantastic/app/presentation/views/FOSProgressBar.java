/*
 * A ProgressBar that tints its indeterminate spinner with the app's accent color once the view has
 * been inflated from XML.
 */
package com.daltavia.bfantastic.app.presentation.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;

public class FOSProgressBar extends ProgressBar {
    public FOSProgressBar(Context context) {
        super(context);
    }

    public FOSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FOSProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FOSProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // SRC_IN keeps the drawable's shape and alpha and replaces its color with the accent.
        // onFinishInflate runs only after XML inflation, so a bar built in code keeps the default
        // tint.
        getIndeterminateDrawable().setColorFilter(FOSColorUtils.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }
}
