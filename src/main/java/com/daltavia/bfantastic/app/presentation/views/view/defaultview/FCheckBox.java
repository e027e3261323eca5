/*
 * A CheckBox that reads a font number from the FText styleable, resolves it to a typeface through
 * BFFontManager and applies it with subpixel text rendering. Both constructors call setup, except
 * in the layout editor preview.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;

public class FCheckBox extends AppCompatCheckBox {

    public final static String TAG = FCheckBox.class.getSimpleName();

    public FCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setup(context, attrs);
        }
    }

    public FCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setup(context, attrs);
        }
    }

    public void setup(Context context, AttributeSet attrs) {

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FText, 0, 0);

        try {
            // When the first FText attribute is missing, the Roboto Light number is the fallback.
            BFFontManager.Font bfFont = BFFontManager.Font.getFontByNum(attributes.getInt(0, BFFontManager.Font.ROBOTO_LIGHT.getNum()));
            String font = bfFont.getString();

            // An empty font name leaves the default typeface in place.
            if (!isInEditMode() && !TextUtils.isEmpty(font)) {
                setTypeface(BFFontManager.getFontByName(context, font));
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        } catch (Exception ex) {
            // Failures are only logged, and the TypedArray is still recycled in finally.
            Log.e(TAG, String.format("%s", ex.getMessage()), ex);
        } finally {
            attributes.recycle();
        }
    }

}
