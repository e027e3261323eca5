/*
 * An EditText that takes its typeface from a font number in the FText styleable. Unless the layout
 * sets android:background, it also gives itself the custom_edittext drawable. The code-only
 * constructor applies neither step, and the other constructors apply both outside the layout
 * editor preview.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;

public class FEditText extends AppCompatEditText {

    private static final String TAG = FEditText.class.getSimpleName();

    public FEditText(Context context) {
        super(context);
    }

    public FEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setup(context, attrs);
        }
    }

    public FEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setup(context, attrs);
        }
    }

    public void setup(Context context, AttributeSet attrs) {

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FText, 0, 0);

        try {
            // Index 0 is the first FText attribute, and Roboto Light's number is used when it is
            // absent.
            BFFontManager.Font bfFont = BFFontManager.Font.getFontByNum(attributes.getInt(0, BFFontManager.Font.ROBOTO_LIGHT.getNum()));
            String font = bfFont.getString();

            if (!isInEditMode() && !TextUtils.isEmpty(font)) {
                setTypeface(BFFontManager.getFontByName(context, font));
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        } catch (Exception ex) {
            // A failed font lookup is logged and swallowed, so the background step below still
            // runs.
            Log.e(TAG, String.format("%s", ex.getMessage()), ex);
        } finally {
            attributes.recycle();
        }

        // Reads only the attribute written in the layout XML under the Android namespace. Null
        // means the layout gave no background, and a background that comes from a style is not
        // seen here.
        String background = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");

        if (background == null || background.isEmpty()) {
            this.setBackgroundResource(R.drawable.custom_edittext);
        }
    }
}
