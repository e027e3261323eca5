/*
 * Exposes the app's build-time settings (server addresses, token, feature switches, URLs, fonts,
 * bundled documents), read from Android resources through a single static Context. init must run
 * first: every private getter dereferences mContext, so any call before init throws a
 * NullPointerException. init copies a few values into public static fields once. Every other
 * getter reads its resource again on each call. The help and connectivity-guide URLs are the only
 * computed values: they depend on the data manager's isBgLanguage flag, on live connectivity, and
 * for help on the current user, and fall back to bundled asset pages when offline.
 */
package com.daltavia.bfantastic.app.application.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;

import java.util.ArrayList;
import java.util.List;

public class FOSAppConfiguration {

    /**
     * Set only by init and never cleared; it is the sole source for all resource lookups below.
     */
    private static Context mContext;
    /**
     * These public fields stay null, or 0 for LOGO_RES_ID, until init runs, and code outside this
     * class can reassign them.
     */
    public static String SERVER_URL;
    public static String GATEWAY_URL;
    public static String GATEWAY_FALLBACK_URL;
    public static String X_CLIENT_TOKEN;
    public static String TRANSLATE_URL;
    public static int LOGO_RES_ID;

    /**
     * mContext must be assigned before the other lines, because each of them reads resources
     * through it.
     */
    public static void init(Context context) {
        mContext = context;
        // The base URL and the v2 path are joined with no separator added, so a base "A/" and a
        // path "v2/" give "A/v2/".
        SERVER_URL = serverURLV2();
        GATEWAY_URL = getStringConfig(R.string.config_v2_gateway);
        GATEWAY_FALLBACK_URL = getStringConfig(R.string.config_v2_gateway_fallback);
        // X_CLIENT_TOKEN is a snapshot taken at init, while token() reads the resource fresh on
        // every call.
        X_CLIENT_TOKEN = token();
        TRANSLATE_URL = getStringConfig(R.string.config_translate_url);
        LOGO_RES_ID = R.drawable.config_app_icon;
    }


    /**
     * The returned list is untyped, but getIntArrayConfig fills it only with Integer values, in
     * resource order.
     */
    public static List getSupportedMenuItems() {
        return getIntArrayConfig(R.array.config_supported_menu_items);
    }

    public static String getStartupFragment() {
        return getStringConfig(R.string.config_startup_fragment);
    }

    /**
     * Returns the bare server URL without the v2 path that SERVER_URL appends.
     */
    public static String baseURL() {
        return getStringConfig(R.string.config_server_url);
    }

    private static String serverURLV2() {
        return getStringConfig(R.string.config_server_url) + getStringConfig(R.string.config_api_v2_path);
    }

    public static String token() {
        return getStringConfig(R.string.config_server_token);
    }

    public static boolean shouldShowForgotPasswordOnLogin() {
        return getBooleanConfig(R.bool.config_show_forgot_password_on_login);
    }

    public static boolean isCallOnLoginEnabled() {
        return getBooleanConfig(R.bool.config_enabled_call_on_login);
    }

    public static boolean isBonusesEnabled() {
        return getBooleanConfig(R.bool.config_enabled_bonuses);
    }

    public static boolean isFlyersEnabled() {
        return getBooleanConfig(R.bool.config_enabled_flyers);
    }

    public static boolean isFlyersOnBoardingEnabled() {
        return getBooleanConfig(R.bool.config_enabled_flyers_on_boarding);
    }

    public static boolean isCompanyAverageRatingEnabled() {
        return getBooleanConfig(R.bool.config_enabled_average_rating);
    }

    public static boolean isWhatsNewVersionEnabled() {
        return getBooleanConfig(R.bool.config_enabled_whats_new_version);
    }

    public static boolean isSyncWithServerTimeEnabled() {
        return getBooleanConfig(R.bool.config_enabled_sync_with_server_time);
    }

    public static boolean shouldShowEmailInSideMenu() {
        return getBooleanConfig(R.bool.config_show_email_in_side_menu);
    }

    public static boolean shouldShowBettrRating() {
        return getBooleanConfig(R.bool.config_show_bettr_rating);
    }

    public static boolean shouldHideAddressAfterCheckout() {
        return getBooleanConfig(R.bool.config_hide_address_after_checkout);
    }

    public static boolean shouldShowCommentInJob() {
        return getBooleanConfig(R.bool.config_show_comments_in_job);
    }

    public static boolean isJobAttachmentsEnabled() {
        return getBooleanConfig(R.bool.config_enabled_job_attachments);
    }

    public static boolean isSendNoteForJobEnabled() {
        return getBooleanConfig(R.bool.config_enabled_send_note_for_job);
    }

    public static boolean isJobConfirmationEnabled() {
        return getBooleanConfig(R.bool.config_enabled_job_confirmation);
    }

    public static boolean isCrossSalesEnabled() {
        return getBooleanConfig(R.bool.config_enabled_cross_sales);
    }

    public static boolean isCheckInstancesEnabled() {
        return getBooleanConfig(R.bool.config_enabled_check_instances);
    }

    public static boolean isEmailEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_email_editing); }

    public static boolean isNameEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_name_editing); }

    public static boolean isAddressEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_address_editing); }

    public static boolean isPostcodeEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_postcode_editing); }

    public static boolean isBirthdayEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_birthday_editing); }

    public static boolean isGenderEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_gender_editing); }

    public static boolean isAvatarEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_avatar_editing); }

    public static boolean isPhoneEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_phone_editing); }

    public static boolean isBioEditingEnabled() { return getBooleanConfig(R.bool.config_enabled_bio_editing); }

    /**
     * Hardcoded rather than read from a resource, so no resource override changes it.
     */
    public static boolean isDev() {
        return false;
    }

    public static int logoResIdLive() {
        return R.drawable.ic_login_logo;
    }

    public static int logoResIdDev() {
        return R.drawable.ic_login_logo_dev;
    }

    public static int  logoResIdBeta() {
        return R.drawable.ic_login_logo_beta;
    }
    
    public static boolean shouldShowDefaultLanguages() {
        return getBooleanConfig(R.bool.config_show_default_languages);
    }

    public static boolean shouldShowCallToJobContactsInJobDetails() {
        return getBooleanConfig(R.bool.config_show_call_to_job_contacts_in_job_details);
    }

    public static boolean shouldShowCallClientInCheckInContactsOptions() {
        return getBooleanConfig(R.bool.config_show_call_client_in_checkin_contacts_options);
    }

    public static boolean shouldShowDeclineInCheckinCheckout() {
        return getBooleanConfig(R.bool.config_show_decline_in_checkin_checkout);
    }
    
    public static boolean isNotificationsWidgetEnabled() {
        return getBooleanConfig(R.bool.config_enabled_notifications);
    }
    
    public static boolean isTrafficWidgetEnabled() {
        return getBooleanConfig(R.bool.config_enabled_traffic);
    }
    
    public static boolean isUsefulAppsWidgetEnabled() {
        return getBooleanConfig(R.bool.config_enabled_useful_apps);
    }
    
    public static boolean isWeatherWidgetEnabled() {
        return getBooleanConfig(R.bool.config_enabled_weather);
    }

    public static boolean isPickLanguageOnStartEnabled() {
        return getBooleanConfig(R.bool.config_enabled_pick_language_on_start);
    }

    public static boolean isPickLanguageFromSideMenuEnabled() {
        return getBooleanConfig(R.bool.config_enabled_pick_language_from_side_menu);
    }

    public static boolean isReactAvailabilityEnabled() {
        return getBooleanConfig(R.bool.config_enabled_react_availability);
    }

    public static boolean shouldShowReactAvailabilityDemandIntervals() {
        return getBooleanConfig(R.bool.config_react_availability_show_demand_intervals);
    }

    public static boolean shouldShowCheckinCheckoutReminder() {
        return getBooleanConfig(R.bool.config_show_checkin_checkout_reminder);
    }

    public static boolean isRegistrationEnabled() {
        return getBooleanConfig(R.bool.config_enabled_registration);
    }

    public static boolean shouldShowClientPhoneInJobDetails() {
        return getBooleanConfig(R.bool.config_show_client_phone_in_job_details);
    }

    public static String getPrivacyPolicyURL() {
        return getStringConfig(R.string.config_url_privacy_policy);
    }

    public static String getEulaURL() {
        return getStringConfig(R.string.config_url_eula);
    }

    /**
     * There are four outcomes. When the language flag is set, the result is the resource URL if
     * online, otherwise a bundled asset page; the same two branches repeat for the other language.
     * No user parameter is added, unlike in getHelpURL.
     */
    public static String getHowToConnectToInternetURL() {
        if (FOSCacheManager.getInstance().getDataManager().isBgLanguage()) {
            if (InternetConnectivity.hasInternet()) {
                return getStringConfig(R.string.config_url_how_to_connect_to_internet_bg);
            }

            return "file:///android_asset/html/how-to-connect-to-internet-bg";
        }

        if (InternetConnectivity.hasInternet()) {
            return getStringConfig(R.string.config_url_how_to_connect_to_internet_en);
        }

        return "file:///android_asset/html/how-to-connect-to-internet-en";
    }

    /**
     * TextUtils.isEmpty treats null as empty, so the section is hidden only when the configured
     * help URL for the current language is empty. Offline, an asset path is still returned, so the
     * section stays visible.
     */
    public static boolean shouldShowHelpSection(){
        return !TextUtils.isEmpty(getHelpURL());
    }

    public static String getHelpURL() {
        // user is null when there is no cached profile; the query parameter is then left empty.
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();

        String user_param = "";
        if(user != null){
            // Uri.encode percent-escapes the username; for example "a b" becomes "a%20b", giving
            // "?user=a%20b".
            user_param = String.format("?user=%s", Uri.encode(user.getUsername()));
        }

        if (FOSCacheManager.getInstance().getDataManager().isBgLanguage()) {
            String url = getStringConfig(R.string.config_url_help_bg);
            // An empty configured URL returns null before the connectivity check, so the offline
            // asset page is not offered either.
            if (url.isEmpty()) {
                return null;
            }

            if (InternetConnectivity.hasInternet()) {
                // The parameter is appended as-is; a url "X" with user "ann" yields "X?user=ann".
                return String.format("%s%s", url, user_param);
            }

            return "file:///android_asset/html/help-bg";
        }

        String url = getStringConfig(R.string.config_url_help_en);
        if (url.isEmpty()) {
            return null;
        }

        if (InternetConnectivity.hasInternet()) {
            return String.format("%s%s", url, user_param);
        }

        return "file:///android_asset/html/help-en";
    }


    public static String getFontFamily() {
        return getStringConfig(R.string.config_font_family);
    }

    public static String getServiceDocuments() {
        // Returns the text of the raw "documents" resource, read by FOSUtils.readFileFromRaw.
        return FOSUtils.readFileFromRaw(R.raw.documents);
    }


    /**
     * Resources.getString throws Resources.NotFoundException for an unknown id, and that exception
     * propagates to the caller.
     */
    private static String getStringConfig(int resourceId) {
        return mContext.getResources().getString(resourceId);
    }

    private static int getIntConfig(int resourceId) {
        return mContext.getResources().getInteger(resourceId);
    }

    private static boolean getBooleanConfig(int resourceId) {
        return mContext.getResources().getBoolean(resourceId);
    }

    /**
     * Each int is boxed into a new list in array order; an empty resource array yields an empty
     * list, never null.
     */
    private static ArrayList<Integer> getIntArrayConfig(int resourceId) {
        int[] array = mContext.getResources().getIntArray(resourceId);
        ArrayList<Integer> list = new ArrayList<>();

        for (int value : array) {
            list.add(value);
        }

        return list;
    }
}
