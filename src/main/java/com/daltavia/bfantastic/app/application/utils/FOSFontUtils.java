/*
 * Loads typefaces from the app's assets under "fonts/", naming each file from the configured font
 * family plus a weight suffix. Each successful load is kept in a static map keyed by font
 * constant, so each file is read once per process. A failed load is logged, returns null and is
 * not cached, so the next call tries again.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;

import java.util.HashMap;

public class FOSFontUtils {

    private static final String TAG = "FOSFontUtils";
    public static final int FONT_BOLD = 0;
    public static final int FONT_LIGHT = 1;
    public static final int FONT_LIGHT_ITALIC = 2;
    public static final int FONT_MEDIUM = 3;
    public static final int FONT_REGULAR = 4;
    public static final int DEFAULT_FONT_NUMBER = FONT_REGULAR;

    private static final HashMap<Integer, Typeface> mCachedFonts = new HashMap<>();

    private static String getFontFile(int fontNumber) {

        String mFontFamily = FOSAppConfiguration.getFontFamily();
        String mFontFile = null;
        // With family "X", FONT_BOLD gives "fonts/X-Bold.ttf". A number outside the five constants
        // leaves the name null and yields the path "fonts/null".
        switch (fontNumber) {

            case FONT_REGULAR:
                mFontFile = String.format("%s%s", mFontFamily, "-Regular.ttf");
                break;

            case FONT_LIGHT:
                mFontFile = String.format("%s%s", mFontFamily, "-Light.ttf");
                break;

            case FONT_BOLD:
                mFontFile = String.format("%s%s", mFontFamily, "-Bold.ttf");
                break;

            case FONT_LIGHT_ITALIC:
                mFontFile = String.format("%s%s", mFontFamily, "-LightItalic.ttf");
                break;

            case FONT_MEDIUM:
                mFontFile = String.format("%s%s", mFontFamily, "-Medium.ttf");
                break;
        }

        return String.format("fonts/%s", mFontFile);
    }

    public static Typeface getCachedFont(Context context, int fontNumber) {
        Typeface typeface = null;
        // Only non-null typefaces are stored, so a key hit always yields a usable font.
        if (mCachedFonts.containsKey(fontNumber)) {
            typeface = mCachedFonts.get(fontNumber);
        } else {
            String fontFile = getFontFile(fontNumber);
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
            } catch (Exception ex) {
                typeface = null;
                FOSLogUtils.debug(TAG, ex.getMessage());
            }
            if (typeface != null) {
                mCachedFonts.put(fontNumber, typeface);
            }
        }
        return typeface;
    }
}
