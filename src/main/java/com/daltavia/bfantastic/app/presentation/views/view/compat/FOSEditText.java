/*
 * An EditText whose shorter constructors chain into the three-argument one under the framework
 * editTextStyle, which passes the layout attributes to FOSTextViewUtils.setupFont once.
 */
package com.daltavia.bfantastic.app.presentation.views.view.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltavia.bfantastic.app.application.utils.FOSTextViewUtils;

public class FOSEditText extends AppCompatEditText {

    public FOSEditText(Context context) {
        this(context, null);
    }

    public FOSEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FOSEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FOSTextViewUtils.setupFont(getContext(), this, attrs);
    }

    /**
     * Changes the typeface after creation by asset number through the shared helper.
     */
    public void setFont(int assetNum) {
        FOSTextViewUtils.setCustomTypeface(getContext(), this, assetNum);
    }
}
