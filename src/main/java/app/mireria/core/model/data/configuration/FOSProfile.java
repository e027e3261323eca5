/*
 * Models a site profile fetched as an ApiResource, carrying a title and a keyword that identifies
 * the site. The keyword checks compare exactly against fixed strings. The profile can travel in a
 * Parcel: it writes and reads its two fields after the superclass state, in the same order both
 * ways.
 */
package app.mireria.core.model.data.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.ApiResource;

public class FOSProfile extends ApiResource {

    public static final long AUS = 25;
    public static final long UK = 26;
    public static final long UKTest = 31;

    /**
     * Shared by uk() and hasUKKeyword so both use the same keyword.
     */
    private static final String KEYWORD_UK = "UKGoFantastic";

    public static final String REST_API_PATH = "profiles";

    // region [ Lifecycle ]

    public static FOSProfile uk() {
        // The result has the UK keyword but no title.
        return new FOSProfile(KEYWORD_UK);
    }

    @Expose
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("keyword")
    private String mKeyword;
    
    // endregion

    // region [ Properties ]

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public boolean hasUKKeyword() {
        return hasKeyword(KEYWORD_UK);
    }

    public boolean hasAUSKeyword() {
        return hasKeyword("AUSGoFantastic");
    }

    /**
     * The match is exact and case-sensitive, and a null keyword never matches.
     */
    private boolean hasKeyword(String keyword) {
        if (mKeyword == null) return false;
        return mKeyword.equals(keyword);
    }

    @Override
    public String getPath() {
        return REST_API_PATH;
    }

    //endregion

    // region [ Parcelable ]

    public static final Parcelable.Creator<FOSProfile> CREATOR = new Parcelable.Creator<FOSProfile>() {
        @Override
        public FOSProfile createFromParcel(Parcel in) {
            return new FOSProfile(in);
        }

        @Override
        public FOSProfile[] newArray(int size) {
            return new FOSProfile[size];
        }
    };

    public FOSProfile() {
    }

    public FOSProfile(String keyword) {
        super();
        mKeyword = keyword;
    }

    /**
     * Must read fields in the order writeToParcel writes them: superclass state, then title, then
     * keyword.
     */
    private FOSProfile(Parcel in) {
        super(in);
        mTitle = in.readString();
        mKeyword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first so that the private Parcel constructor can read it back
        // through super(in) before the two strings.
        super.writeToParcel(dest, flags);

        dest.writeString(mTitle);
        dest.writeString(mKeyword);
    }

    // endregion
}
