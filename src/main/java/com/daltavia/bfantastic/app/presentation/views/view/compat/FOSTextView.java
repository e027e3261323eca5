/*
 * A TextView that runs FOSTextViewUtils.setupFont on its layout attributes at construction, using
 * the framework textViewStyle by default. It can also switch typeface later by asset number.
 */
package com.daltavia.bfantastic.app.presentation.views.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.daltavia.bfantastic.app.application.utils.FOSTextViewUtils;

public class FOSTextView extends AppCompatTextView {
    public FOSTextView(Context context) {
        this(context, null);
    }

    public FOSTextView(Context context, AttributeSet attrs) {
        this(context,attrs,android.R.attr.textViewStyle);
    }

    public FOSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOSTextViewUtils.setupFont(getContext(),this,attrs);
    }

    /**
     * Replaces the font chosen at construction.
     */
    public void setCustomTypeface(int assetNum) {
        FOSTextViewUtils.setCustomTypeface(getContext(),this,assetNum);
    }
}
