/*
 * Extends AppCompatTextView with a font chosen through a styled attribute and an optional square
 * shape. The XML constructor calls setup, which maps the attribute to a BFFontManager font and
 * sets isSquare. onMeasure then uses isSquare to force equal sides. setFormattedText rebuilds the
 * text as a bold title followed by a light-font body, loading both fonts from the asset paths kept
 * in string resources.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;

public class FTextView extends AppCompatTextView {
    private static final String TAG = "FTextView";
    private static final String ICONS = "icons";
    private static final String BFANTASTIC = "bfantastic";
    private boolean isIcon = false;
    private boolean isSquare = false;
    /**
     * Set only outside edit mode; setFormattedText needs it to reach assets and strings.
     */
    private Context mContext;

    /**
     * This constructor skips setup, so the view keeps the default typeface and is never square.
     */
    public FTextView(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.mContext = context;
        }

    }

    public FTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.mContext = context;
            this.setup(context, attrs);
        }

    }

    /**
     * The square mode takes the smaller of the two offered sizes and makes both sides exactly that
     * size; for example, 300 wide and 200 high gives 200 by 200.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.isSquare) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int shortestDimension = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (shortestDimension > height) {
                shortestDimension = height;
            }

            // 1073741824 == MeasureSpec.EXACTLY
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(shortestDimension, 1073741824), View.MeasureSpec.makeMeasureSpec(shortestDimension, 1073741824));
        }

    }

    public void setup(Context c, AttributeSet attrs) {
        TypedArray styledAttributes = c.getTheme().obtainStyledAttributes(attrs, R.styleable.FText, 0, 0);

        try {
            // ROBOTO_LIGHT is used when attribute index 0 is absent.
            int fontType = BFFontManager.Font.ROBOTO_LIGHT.getNum();
            if (styledAttributes.hasValue(0)) {
                fontType = styledAttributes.getInt(0, BFFontManager.Font.ROBOTO_LIGHT.getNum());
            }

            String font = BFFontManager.Font.getFontByNum(fontType).getString();
            // Font names are compared ignoring case, so "Icons" also sets isIcon.
            if ("icons".equalsIgnoreCase(font) || "bfantastic".equalsIgnoreCase(font)) {
                this.isIcon = true;
            }

            if (!this.isInEditMode() && !TextUtils.isEmpty(font)) {
                this.setTypeface(BFFontManager.getFontByName(c, font));
                // 128 == Paint.SUBPIXEL_TEXT_FLAG
                this.setPaintFlags(this.getPaintFlags() | 128);
            }

            // Attribute index 1 turns on the square measuring in onMeasure.
            if (styledAttributes.hasValue(1)) {
                this.isSquare = styledAttributes.getBoolean(1, false);
            }
        } catch (Exception e) {
            // A failure here is only logged, so the view keeps whatever typeface and square flag
            // were set before the exception.
            Log.e(TAG, String.format("%s", e.getMessage()), e);
        } finally {
            // Runs even after an exception, so the TypedArray is always returned to the pool.
            styledAttributes.recycle();
        }

    }

    /**
     * Builds from the current text, so a title of "Name" and an argument of "Ann" give "Name:
     * Ann". Calling it again uses that whole result as the new title.
     */
    public void setFormattedText(String text) {
        Typeface fontLight = Typeface.createFromAsset(this.mContext.getAssets(), this.mContext.getString(R.string.fontPath_light));
        Typeface fontBold = Typeface.createFromAsset(this.mContext.getAssets(), this.mContext.getString(R.string.fontPath_bold));
        BFFontManager.CustomTypefaceSpan lightFont = new BFFontManager.CustomTypefaceSpan("", fontLight);
        BFFontManager.CustomTypefaceSpan boldFont = new BFFontManager.CustomTypefaceSpan("", fontBold);
        Spannable spannableTitle = Spannable.Factory.getInstance().newSpannable(this.getText() + ": ");
        // The bold span covers only the original title, not the ": ". The flag 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableTitle.setSpan(boldFont, 0, this.getText().length(), 18);
        CharSequence finalText = TextUtils.concat(spannableTitle);
        // For null or empty input the result is just the bold title and ": ".
        if (text != null && !text.isEmpty()) {
            Spannable spannableBody = Spannable.Factory.getInstance().newSpannable(text);
            spannableBody.setSpan(lightFont, 0, text.length(), 18);
            finalText = TextUtils.concat(spannableTitle, spannableBody);
        }

        this.setText(finalText);
    }
}
