package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.phoneedittext;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A country of the phone-code picker, read from the raw resource phone_number_countries. The flag
 * is the drawable named "flag_" plus the lower-case ISO code.
 */
public class FOSCountry {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("iso")
    @Expose
    private String iso;

    public String getTitle() {
        return title;
    }

    /**
     * The dial prefix, e.g. "+44".
     */
    public String getCode() {
        return code;
    }

    public String getIso() {
        return iso;
    }

    /**
     * Returns 0 when no flag drawable exists for the country.
     */
    public int getImageResId(Context context) {
        if (iso == null) {
            return 0;
        }
        return context.getResources().getIdentifier("flag_" + iso.toLowerCase(Locale.US), "drawable", context.getPackageName());
    }
}
