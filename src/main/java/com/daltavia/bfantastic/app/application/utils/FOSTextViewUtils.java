/*
 * Applies shared text setup to any TextView. It reads an optional font id from the FOSTextView
 * styleable, loads that typeface through FOSFontUtils' cache, turns off font padding and sets
 * fixed paint flags. When there are no attributes, or no font attribute, font id 4 is used.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daltavia.bfantastic.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FOSTextViewUtils {

    // attrs may be null, as for views created in code. The TypedArray is recycled only after the
    // font id has been read from it.
    public static <T extends TextView> void  setupFont(Context context, T textView, AttributeSet attrs) {
        TypedArray a = attrs != null ? context.obtainStyledAttributes(attrs, R.styleable.FOSTextView) : null;
        textView.setIncludeFontPadding(false);
        setCustomTypeface(context, textView, a);
        if (a != null) {
            a.recycle();
        }
        // Paint flags 0x181, including anti-aliasing
        textView.setPaintFlags(385);
    }

    // Reads index 0 of the styleable as an integer font id, with 4 when that value is absent.
    private static <T extends TextView> void setCustomTypeface(Context context, T textView, TypedArray a) {
        int fontId = a != null && a.hasValue(0) ?
                     a.getInteger(0, 4) : 4;
        setCustomTypeface(context, textView, fontId);
    }

    public static <T extends TextView> void setCustomTypeface(Context context, T textView, int fontId) {
        Typeface typeface = FOSFontUtils.getCachedFont(context, fontId);
        textView.setTypeface(typeface);
    }
}
