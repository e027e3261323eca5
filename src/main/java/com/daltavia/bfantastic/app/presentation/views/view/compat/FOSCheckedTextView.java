/*
 * A CheckedTextView that defaults to the framework textViewStyle and, through its constructor
 * chain, hands its layout attributes once to FOSTextViewUtils.setupFont when created.
 */
package com.daltavia.bfantastic.app.presentation.views.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.daltavia.bfantastic.app.application.utils.FOSTextViewUtils;

public class FOSCheckedTextView extends AppCompatCheckedTextView {
    public FOSCheckedTextView(Context context) {
        this(context, null);
    }

    public FOSCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FOSCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOSTextViewUtils.setupFont(getContext(), this, attrs);
    }
}
