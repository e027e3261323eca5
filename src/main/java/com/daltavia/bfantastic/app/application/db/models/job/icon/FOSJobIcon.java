/*
 * Model of a job child record that holds a free-text note and a name, both read and written by
 * Gson under the keys note and name. The name alone picks the drawable: getImageResId compares it
 * exactly against the three title constants, and hasImageResId builds on that result.
 */
package com.daltavia.bfantastic.app.application.db.models.job.icon;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSJobIcon extends FOSJobChildModel {

    public static final String TABLE_NAME = "JobIcons";

    public final static String TITLE_ALARM = "Access / Alarm";
    public final static String TITLE_IMPORTANT = "Important";
    public final static String TITLE_KEYS = "Keys";

    @SerializedName("note")
    @Expose
    public String note;

    @SerializedName("name")
    @Expose
    public String name;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean hasNote() {
        return !TextUtils.isEmpty(getNote());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasName() {
        return !TextUtils.isEmpty(getName());
    }

    /**
     * Returns 0 for a null or empty name, or for any name that is not exactly equal, case and
     * spacing included, to one of the three titles. 0 is the no-image value that hasImageResId
     * tests for.
     */
    @DrawableRes
    public int getImageResId() {
        if(hasName()) {
            String name = getName();
            switch (name) {
                case TITLE_ALARM:
                    return R.drawable.alarm;
                case TITLE_IMPORTANT:
                    return R.drawable.important;
                case TITLE_KEYS:
                    return R.drawable.key;
            }
        }
        return 0;
    }

    public  boolean hasImageResId() {
        return getImageResId() != 0;
    }

    /**
     * Reads the fields directly, so a null note or name shows up as the text null. For example,
     * note "Door" and name "Keys" give "Door Keys".
     */
    public String getLabel() {
        return note + " " + name;
    }
}
