/*
 * Turns a text view into a round counter badge in code. Every constructor ends in the
 * three-argument one, which centres the text, makes it white and replaces any XML background with
 * an oval filled with the badge colour.
 */
package com.daltavia.bfantastic.app.presentation.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daltavia.bfantastic.R;

/**
 * Round unread badge: a counter (or a blank dot for " ") in white on the badge colour.
 */
public class FOSMaterialBadgeTextView extends AppCompatTextView {

    public FOSMaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public FOSMaterialBadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FOSMaterialBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        GradientDrawable background = new GradientDrawable();
        // The oval fills the view's bounds, so the badge is a circle only when width and height
        // are equal.
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ContextCompat.getColor(context, R.color.colorBadge5));
        setBackground(background);
    }
}
