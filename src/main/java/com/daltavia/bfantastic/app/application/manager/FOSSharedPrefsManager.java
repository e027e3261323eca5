/*
 * Persists app settings, counters, flags and the login session in two private SharedPreferences
 * files: one for authorization data and one for everything else. Each public accessor pairs a file
 * name with a fixed key and goes through the typed setters and getters near the end. Those open
 * the file through the context from the base manager and write with apply(). The session token and
 * username pass through the key-store manager's encrypt and decrypt calls on the way in and out,
 * and the session object is also held in memory so later reads skip the file. Unread task ids are
 * kept as a string set that is read, copied, changed and written back whole.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nullable;

/**
 * <p>
 * FOSSharedPrefsManager is used to manage everything related to SharedPreferences
 */
public class FOSSharedPrefsManager extends FOSBaseManager {

    /**
     * Preference file names: the session token, its times and the username live in the
     * authorization file, and all other values live in the application file.
     */
    private static final String FILE_APPLICATION = "ApplicationData";
    private static final String FILE_AUTHORIZATION = "Authorization";

    /**
     * Keys inside the authorization file; the token and username keys are also passed to the
     * key-store manager alongside the value being encrypted or decrypted.
     */
    private static final String KEY_AUTHORIZATION_TOKEN = "authorization_token";
    private static final String KEY_AUTHORIZATION_CREATE_TIME = "create_time";
    private static final String KEY_AUTHORIZATION_EXPIRE_TIME = "expire_time";
    private static final String KEY_AUTHORIZATION_USERNAME = "username";

    /**
     * Keys inside the application file; renaming one makes values already saved under the old name
     * unreachable.
     */
    private static final String KEY_PUSH_NOTIFICATIONS_LAST_CREATED_AT = "push_notifications_last_created_at";
    private static final String KEY_SAVE_PHOTOS_ON_DEVICE = "save_photos_on_device";
    private static final String KEY_UNSEEN_BONUSES_COUNTER = "unseen_bonuses_counter";
    private static final String KEY_UNSEEN_RATINGS_COUNTER = "unseen_ratings_counter";
    private static final String KEY_UNREAD_INBOX_MESSAGES_COUNTER = "unread_inbox_messages_counter";
    private static final String KEY_UNREAD_TASK_IDS = "unread_task_ids";
    private static final String KEY_LAST_APPLICATION_BUILD = "last_application_build";
    private static final String KEY_FLYERS_ON_BOARDING_SHOWED = "flyers_on_boarding_showed";
    private static final String KEY_COMMENT_TRANSLATION_ON_BOARDING_SHOWED = "comment_translation_on_boarding_showed";
    private static final String KEY_DAILY_CHECKLIST_ON_BOARDING_SHOWED = "daily_checklist_on_boarding_showed";
    private static final String KEY_DAILY_CHECKLIST_BANNER_ANIMATED = "daily_checklist_banner_animated";
    private static final String KEY_LOCATION_USAGE_WARNING_SHOWED = "location_usage_warning_showed";
    private static final String KEY_LAST_BUILD_WHEN_SHOWED_WHATS_NEW = "last_build_when_showed_whats_new";
    private static final String KEY_LAST_SHOW_FLYERS_REMINDER_TIMESTAMP = "last_show_flyers_reminder_timestamp";
    private static final String KEY_SERVER_TIME = "server_time";
    private static final String KEY_BOOT_TIME = "boot_time";
    private static final String KEY_TIME_OFFSET = "time_offset";
    private static final String KEY_SELECTED_LANGUAGE_ON_START = "selected_language_on_start";
    private static final String KEY_LAST_USER_LANGUAGE = "last_user_language";
    private static final String KEY_UNREAD_TASK_NOTE_IDS = "unread_task_note_ids";

    /**
     * Its encrypt and decrypt calls wrap the token and username before writing and after reading.
     */
    private FOSKeyStoreManager mKeyStoreManager;
    /**
     * In-memory copy of the session: null until set or first loaded by getAuthorization, and
     * replaced on every setAuthorization call.
     */
    private FOSSession m_session;

    public FOSSharedPrefsManager(Context context) {
        super(context);
        m_session = null;
        mKeyStoreManager = new FOSKeyStoreManager(context);
    }

    /**
     * Stores a session, or clears it when given null; a null token removes the token key, while
     * both times are written as 0 rather than removed.
     */
    public void setAuthorization(@Nullable FOSSession authorization) {
        String encrAuthToken = null;
        long createTime = 0;
        long expireTime = 0;
        if (authorization != null) {
            // Only the sid goes through encryption; the create and expire times are stored as
            // plain longs.
            encrAuthToken = mKeyStoreManager.encrypt(KEY_AUTHORIZATION_TOKEN, authorization.getSid());
            createTime = authorization.getCreateTime();
            expireTime = authorization.getExpireTime();
        }
        setString(FILE_AUTHORIZATION, KEY_AUTHORIZATION_TOKEN, encrAuthToken);
        setLong(FILE_AUTHORIZATION, KEY_AUTHORIZATION_CREATE_TIME, createTime);
        setLong(FILE_AUTHORIZATION, KEY_AUTHORIZATION_EXPIRE_TIME, expireTime);
        // The cache is assigned after the writes, so even a null session replaces an older cached
        // one and the next getAuthorization reads the file again.
        m_session = authorization;
    }

    @Nullable
    public FOSSession getAuthorization() {
        // Once a session is cached it is returned without touching the file, so changes written by
        // another instance of this class are not seen here.
        if (m_session != null) {
            return m_session;
        }
        String encrAuthToken = getString(FILE_AUTHORIZATION, KEY_AUTHORIZATION_TOKEN);
        // A default of -1 marks a missing key, letting the next branch tell times written by
        // setAuthorization apart from a value stored with no times. After setAuthorization(null),
        // both times read 0, the JSON branch is skipped, and with no token the method returns
        // null.
        long createTime = getLong(FILE_AUTHORIZATION, KEY_AUTHORIZATION_CREATE_TIME, -1);
        long expireTime = getLong(FILE_AUTHORIZATION, KEY_AUTHORIZATION_EXPIRE_TIME, -1);

        // no stored times: try to read the token value as a serialized session
        if (createTime == -1 && expireTime == -1) {
            try {
                // Gson parses the stored string as a whole session, and a null token yields null.
                // Any parse failure is swallowed and leaves the cache null, so the decrypt branch
                // below still gets a chance.
                m_session = FOSUtils.getGson().fromJson(encrAuthToken, FOSSession.class);
            } catch (Exception e) {
                e.printStackTrace();
                m_session = null;
            }
        }

        // Runs when the JSON path was skipped or produced nothing: the stored string is decrypted
        // into a sid and combined with the stored times, which can still be -1 if only one of the
        // two keys is missing.
        if (m_session == null && encrAuthToken != null) {
            String sid = mKeyStoreManager.decrypt(KEY_AUTHORIZATION_TOKEN, encrAuthToken);
            m_session = new FOSSession();
            m_session.setSid(sid);
            m_session.setCreateTime(createTime);
            m_session.setExpireTime(expireTime);
        }
        return m_session;
    }

    /**
     * A null username removes the stored key instead of being encrypted.
     */
    public void setUsername(String username) {
        String encrUsername = null;
        if (username != null) {
            encrUsername = mKeyStoreManager.encrypt(KEY_AUTHORIZATION_USERNAME, username);
        }
        setString(FILE_AUTHORIZATION, KEY_AUTHORIZATION_USERNAME, encrUsername);
    }

    /**
     * Returns null when no username is stored, otherwise the decrypted value.
     */
    public String getUsername() {
        String encrUsername = getString(FILE_AUTHORIZATION, KEY_AUTHORIZATION_USERNAME);
        if (encrUsername != null) {
            return mKeyStoreManager.decrypt(KEY_AUTHORIZATION_USERNAME, encrUsername);
        } else {
            return encrUsername;
        }
    }

    public void setPushNotificationsLastCreatedAt(long pushDate) {
        setLong(FILE_APPLICATION, KEY_PUSH_NOTIFICATIONS_LAST_CREATED_AT, pushDate);
    }

    /**
     * The caller's default is returned until a push date has been stored.
     */
    public long getPushNotificationsLastCreatedAt(long defaultPushDate) {
        return getLong(FILE_APPLICATION, KEY_PUSH_NOTIFICATIONS_LAST_CREATED_AT, defaultPushDate);
    }

    public void setSavePhotosOnDevice(boolean savePhotosOnDevice) {
        setBoolean(FILE_APPLICATION, KEY_SAVE_PHOTOS_ON_DEVICE, savePhotosOnDevice);
    }

    public boolean isSavePhotosOnDevice() {
        return getBoolean(FILE_APPLICATION, KEY_SAVE_PHOTOS_ON_DEVICE);
    }

    /**
     * isSavePhotosOnDevice reads false both when false was saved and when nothing was saved; this
     * check tells the two cases apart.
     */
    public boolean isSavePhotosOnDeviceAlreadySet() {
        return containsKey(FILE_APPLICATION, KEY_SAVE_PHOTOS_ON_DEVICE);
    }

    public void setUnseenBonusesCounter(int unseenBonusesCounter) {
        setInt(FILE_APPLICATION, KEY_UNSEEN_BONUSES_COUNTER, unseenBonusesCounter);
    }

    /**
     * Each counter reads 0 until it has been set.
     */
    public int getUnseenBonusesCounter() {
        return getInt(FILE_APPLICATION, KEY_UNSEEN_BONUSES_COUNTER);
    }

    public void setUnseenRatingsCounter(int unseenRatingsCounter) {
        setInt(FILE_APPLICATION, KEY_UNSEEN_RATINGS_COUNTER, unseenRatingsCounter);
    }

    public int getUnseenRatingsCounter() {
        return getInt(FILE_APPLICATION, KEY_UNSEEN_RATINGS_COUNTER);
    }

    public void setUnreadInboxMessagesCounter(int unreadInboxMessagesCounter) {
        setInt(FILE_APPLICATION, KEY_UNREAD_INBOX_MESSAGES_COUNTER, unreadInboxMessagesCounter);
    }

    public int getUnreadInboxMessagesCounter() {
        return getInt(FILE_APPLICATION, KEY_UNREAD_INBOX_MESSAGES_COUNTER);
    }

    /**
     * The stored set is copied into a new HashSet before the change, because the set returned by
     * SharedPreferences must not be modified in place. Adding an id that is already present leaves
     * the contents unchanged.
     */
    public void addUnreadTaskId(String unreadTaskId) {
        Set<String> unreadTaskIds = getUnreadTaskIds();
        Set<String> newSet = new HashSet<>(unreadTaskIds);
        newSet.add(unreadTaskId);
        setStringSet(FILE_APPLICATION, KEY_UNREAD_TASK_IDS, newSet);
    }

    public Set<String> getUnreadTaskIds() {
        return getStringSet(FILE_APPLICATION, KEY_UNREAD_TASK_IDS);
    }

    /**
     * Removes each listed id from the stored set: ids not present are ignored, an empty list
     * rewrites the same contents, and a null list makes removeAll throw.
     */
    public void readTasks(List<String> taskIds) {
        Set<String> unreadTaskIds = getUnreadTaskIds();
        Set<String> newSet = new HashSet<>(unreadTaskIds);
        newSet.removeAll(taskIds);
        setStringSet(FILE_APPLICATION, KEY_UNREAD_TASK_IDS, newSet);
    }

    public void readAllTasks() {
        // Writing a null set removes the key, so getUnreadTaskIds then returns a new empty set.
        setStringSet(FILE_APPLICATION, KEY_UNREAD_TASK_IDS, null);
    }

    public void setLastApplicationBuild(int lastApplicationBuild) {
        setInt(FILE_APPLICATION, KEY_LAST_APPLICATION_BUILD, lastApplicationBuild);
    }

    public int getLastApplicationBuild() {
        return getInt(FILE_APPLICATION, KEY_LAST_APPLICATION_BUILD);
    }

    /**
     * Stores how many times the screen was shown, as a count rather than a flag, and reads default
     * to 0.
     */
    public void setFlyersOnBoardingShowed(int showedCount) {
        setInt(FILE_APPLICATION, KEY_FLYERS_ON_BOARDING_SHOWED, showedCount);
    }

    public int getFlyersOnBoardingShowed() {
        return getInt(FILE_APPLICATION, KEY_FLYERS_ON_BOARDING_SHOWED, 0);
    }

    public void setCommentTranslationOnBoardingShowed(int showedCount) {
        setInt(FILE_APPLICATION, KEY_COMMENT_TRANSLATION_ON_BOARDING_SHOWED, showedCount);
    }

    public int getCommentTranslationOnBoardingShowed() {
        return getInt(FILE_APPLICATION, KEY_COMMENT_TRANSLATION_ON_BOARDING_SHOWED, 0);
    }

    public void setDailyChecklistOnBoardingShowed(boolean dailyChecklistOnBoardingShowed) {
        setBoolean(FILE_APPLICATION, KEY_DAILY_CHECKLIST_ON_BOARDING_SHOWED, dailyChecklistOnBoardingShowed);
    }

    public boolean getDailyChecklistOnBoardingShowed() {
        return getBoolean(FILE_APPLICATION, KEY_DAILY_CHECKLIST_ON_BOARDING_SHOWED);
    }

    public void setDailyChecklistBannerAnimated(boolean dailyChecklistBannerAnimated) {
        setBoolean(FILE_APPLICATION, KEY_DAILY_CHECKLIST_BANNER_ANIMATED, dailyChecklistBannerAnimated);
    }

    public boolean getDailyChecklistBannerAnimated() {
        return getBoolean(FILE_APPLICATION, KEY_DAILY_CHECKLIST_BANNER_ANIMATED);
    }

    public void setLocationUsageWarningShowed(boolean locationUsageWarningShowed) {
        setBoolean(FILE_APPLICATION, KEY_LOCATION_USAGE_WARNING_SHOWED, locationUsageWarningShowed);
    }

    public boolean isLocationUsageWarningShowed() {
        return getBoolean(FILE_APPLICATION, KEY_LOCATION_USAGE_WARNING_SHOWED);
    }

    public void setLastBuildWhenShowedWhatsNew(int lastBuildWhenShowedWhatsNew) {
        setInt(FILE_APPLICATION, KEY_LAST_BUILD_WHEN_SHOWED_WHATS_NEW, lastBuildWhenShowedWhatsNew);
    }

    public int getLastBuildWhenShowedWhatsNew() {
        return getInt(FILE_APPLICATION, KEY_LAST_BUILD_WHEN_SHOWED_WHATS_NEW, 0);
    }

    public void setLastShowFlyersReminderTimestamp(long lastShowFlyersReminderTimestamp) {
        setLong(FILE_APPLICATION, KEY_LAST_SHOW_FLYERS_REMINDER_TIMESTAMP, lastShowFlyersReminderTimestamp);
    }

    public long getLastShowFlyersReminderTimestamp() {
        return getLong(FILE_APPLICATION, KEY_LAST_SHOW_FLYERS_REMINDER_TIMESTAMP, 0L);
    }

    /**
     * Server time, boot time and offset are independent longs defaulting to 0; no method here
     * derives one from the others.
     */
    public void setServerTime(long serverTime) {
        setLong(FILE_APPLICATION, KEY_SERVER_TIME, serverTime);
    }

    public long getServerTime() {
        return getLong(FILE_APPLICATION, KEY_SERVER_TIME, 0L);
    }

    public void setBootTime(long bootTime) {
        setLong(FILE_APPLICATION, KEY_BOOT_TIME, bootTime);
    }

    public long getBootTime() {
        return getLong(FILE_APPLICATION, KEY_BOOT_TIME, 0L);
    }

    public void setTimeOffset(long timeOffset) {
        setLong(FILE_APPLICATION, KEY_TIME_OFFSET, timeOffset);
    }

    public long getTimeOffset() {
        return getLong(FILE_APPLICATION, KEY_TIME_OFFSET, 0L);
    }

    /**
     * Language values are plain strings, and the getters return null when nothing was stored.
     */
    public void setSelectedLanguageOnStart(String selectedLanguageOnStart) {
        setString(FILE_APPLICATION, KEY_SELECTED_LANGUAGE_ON_START, selectedLanguageOnStart);
    }

    public String getSelectedLanguageOnStart() {
        return getString(FILE_APPLICATION, KEY_SELECTED_LANGUAGE_ON_START);
    }

    public void setLastUserLanguage(String lastUserLanguage) {
        setString(FILE_APPLICATION, KEY_LAST_USER_LANGUAGE, lastUserLanguage);
    }

    public String getLastUserLanguage() {
        return getString(FILE_APPLICATION, KEY_LAST_USER_LANGUAGE);
    }

    /********************************************************************************
     * ********************************************************************************
     * ******************************************************************************
     *
     * Base methods
     *
     * ******************************************************************************
     * *****************************************************************************
     *******************************************************************************/

    //region Base Setters - Getters;

    private void setInt(String fileName, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value. Each setter opens its own editor, so separate writes
        // are never batched together.
        getSharedPreferencesEditor(fileName).putInt(key, value).apply();
    }

    private int getInt(String fileName, String key) {
        // Missing ints read as 0; to detect absence, a caller must use containsKey or pass another
        // default.
        return getInt(fileName, key, 0);
    }

    private int getInt(String fileName, String key, int defaultValue) {
        return getSharedPreferences(fileName).getInt(key, defaultValue);
    }

    private void setLong(String fileName, String key, long value) {
        getSharedPreferencesEditor(fileName).putLong(key, value).apply();
    }

    private long getLong(String fileName, String key) {
        return getLong(fileName, key, 0L);
    }

    private long getLong(String fileName, String key, long defaultValue) {
        return getSharedPreferences(fileName).getLong(key, defaultValue);
    }

    private void setString(String fileName, String key, @Nullable String value) {
        getSharedPreferencesEditor(fileName).putString(key, value).apply();
    }

    private @Nullable
    String getString(String fileName, String key) {
        // Returns null for a missing key or one removed by writing null.
        return getSharedPreferences(fileName).getString(key, null);
    }

    public void setBoolean(String fileName, String key, @Nullable boolean value) {
        getSharedPreferencesEditor(fileName).putBoolean(key, value).apply();
    }

    public boolean getBoolean(String fileName, String key) {
        // Missing booleans read as false.
        return getSharedPreferences(fileName).getBoolean(key, false);
    }

    public void setStringSet(String fileName, String key, @Nullable Set<String> values) {
        getSharedPreferencesEditor(fileName).putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(String fileName, String key) {
        // A fresh empty TreeSet is the default, so a missing key never yields null. A stored set
        // is returned as is and must not be modified, which is why the callers above copy it
        // first.
        return getSharedPreferences(fileName).getStringSet(key, new TreeSet<String>());
    }

    public boolean containsKey(String fileName, String key) {
        // True only while the key is written and not removed; a stored false or 0 still counts as
        // present.
        return getSharedPreferences(fileName).contains(key);
    }

    //endregion

    //region Shared Preferences Getters

    private SharedPreferences getSharedPreferences(String fileName) {
        // MODE_PRIVATE restricts the file to this app, and the same file name always opens the
        // same preferences.
        return getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getSharedPreferencesEditor(String fileName) {
        return getSharedPreferences(fileName).edit();
    }

    //endregion
}
