package com.daltavia.bfantastic.app.application.db.models.system.language;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A language the app can be shown in: its name and its code ("en", "de", ...).
 */
@Entity(tableName = FOSSystemLanguage.TABLE_NAME)
public class FOSSystemLanguage extends FOSBaseServerModel {

    public static final String TABLE_NAME = "SystemLanguages";

    @Expose
    @SerializedName("title")
    @ColumnInfo(name = "title")
    private String title;

    @Expose
    @SerializedName("code")
    @ColumnInfo(name = "code")
    private String code;

    public FOSSystemLanguage() {
        super();
    }

    @Ignore
    public FOSSystemLanguage(String title, String code) {
        super();
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The flag shown next to the language: the drawable named "flag_" plus the lower-case code, as
     * FOSCountry finds its flags; 0 when there is none.
     */
    @DrawableRes
    public int getImageResId() {
        if (TextUtils.isEmpty(code))
            return 0;
        Context context = FOSCacheManager.getInstance().getContext();
        return context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US), "drawable", context.getPackageName());
    }

    @Override
    public String getPath() {
        return "system_languages";
    }

}
