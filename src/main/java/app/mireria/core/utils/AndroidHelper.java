package app.mireria.core.utils;

import android.content.Context;
import android.content.res.Configuration;

public class AndroidHelper {

    /**
     * Screen size bucket of the device, as sent in the X-Device header: small, normal, large,
     * xlarge, or undefined.
     */
    public static String getDeviceScreenSize(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }
}
