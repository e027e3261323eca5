/*
 * A Button that reads a font number from its FButton layout attribute and applies the matching
 * typeface with subpixel text rendering. It also offers helpers that tint its background and text
 * from color resources, and the cancel and confirm presets set both colors through those two
 * helpers. Font setup is skipped in the layout editor preview and by the single-argument
 * constructor.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;

public class FButton extends AppCompatButton {

    private static final String TAG = FButton.class.getSimpleName();

    public FButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setup(context, attrs);
        }
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setup(context, attrs);
        }
    }

    public FButton(Context context) {
        // Applies no font, unlike the other constructors.
        super(context);
    }

    public void setup(Context context, AttributeSet attrs) {

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FButton, 0, 0);

        try {
            // Index 0 is the first attribute of the FButton styleable. When the layout leaves it
            // out, the Roboto Light number is used.
            BFFontManager.Font bfFont = BFFontManager.Font.getFontByNum(attributes.getInt(0, BFFontManager.Font.ROBOTO_LIGHT.getNum()));
            String font = bfFont.getString();

            if (!isInEditMode() && !TextUtils.isEmpty(font)) {
                setTypeface(BFFontManager.getFontByName(context, font));
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        } catch (Exception ex) {
            Log.e(TAG, String.format("%s", ex.getMessage()), ex);
        } finally {
            attributes.recycle();
        }
    }

    public void setButtonColor(int colorId){

        Drawable buttonDrawable = this.getBackground();
        int color = getResources().getColor(colorId);
        // SRC_ATOP paints the color only over the drawable's existing pixels, so the button's
        // shape and transparency stay as they were.
        buttonDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));

    }

    public void setButtonTextColor(int colorId){
        this.setTextColor(getResources().getColor(colorId));
    }

    public void setAsCancelBtn(){
        this.setButtonColor(R.color.colorSecondaryLight);
        this.setButtonTextColor(R.color.colorWhite);
    }

    public void setAsConfirmBtn(){
        this.setButtonColor(R.color.colorSecondAccent);
        this.setButtonTextColor(R.color.colorNoNameWhite);
    }
}
