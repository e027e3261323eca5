/*
 * A Chronometer whose typeface comes from a font number in the FText styleable, resolved through
 * BFFontManager and applied with subpixel text rendering. Both constructors run setup unless the
 * view is being drawn in the layout editor preview.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Chronometer;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;

public class FChronometer extends Chronometer {

    public final static String TAG = FChronometer.class.getSimpleName();

    public FChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setup(context, attrs);
        }
    }

    public FChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setup(context, attrs);
        }
    }

    private void setup(Context context, AttributeSet attrs) {

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FText, 0, 0);

        try {
            // Reads the first FText attribute and defaults to the Roboto Light number when the
            // layout leaves it out.
            BFFontManager.Font bfFont = BFFontManager.Font.getFontByNum(attributes.getInt(0, BFFontManager.Font.ROBOTO_LIGHT.getNum()));
            String font = bfFont.getString();

            // An empty font name keeps the Chronometer's default typeface.
            if (!isInEditMode() && !TextUtils.isEmpty(font)) {
                this.setTypeface(BFFontManager.getFontByName(context, font));
                this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        } catch (Exception ex) {
            // Errors are only logged, and finally recycles the TypedArray in every case.
            Log.e(TAG, String.format("%s", ex.getMessage()), ex);
        } finally {
            attributes.recycle();
        }
    }

}
