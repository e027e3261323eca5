/*
 * Models the server-side app configuration as Gson maps it from JSON, with each field bound to its
 * JSON key by @SerializedName. Most accessors return fields as stored, but several add rules. URL
 * checks treat null and empty alike, and boxed Boolean flags read a missing value as false. The
 * login step is reduced to one of two codes, and the most-booked service IDs are parsed from
 * bracketed text. Nested sections stay as raw JsonElement values and are unpacked only when asked
 * for, and they come back as null for any shape the accessor doesn't expect.
 */
package app.mireria.core.model.data.configuration;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.ApiResource;

public class FOSConfiguration extends ApiResource {

    /**
     * Login step codes that getLoginScreenAt compares with the request_login_step value.
     */
    public static final int REQUEST_LOGIN_SCREEN_UNKNOWN = 0;
    public static final int REQUEST_LOGIN_SCREEN_AT_WELCOME = 1;
    public static final int REQUEST_LOGIN_SCREEN_AFTER_WELCOME = 2;
    public static final int REQUEST_LOGIN_SCREEN_AFTER_COVERAGE = 3;
    public static final int REQUEST_LOGIN_SCREEN_BEFORE_SLOTS = 4;
    public static final int REQUEST_LOGIN_SCREEN_AFTER_SLOTS = 5;
    public static final int CURRENT_CHAT_VERSION = 1;

    /**
     * Fallback lists in the bracketed, comma-separated form that serviceIdStringToArray parses.
     * One is chosen by site in dev mode or when the server sends none.
     */
    private static final String SEARCH_DEFAULT_MOST_BOOKED_SERVICES_UK = "[33,98,90]";
    private static final String SEARCH_DEFAULT_MOST_BOOKED_SERVICES_AUS = "[339,342,445]";

    public static final String REST_API_PATH = "configuration";

    @Expose
    @SerializedName("template_name")
    private String m_templateName;
    @Expose
    @SerializedName("brand_name")
    private String m_brandName;
    @Expose
    @SerializedName("phone")
    private String m_phone;
    @Expose
    @SerializedName("show_phone")
    private boolean m_showPhone;
    @Expose
    @SerializedName("email")
    private String m_email;
    @Expose
    @SerializedName("default_category_id")
    private int m_defaultCategoryId;
    @Expose
    @SerializedName("default_service_id")
    private int m_defaultServiceId;
    @Expose
    @SerializedName("default_free_quote_service")
    private int m_defaultFreeQuoteServiceId;
    @Expose
    @SerializedName("currency_code")
    private String m_currencyCode;
    @Expose
    @SerializedName("locale")
    private String m_locale;
    @Expose
    @SerializedName("language")
    private String mLanguage;
    @Expose
    @SerializedName("website_url")
    private String m_websiteUrl;
    @Expose
    @SerializedName("terms_and_conditions_url")
    private String m_termsAndConditionsUrl;
    @Expose
    @SerializedName("privacy_policy_url")
    private String m_privacyPolicyUrl;
    @Expose
    @SerializedName("faq_url")
    private String m_faqUrl;
    @Expose
    @SerializedName("show_manage_membership_section")
    private boolean m_showManageMembershipSection;
    @Expose
    @SerializedName("cta_color")
    private String m_ctaColor;
    @Expose
    @SerializedName("logo_url")
    private String m_logoUrl;
    @Expose
    @SerializedName("referral_bonus_formatted")
    private String m_referralBonusFormatted;
    @Expose
    @SerializedName("membership_section_content")
    private String m_membershipSectionContent;
    /**
     * Boxed so that an absent key stays null rather than becoming zero.
     */
    @Expose
    @SerializedName("membership_service_id")
    private Long m_membershipServiceId;
    /**
     * Kept as a raw JsonElement, so any JSON shape is accepted at parse time.
     */
    @Expose
    @SerializedName("my_credits_screen")
    private JsonElement m_myCreditsScreenContent;
    @Expose
    @SerializedName("credit_on_boarding")
    private JsonElement m_myCreditsOnBoarding;
    @Expose
    @SerializedName("on_boarding")
    private JsonElement m_onBoardings;
    /**
     * getBanners expects an object holding a modules array and reads into it; getModules returns
     * it raw.
     */
    @Expose
    @SerializedName("modules")
    private JsonElement m_modules;
    @Expose
    @SerializedName("banners_position")
    private Integer m_bannersPosition;
    @Expose
    @SerializedName("register_popup_titles")
    private String m_registerPopupTitles;
    /**
     * Raw step code from the server, zero when the key is absent; getLoginScreenAt reduces it to a
     * supported step.
     */
    @Expose
    @SerializedName("request_login_step")
    private int m_requestLoginScreenAt;
    /**
     * Boxed Boolean: null when the key is absent, and read as false by isLoginStepOptional.
     */
    @Expose
    @SerializedName("login_step_optional")
    private Boolean m_loginStepOptional;
    @Expose
    @SerializedName("show_membership_reminder_always")
    private boolean m_showMembershipReminderAlways;
    @Expose
    @SerializedName("show_edit_plan")
    private boolean m_showEditPlan;
    @Expose
    @SerializedName("show_edit_session")
    private boolean m_showEditSession;
    @Expose
    @SerializedName("logging_enabled")
    private boolean m_enableExceptionLogging;
    @Expose
    @SerializedName("show_service_search")
    private boolean m_showServiceSearch;
    /**
     * Text in the form serviceIdStringToArray handles, such as "[1, 2, 3]".
     */
    @Expose
    @SerializedName("most_booked_search_section")
    private String m_mostBookedSearchSectionServiceIds;
    @Expose
    @SerializedName("chat_version")
    private int m_chatVersion;
    @Expose
    @SerializedName("payment_window_image_url_android")
    private String m_paymentWindowImageUrl;
    /**
     * Raw JSON; getRateServiceScreensJSON returns it only when it is an object.
     */
    @Expose
    @SerializedName("rate_service_screens")
    private JsonElement m_rateServiceScreensJSON;
    @Expose
    @SerializedName("rate_app_conditions")
    private JsonElement m_rateAppConditionsJSON;
    /**
     * Both flags are boxed, so an absent key is null and their accessors read it as false.
     */
    @Expose
    @SerializedName("use_legacy_payment_system")
    private Boolean m_useLegacyPaymentSystem;
    @Expose
    @SerializedName("react_search_enabled")
    private Boolean m_reactSearchEnabled;

    public String getTemplateName() {
        return m_templateName;
    }

    public String getBrandName() {
        return m_brandName;
    }

    public String getPhone() {
        return m_phone;
    }

    public String getEmail() {
        return m_email;
    }

    public int getDefaultCategoryId() {
        return m_defaultCategoryId;
    }

    public int getDefaultServiceId() {
        return m_defaultServiceId;
    }

    public int getDefaultFreeQuoteServiceId() {
        return m_defaultFreeQuoteServiceId;
    }

    public String getCurrencyCode() {
        return m_currencyCode;
    }

    public String getLocale() {
        return m_locale;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        // Empty input is ignored so the current language stays. language must not be null, since
        // isEmpty is called on it.
        if (language.isEmpty()) return;
        mLanguage = language;
    }

    public String getWebSiteUrl() { return m_websiteUrl; }

    public String getTermsAndConditionsUrl() {
        return m_termsAndConditionsUrl;
    }

    /**
     * True only for a non-null, non-empty URL; the privacy and FAQ checks use the same test.
     */
    public boolean hasTermsAndConditionsUrl() {
        return ((m_termsAndConditionsUrl != null) && !m_termsAndConditionsUrl.isEmpty());
    }

    public String getPrivacyPolicyUrl() {
        return m_privacyPolicyUrl;
    }

    public boolean hasPrivacyPolicyUrl() {
        return ((m_privacyPolicyUrl != null) && !m_privacyPolicyUrl.isEmpty());
    }

    public String getFaqUrl() {
        return m_faqUrl;
    }

    public boolean hasFaqUrl() {
        return ((m_faqUrl != null) && !m_faqUrl.isEmpty());
    }

    public boolean isMembershipSectionVisible() {
        return m_showManageMembershipSection;
    }

    public boolean isPhoneVisible() {
        return m_showPhone;
    }

    public String getCtaColor() {
        return m_ctaColor;
    }

    public String getLogoUrl() {
        return m_logoUrl;
    }

    public String getReferralBonusFormatted() {
        return m_referralBonusFormatted;
    }

    public String getMembershipSectionContent() {
        return m_membershipSectionContent;
    }

    public Long getMembershipServiceId() {
        return m_membershipServiceId;
    }

    public JsonElement getMyCreditsScreenContent() {
        return m_myCreditsScreenContent;
    }

    public void setMyCreditsScreenContent(JsonElement myCreditsScreenContent) {
        if (m_myCreditsScreenContent != null) return; // keep content that is already set
        m_myCreditsScreenContent = myCreditsScreenContent;
    }

    public JsonElement getMyCreditsOnBoarding() {
        return m_myCreditsOnBoarding;
    }

    /**
     * Unlike setMyCreditsScreenContent, this replaces any value already set.
     */
    public void setMyCreditsOnBoarding(JsonElement myCreditsOnBoarding) {
        m_myCreditsOnBoarding = myCreditsOnBoarding;
    }

    public JsonElement getOnBoarding() {
        return m_onBoardings;
    }

    /**
     * Returns the banners setting of the first services module that has settings, as JSON text, or
     * null when there are no modules or the structure doesn't match.
     */
    public String getBanners() {
        if (m_modules == null) return null;

        try {
            // The casts throw if the shape differs, and the catch below turns that into null.
            JsonArray moduleArray = (JsonArray) ((JsonObject) m_modules).get("modules");
            for (JsonElement module : moduleArray) {
                JsonObject moduleObject = (JsonObject) module;
                // The first module named "services" is used. A module with no name makes get
                // return null, so the call throws and the search ends with null instead of moving
                // to the next module.
                if (moduleObject != null && moduleObject.get("name").getAsString().equals("services")) {
                    JsonObject settings = (JsonObject) moduleObject.get("settings");
                    // A services module without settings is skipped, and the loop keeps looking
                    // for another.
                    if (settings == null) continue;
                    // toString gives the JSON text of the banners value. If banners is missing,
                    // get returns null and the exception that follows also yields null.
                    return settings.get("banners").toString();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public Integer getBannersPosition() {
        return m_bannersPosition;
    }

    public String getRegisterPopupTitles() {
        return m_registerPopupTitles;
    }

    /**
     * Only codes 4 and 5 come back. Zero, negatives, values above 5 and codes 1 to 3 all become 5,
     * so 3 returns 5 and 4 returns 4.
     */
    public int getLoginScreenAt() {
        if (m_requestLoginScreenAt <= 0 || m_requestLoginScreenAt > 5) return REQUEST_LOGIN_SCREEN_AFTER_SLOTS;
        if (m_requestLoginScreenAt == REQUEST_LOGIN_SCREEN_AT_WELCOME) return REQUEST_LOGIN_SCREEN_AFTER_SLOTS;
        if (m_requestLoginScreenAt == REQUEST_LOGIN_SCREEN_AFTER_WELCOME) return REQUEST_LOGIN_SCREEN_AFTER_SLOTS;
        if (m_requestLoginScreenAt == REQUEST_LOGIN_SCREEN_AFTER_COVERAGE) return REQUEST_LOGIN_SCREEN_AFTER_SLOTS;
        return m_requestLoginScreenAt;
    }

    public boolean isLoginStepOptional() {
        // A missing value reads as false.
        return m_loginStepOptional != null && m_loginStepOptional == true;
    }

    public boolean isMembershipReminderAlwaysVisible() {
        return m_showMembershipReminderAlways;
    }

    public boolean isEditPlanButtonVisible() {
        return m_showEditPlan;
    }

    public boolean isEditSessionButtonVisible() {
        return m_showEditSession;
    }

    public boolean isExceptionLoggingEnabled() {
        return m_enableExceptionLogging;
    }

    public boolean isServiceSearchEnabled() {
        return m_showServiceSearch;
    }

    /**
     * isDev forces the site's built-in default even when the server sent a list. Otherwise an
     * absent or empty server list falls back to the same default. For example, isDev false,
     * isAusSite true and a null server value give the AUS default.
     */
    public long[] getMostBookedSearchSectionServiceIds(boolean isAusSite, boolean isDev) {
        String nonRawArray;
        if (isDev) {
            if (isAusSite)
                nonRawArray = SEARCH_DEFAULT_MOST_BOOKED_SERVICES_AUS;
            else
                nonRawArray = SEARCH_DEFAULT_MOST_BOOKED_SERVICES_UK;
        } else if (m_mostBookedSearchSectionServiceIds == null || m_mostBookedSearchSectionServiceIds.isEmpty()) {
            if (isAusSite)
                nonRawArray = SEARCH_DEFAULT_MOST_BOOKED_SERVICES_AUS;
            else
                nonRawArray = SEARCH_DEFAULT_MOST_BOOKED_SERVICES_UK;
        } else {
            nonRawArray = m_mostBookedSearchSectionServiceIds;
        }

        return serviceIdStringToArray(nonRawArray);
    }

    /**
     * Strips all whitespace, drops the first and last characters without checking that they are
     * brackets, then splits on commas. So " [7, 8 ,9] " becomes "7,8,9" and then {7, 8, 9}. "[]"
     * leaves one empty token, and Long.valueOf throws NumberFormatException to the caller.
     */
    private static long[] serviceIdStringToArray(String serviceIdString) {
        // remove whitespace
        serviceIdString = serviceIdString.replaceAll("\\s+", "");

        // remove brackets
        serviceIdString = serviceIdString.substring(1, serviceIdString.length() - 1);

        String[] serviceIds = serviceIdString.split(",");

        final int length = serviceIds.length;
        long[] ids = new long[length];

        for (int i = 0; i < length; i++) {
            ids[i] = Long.valueOf(serviceIds[i]);
        }
        return ids;
    }

    public int getChatVersion() {
        return m_chatVersion;
    }

    public String getPaymentWindowImageUrl() {
        return m_paymentWindowImageUrl;
    }

    @SuppressWarnings("unused")
    public JsonObject getRateServiceScreensJSON() {
        JsonObject rateServiceScreenObject;

        // Returns null for an absent key or an explicit JSON null. A value that isn't an object
        // also gives null, through the ClassCastException caught below.
        if (m_rateServiceScreensJSON == null || m_rateServiceScreensJSON instanceof JsonNull) return null;

        try {
            rateServiceScreenObject = (JsonObject) m_rateServiceScreensJSON;
            return rateServiceScreenObject;
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public JsonObject getRateAppConditionsJSON() {
        JsonObject rateAppConditionsObject;

        // Same rules as getRateServiceScreensJSON: absent, JSON null or non-object values give
        // null.
        if (m_rateAppConditionsJSON == null || m_rateAppConditionsJSON instanceof JsonNull) return null;

        try {
            rateAppConditionsObject = (JsonObject) m_rateAppConditionsJSON;
            return rateAppConditionsObject;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean useLegacyPaymentSystem() {
        // The value is unboxed only after the null check, so an absent flag reads as false.
        return m_useLegacyPaymentSystem != null && m_useLegacyPaymentSystem;
    }

    public boolean reactSearchEnabled() {
        return m_reactSearchEnabled != null && m_reactSearchEnabled;
    }

    public JsonElement getModules() { return m_modules;
    }

    /**
     * Overrides ApiResource to report the configuration path.
     */
    @Override
    public String getPath() {
        return REST_API_PATH;
    }
}
