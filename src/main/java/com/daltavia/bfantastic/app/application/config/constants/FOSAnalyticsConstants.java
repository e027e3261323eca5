/*
 * Holds the fixed strings used as analytics screen names, event categories, actions and labels,
 * grouped by feature: screens, flyers, jobs, authentication, job documents, job comments,
 * cross-sell and travel-time warnings. All of them are compile-time String constants, so Java
 * inlines them into any class that uses them; after a value changes, those classes must be
 * recompiled for the new text to take effect.
 */
package com.daltavia.bfantastic.app.application.config.constants;

public class FOSAnalyticsConstants {
    // Screens
    public static final String GA_SCREEN_LOGIN_ACTIVITY = "FOSGoogleAnalyticsScreenLogin";
    /**
     * Screen values are identifier-style keys, not readable titles; together with
     * GA_SCREEN_LOGIN_ACTIVITY they form one set of screen names.
     */
    public static final String GA_SCREEN_SETTINGS = "FOSGoogleAnalyticsScreenSettings";
    public static final String GA_SCREEN_JOB_CHECK_IN_OUT = "FOSGoogleAnalyticsScreenCheckIn";
    public static final String GA_SCREEN_JOB_DETAIL_INFO = "FOSGoogleAnalyticsScreenJobDetails";
    public static final String GA_SCREEN_JOB_DETAIL_MAP = "FOSGoogleAnalyticsScreenMap";
    public static final String GA_SCREEN_JOB_DETAIL_COMMENTS = "FOSGoogleAnalyticsScreenComments";
    public static final String GA_SCREEN_JOB_DASHBOARD = "FOSGoogleAnalyticsScreenJobs";
    public static final String GA_SCREEN_CHAT = "FOSGoogleAnalyticsScreenChat";
    public static final String GA_SCREEN_DAILY_REPORT = "FOSGoogleAnalyticsScreenDailyReport";
    public static final String GA_SCREEN_LAST_MINUTE_JOB_ACTIVITY = "FOSGoogleAnalyticsScreenLastMinuteJob";

    // Flyers
    public static final String GA_CATEGORY_FLYERS = "Flyers";
    /**
     * These flyer action texts are readable phrases, meant to be paired with the category
     * GA_CATEGORY_FLYERS.
     */
    public static final String GA_ACTION_FLYERS_START_TAP = "Flyers on-boarding start tapped";
    public static final String GA_ACTION_FLYERS_REGISTER_VOUCHER_TAP = "Flyers register vouchers tapped";
    public static final String GA_ACTION_FLYERS_VIEW_YOUR_VOUCHERS_TAP = "Flyers view your vouchers tapped";
    public static final String GA_ACTION_FLYERS_VIEW_YOUR_BONUSES_TAP = "Flyers view your bonuses tapped";
    public static final String GA_ACTION_FLYERS_TAB_TAP = "Flyers tab tapped";

    // Jobs
    public static final String GA_CATEGORY_JOBS = "Jobs";


    /**
     * The authentication category and the actions that follow use identifier-style keys, unlike
     * the phrase-style flyer values. The actions cover login, photo and note sending, and check-in
     * or check-out, each with a success and a failure form where one exists.
     */
    public static final String GA_CATEGORY_AUTHENTICATION = "FOSGoogleAnalyticsCategoryAuthentication";
    public static final String GA_ACTION_LOGGED_IN        = "FOSGoogleAnalyticsActionLoggedIn";
    public static final String GA_ACTION_SENT_PHOTO        = "FOSGoogleAnalyticsActionSentPhoto";
    public static final String GA_ACTION_FAILED_SENT_PHOTO        = "FOSGoogleAnalyticsActionFailedPhoto";
    public static final String GA_ACTION_SENT_NOTE        = "FOSGoogleAnalyticsActionSentNote";
    public static final String GA_ACTION_FAILED_SENT_NOTE        = "FOSGoogleAnalyticsActionFailedNote";
    public static final String GA_ACTION_CHECK_IN        = "FOSGoogleAnalyticsActionCheckIn";
    public static final String GA_ACTION_CHECK_OUT        = "FOSGoogleAnalyticsActionCheckOut";
    public static final String GA_ACTION_FAILED_LOG_IN        = "FOSGoogleAnalyticsActionFailedLogin";


    /**
     * The job documents group supplies one category plus two further constants whose texts
     * describe individual taps.
     */
    public static final String GA_CATEGORY_JOB_DOCUMENTS_USAGE = "Job documents usage";
    public static final String GA_CATEGORY_JOB_DOCUMENTS_INFO_BUTTON_TAPPED = "Info button tapped";

    public static final String GA_CATEGORY_JOB_DOCUMENTS_HELP_TAPPED = "Help option tapped";


    /**
     * The comments group supplies one category plus actions for opening the tab, opening a job,
     * and seeing one or all tagged comments. The text values stand exactly as written.
     */
    public static final String GA_CATEGORY_JOB_COMMENTS_USAGE = "Job proirity comments usage";
    public static final String GA_ACTION_JOB_COMMENTS_TAB_OPENED = "Comments opened";

    public static final String GA_ACTION_JOB_COMMENTS_JOB_OPENED = "Job with prioritites opened";

    public static final String GA_ACTION_JOB_COMMENTS_ALL_COMMENTS_WITH_TAG = "All comments seen";

    public static final String GA_ACTION_JOB_COMMENTS_LEAST_ONE_COMMENT_WITH_TAG = "A comment seen";

    //Cross-sell Analytics
    public static final String GA_ACTION_CROSS_SELL_TAPPED = "Cross-sell tapped";

    /**
     * The cross-sell actions cover one outcome each: success, not allowed, offline, failure and
     * timeout. They follow the tap action above.
     */
    public static final String GA_ACTION_CROSS_SELL_SUCCESS = "Cross-sell success";

    public static final String GA_ACTION_CROSS_SELL_NOT_ALLOWED = "Cross-sell not allowed";

    public static final String GA_ACTION_CROSS_SELL_OFFLINE = "Cross-sell offline";

    public static final String GA_ACTION_CROSS_SELL_FAILED = "Cross-sell failed";

    public static final String GA_ACTION_CROSS_SELL_TIMEOUT = "Cross-sell timeout";


    //Insufficient travel time
    public static final String GA_EVENT_INSUFFICIENT_TIME_WARNING_FIRED = "Insufficient time warning fired";

    /**
     * The travel-time warning events follow the warning's life cycle: fired, opened, popup shown,
     * cancelled, send tapped, and delay SMS sent.
     */
    public static final String GA_EVENT_INSUFFICIENT_TIME_WARNING_CANCELLED = "Insufficient time warning cancelled";

    public static final String GA_EVENT_INSUFFICIENT_TIME_WARNING_OPENED = "Insufficient time warning opened";

    public static final String GA_EVENT_INSUFFICIENT_TIME_WARNING_TAPPED_SEND = "Insufficient time warning tapped send";

    public static final String GA_EVENT_INSUFFICIENT_TIME_WARNING_TAPPED_AND_SENT_DELAY_SMS = "Insufficient time warning tapped and sent delay sms";
    public static final String GA_EVENT_INSUFFICIENT_TIME_WARNING_POPUP_SHOWN = "Insufficient time warning popup shown";

    /**
     * This is the only label constant in the file; its value is "email".
     */
    public static final String GA_LABEL_INSUFFICIENT = "email";
}
