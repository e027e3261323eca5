/*
 * Turns font names into Typeface objects loaded from assets and cached in a static map. The Font
 * enum maps a view's integer font attribute to a font name, and CustomTypefaceSpan applies a
 * loaded typeface to a range of text.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

import java.util.HashMap;

/**
 * Loads the app's fonts by name from assets/fonts/&lt;name&gt;.ttf, once each.
 */
public class BFFontManager {

    private static final String TAG = "BFFontManager";

    /**
     * Holds successful loads only, so a missing font is looked up again on each call. Access is
     * guarded by the synchronized getFontByName.
     */
    private static final HashMap<String, Typeface> sCachedFonts = new HashMap<>();

    /**
     * The fonts a view can name with its integer font attribute.
     */
    public enum Font {
        ROBOTO_LIGHT(0, "Roboto-Light"),
        ROBOTO_REGULAR(1, "Roboto-Regular"),
        ROBOTO_MEDIUM(2, "Roboto-Medium"),
        ROBOTO_BOLD(3, "Roboto-Bold"),
        ICONS(4, "icons"),
        BFANTASTIC(5, "bfantastic");

        private final int num;
        private final String string;

        Font(int num, String string) {
            this.num = num;
            this.string = string;
        }

        public int getNum() {
            return num;
        }

        public String getString() {
            return string;
        }

        /**
         * An unknown number gives ROBOTO_LIGHT.
         */
        public static Font getFontByNum(int num) {
            // A linear scan over the values: 3 gives ROBOTO_BOLD, and 7 or -1 gives ROBOTO_LIGHT.
            for (Font font : values()) {
                if (font.num == num) {
                    return font;
                }
            }
            return ROBOTO_LIGHT;
        }
    }

    /**
     * The typeface of the named font; Typeface.DEFAULT when the asset is missing.
     */
    public static synchronized Typeface getFontByName(Context context, String name) {
        Typeface typeface = sCachedFonts.get(name);
        if (typeface != null) {
            return typeface;
        }
        try {
            // For example, "Roboto-Bold" opens fonts/Roboto-Bold.ttf. The name is used as given,
            // so its case must match the asset file's name.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            sCachedFonts.put(name, typeface);
        } catch (Exception e) {
            FOSLogUtils.debug(TAG, "Font " + name + " not found: " + e.getMessage());
            // The fallback is returned but not cached.
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }

    /**
     * A span that draws its text with the given typeface.
     */
    public static class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface newType;

        /**
         * family goes only to the parent span, and both drawing and measuring use the given
         * typeface.
         */
        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * fake holds the style bits the old typeface asked for that tf lacks, and only those are
         * simulated. An old BOLD_ITALIC (3) over a NORMAL tf (0) gives fake 3, so both fake bold
         * and a -0.25 skew apply, while an old BOLD over a BOLD tf gives 0 and nothing is faked.
         */
        private static void applyCustomTypeFace(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }
    }
}
