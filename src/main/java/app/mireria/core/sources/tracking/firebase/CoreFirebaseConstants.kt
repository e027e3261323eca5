/*
 * Names the event and parameter keys that CoreFirebaseDataSource uses when it builds Firebase
 * Analytics events and user parameters.
 */
package app.mireria.core.sources.tracking.firebase

object CoreFirebaseConstants {

    // KEYS
    const val KEY_USER_ID = "userId"
    /**
     * Its value is sent as the string "1" or "0", not as a boolean, as set in pushEvent.
     */
    const val KEY_IS_LOGGED = "isLogged"
    const val KEY_APP_START_PARAM_UTM_SOURCE = "fs_utm_source"
    const val KEY_APP_START_PARAM_UTM_MEDIUM = "fs_utm_medium"
    const val KEY_APP_START_PARAM_UTM_CAMPAIGN = "fs_utm_campaign"

    // APPLICATION
    const val EVENT_APP_FIRST_OPEN = "firstOpen"
    const val EVENT_APP_START = "startApp"
    const val EVENT_APP_VERSION_FIRST_OPEN = "firstOpenVersion"
    const val EVENT_APP_EXIT = "exitApp"
    const val EVENT_PAGE_VIEW = "pageView"
    const val KEY_SCREEN_NAME = "screenName"
    const val KEY_APP_VERSION_NAME = "versionName"
    const val KEY_APP_VERSION_CODE = "versionCode"


}
