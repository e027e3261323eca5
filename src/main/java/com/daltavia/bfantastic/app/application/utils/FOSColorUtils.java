/*
 * Converts color resources to ints or "#RRGGBB" strings and derives related colors: a
 * complementary hue, black or white for contrast, and alpha-prefixed hex text. Overloads without a
 * Context use the one held by FOSCacheManager.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

public class FOSColorUtils {


    public static int getColor(int color) {
        return getColor(FOSCacheManager.getInstance().getContext(), color);
    }

    public static int getColor(Context context, int color) {

        // Resource id 0 short-circuits to color 0 without touching resources.
        if (color == 0)
            return 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return ContextCompat.getColor(context, color);
        else
            return context.getResources().getColor(color);
    }

    // Rotates the hue by 180 degrees.
    public static int getComplementaryColor(int actualColor) {
        float[] hsvColor = new float[3];
        Color.RGBToHSV(Color.red(actualColor), Color.green(actualColor), Color.blue(actualColor),
                hsvColor);
        // For example, hue 30 becomes 210 and hue 270 becomes 90. HSVToColor then returns an
        // opaque color, so the input's alpha is dropped.
        hsvColor[0] = (hsvColor[0] + 180) % 360;
        actualColor = Color.HSVToColor(hsvColor);
        return actualColor;
    }

    public static int getContrastYIQ(int color) {
        int d;
        // This is a weighted brightness from 0 to 255. White gives 255 and black text, while pure
        // blue gives 29 and white text.
        int yiq = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        if (yiq >= 128) d = 0xff000000;
        else d = 0xffffffff;
        return d;
    }

    public static String addAlphaToColor(String hexColor, double alpha) {
        // Alpha from 0 to 1 becomes two lowercase hex digits. For example, 0.5 rounds 127.5 to
        // 128, giving "80" and turning "#FF0000" into "#80FF0000"; 0.05 gives "d", which is padded
        // to "0d".
        String alphaString = Long.toHexString(Math.round(alpha * 255));

        if(alphaString.length() == 1) {
            alphaString = "0" + alphaString;
        }

        return hexColor.replace("#", "#" + alphaString );
    }

    public static String getHexColor(int colorResources) {
        int unSignColor = FOSCacheManager.getInstance().getContext().getResources().getColor(colorResources);
        // Masking drops the alpha byte, and %06X pads to six uppercase digits.
        unSignColor = unSignColor & 0xFFFFFF;
        return String.format("#%06X", unSignColor);
    }


    public static Integer parseColor(String color) {
        Integer result;
        try {
            result = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String convertToHexColor(int color) {
        color = color & 0xFFFFFF;
        return String.format("#%06X", color);
    }

    public static int getContrast50(int color)
    {
        return (color > 8388607) ? Color.BLACK : Color.WHITE;
    }

}
