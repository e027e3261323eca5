/*
 * Acts as the app's single access point to the local Room database, the shared preferences, the
 * remote config and the profile of the signed-in user. The profile is loaded once by getUser from
 * the profile table and kept in m_profile. Job and history lists are read from that profile, while
 * most other reads and deletes go straight to a DAO from getAppDatabase. Availability calls are
 * forwarded to an FOSAvailabilityManager built in the constructor. logOutUser drops the cached
 * profile and the stored authorization before it sends the user to the login screen, and saveData
 * writes the profile and its jobs on a background thread.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.FOSDatabaseHelper;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;
import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofence;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotification;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethod;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntry;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTraffic;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplication;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeather;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.manager.react.ReactUpdateHandlerListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailability;
import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocumentsGroup;
import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.listeners.FOSOnAvailabilityLoadedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.application.service.FOSLocationService;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.Utils;
import com.daltavia.bfantastic.app.application.utils.enums.SeverityBad;
import com.daltavia.bfantastic.app.application.utils.enums.SeverityGood;
import com.daltavia.bfantastic.app.application.utils.enums.SeverityIssues;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as a ReactUpdateHandlerListener, so it can react when the React bundle version
 * changes.
 */
public class FOSDataManager extends FOSBaseDataManager implements ReactUpdateHandlerListener {
    /**
     * In-memory copy of the signed-in profile. It is filled lazily by getUser or directly by
     * setUser, and logOutUser clears it.
     */
    private FOSProfile m_profile;
    /**
     * Created once per data manager and reused for every availability call, so those calls share
     * its state.
     */
    private FOSAvailabilityManager mAvailabilityManager;

    /**
     * Cache for the parsed service documents. Null means they have not been parsed yet;
     * getServiceDocuments fills it.
     */
    private List<FOSDocumentsGroup> mServiceDocuments = null;

    public FOSDataManager(Context context) {
        super(context);

        mAvailabilityManager = new FOSAvailabilityManager(context);
    }

    /***************************************************************************
     *
     * From ReactUpdateHandlerListener
     *
     **************************************************************************/

    @Override
    public void reactVersionUpdated(int version) {
        // The version number is not used. Any version change triggers a fresh send of the user
        // application through the workflow manager.
        FOSCacheManager.getInstance().getWorkflowManager().sendUserApplication();
    }

    public void onApplicationCreated() {
        // Passes this object, as the listener, to the shared React update handler.
        FOSCacheManager.getInstance().getReactUpdateHandler().handle(this);
    }

    /***************************************************************************
     *
     * === Users ===
     *
     **************************************************************************/

    public void setUser(FOSProfile user) {
        // Only replaces the cached profile and writes nothing to the database. Passing null makes
        // the next getUser query the database again.
        m_profile = user;
    }

    /**
     * Silently does nothing when no profile is available. Jobs are keyed by id. SparseArray.append
     * falls back to put when a key is not larger than the last one, so a duplicated id keeps the
     * later job. For example, ids [3, 1, 3] end up as keys 1 and 3, and key 3 holds the second job
     * with id 3.
     */
    public void setScheduledUserJobs(List<FOSJob> jobs) {
        FOSProfile profile = getUser();
        if(profile == null) {
            return;
        }

        SparseArray<FOSJob> sparseArray = new SparseArray<>(jobs.size());
        for(FOSJob job : jobs) {
            sparseArray.append(job.getId(), job);
        }

        profile.setScheduledJobs(this, sparseArray);
    }

    /**
     * Unlike setScheduledUserJobs, a null list is accepted and stored as an empty SparseArray, so
     * the profile's history is cleared rather than left unchanged.
     */
    public void setHistoryUserJobs(List<FOSJobHistory> jobs) {
        FOSProfile profile = getUser();
        if(profile == null) {
            return;
        }

        SparseArray<FOSJobHistory> sparseArray = new SparseArray<>();
        if(jobs != null) {
            for(FOSJobHistory job : jobs) {
                sparseArray.append(job.getId(), job);
            }
        }

        profile.setHistoryJobs(this, sparseArray);
    }

    /**
     * Returns null, not an empty list, when no profile can be loaded. Callers must check for null.
     */
    public List<FOSJobHistory> getUserHistoryJobs() {
        FOSProfile profile = getUser();
        if(profile == null) {
            return null;
        }

        return profile.getHistoryJobs();
    }

    /**
     * Looks up the profile whose username matches the stored username, ignoring case and
     * surrounding spaces. For example, " Alice " in the table matches "alice" in the preferences.
     * If no row matches, m_profile stays null, and every later call runs the query again until a
     * row exists.
     */
    public FOSProfile getUser() {
        if(m_profile == null) {
            String username = FOSCacheManager.getInstance().getSharedPrefsManager().getUsername();
            String tableName = FOSDatabaseHelper.getTableName(FOSProfile.class);
            if(tableName == null) {
                return null;
            }

            // The username is passed as a bind argument, not embedded into the SQL text
            String rawQuery = String.format(Locale.US, "SELECT * FROM %s WHERE LOWER(LTRIM(RTRIM(username))) LIKE LOWER(LTRIM(RTRIM(?)))", tableName);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(rawQuery, new Object[]{username});
            m_profile = getAppDatabase().profileDao().executeRawQueryOneRow(query);
        }

        return m_profile;
    }

    /**
     * Builds a Locale from the bare language code only, with no country part. Falls back to the
     * device default when no language is known.
     */
    public Locale getLocale() {
        String language = getLanguage();
        if(language == null) {
            return Locale.getDefault();
        } else {
            return new Locale(language);
        }
    }

    /**
     * Checks the sources in a fixed order: the language picked on the start screen, then the
     * signed-in user's language code, otherwise the last user's language. When a user is logged in
     * but has no language code, the method returns null without looking at the last user's
     * language.
     */
    private String getLanguage() {
        String startLanguage = FOSCacheManager
                .getInstance()
                .getSharedPrefsManager()
                .getSelectedLanguageOnStart();
        if(!TextUtils.isEmpty(startLanguage)) {
            return startLanguage;
        }

        if(isUserLogged()) {
            FOSProfile authorizedUser = getUser();
            if(authorizedUser != null && authorizedUser.hasLanguageCode()) {
                return authorizedUser.getLanguageCode();
            }
        } else {
            String lastUserLanguage = FOSCacheManager
                    .getInstance()
                    .getSharedPrefsManager()
                    .getLastUserLanguage();
            if(!TextUtils.isEmpty(lastUserLanguage)) {
                return lastUserLanguage;
            }
        }

        return null;
    }

    /**
     * Compares case-insensitively against the whole code, so "BG" gives true but "bg-BG" gives
     * false. A null language gives false.
     */
    public boolean isBgLanguage() {
        String language = getLanguage();
        return language != null && language.equalsIgnoreCase("bg");
    }

    /***************************************************************************
     *
     * === Authorization ===
     *
     **************************************************************************/

    public FOSSession getUserAuthorizationToken() {
        return FOSProfile.getAuthorizationToken();
    }

    /**
     * Checks only the stored token; no profile is needed. Compare with isUserLogged.
     */
    public boolean isUserAuthorizationValid() {
        return FOSProfile.isAuthorizationTokenValid();
    }

    /**
     * Needs both a valid token and a profile row. The token is checked first, so the database is
     * queried only when the token is valid and no profile is cached yet.
     */
    public boolean isUserLogged() {
        return FOSProfile.isAuthorizationTokenValid() && getUser() != null;
    }

    /**
     * Removes every stored profile except the one with the given id.
     */
    public void deleteUsersWithDifferentIds(int ignoreUserId) {
        getAppDatabase().profileDao().deleteAllWithoutId(ignoreUserId);
    }

    /**
     * The cached profile and the stored authorization are cleared before the activity check, so
     * isUserLogged is false afterwards even when no activity is on screen. In that case the
     * location service is not stopped and no login screen is opened.
     */
    public void logOutUser(boolean wrongUser) {
        m_profile = null;
        FOSCacheManager.getInstance().getSharedPrefsManager().setAuthorization(null);

        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity != null) {
            FOSLocationService.stopService(activity);
            showLoginActivity(activity, wrongUser);
        }
    }

    /**
     * Opens the auth screen on top of the current task, clearing activities above it, and then
     * finishes the calling activity. Only a wrong-user logout adds the error-code extra.
     */
    private void showLoginActivity(Activity activity, boolean wrongUser) {
        Intent intent = new Intent(activity, AuthActivity.class);

        if (wrongUser) {
            intent.putExtra(
                "extra_error_code",
                4100
            );
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
        activity.finish();
    }

    /***************************************************************************
     *
     * === Database ===
     *
     **************************************************************************/

    public void saveData() {
        // Copies the profile into a final local so the background task keeps working on this
        // snapshot, even if logOutUser sets m_profile to null in the meantime.
        final FOSProfile profile = m_profile;
        if(profile != null) {
            Utils.performOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    // The && short-circuits, so the jobs are saved only when the profile save
                    // succeeds. The "jobsUpdated" broadcast is sent only when both saves succeed.
                    if(profile.save() && profile.saveJobs()) {
                        FOSLogUtils.debug("FOSDataManager:saveData(): User and jobs updated in the database.");
                        FOSBroadcastManager.getInstance().sendActionBroadcast("jobsUpdated");
                    }
                }
            });
        }
    }

    /**
     * Empties every table in the database. The in-memory m_profile and the parsed service
     * documents are left as they are.
     */
    public void resetDatabase() {
        getAppDatabase().clearAllTables();
    }

    public List<FOSProfile> getProfiles() {
        return getAppDatabase().profileDao().getAll();
    }

    public FOSAlarm getAlarmWithId(long alarmId) {
        return getAppDatabase().alarmDao().getAlarmById(alarmId);
    }

    public FOSAlarm getAlarm(int alarmType, int reminderId) {
        return getAppDatabase().alarmDao().getAlarm(alarmType, reminderId);
    }

    /**
     * Returns the alarms stored with type code 0.
     */
    public List<FOSAlarm> getScheduledAlarmForChecklistsReminder() {
        return getAppDatabase().alarmDao().getAlarmsByType(0);
    }

    public void deleteAlarmForITTReminder(int jobId) {
        // Deletes alarms with type code 1 that are linked to the given job id.
        getAppDatabase().alarmDao().deleteAlarms(1, jobId);
    }

    public List<FOSWeather> getWeather() {
        return getAppDatabase().weatherDao().getWeathers();
    }

    public void deleteWeather() {
        getAppDatabase().weatherDao().deleteAllWeathers();
    }

    /**
     * Reorders the stored traffic entries into three groups, keeping the DAO order inside each
     * group: bad severities first, then issues, then good. For example, severities [good, bad,
     * issues] come out as [bad, issues, good]. Each group is checked on its own, so an entry whose
     * severity belongs to two groups appears twice, and one that belongs to none is left out.
     */
    public List<FOSTraffic> getTraffic() {
        List<FOSTraffic> traffics = getAppDatabase().trafficDao().getTraffics();

        List<FOSTraffic> allBadSeverity = new ArrayList<>();
        List<FOSTraffic> allIssuesSeverity = new ArrayList<>();
        List<FOSTraffic> allGoodSeverity = new ArrayList<>();
        for (FOSTraffic t : traffics) {
            if (SeverityBad.containsSeverity(t.getStatusSeverity())) {
                allBadSeverity.add(t);
            }
            if (SeverityIssues.containsSeverity(t.getStatusSeverity())) {
                allIssuesSeverity.add(t);
            }
            if (SeverityGood.containsSeverity(t.getStatusSeverity())) {
                allGoodSeverity.add(t);
            }
        }

        // Builds the result with an anonymous ArrayList subclass whose instance initializer
        // appends the three groups in order.
        return new ArrayList<FOSTraffic>() {
            {
                addAll(allBadSeverity);
                addAll(allIssuesSeverity);
                addAll(allGoodSeverity);
            }
        };
    }

    public void deleteTraffic() {
        getAppDatabase().trafficDao().deleteAllTraffics();
    }

    public FOSSyncEntry getSyncEntry(String entityName) {
        return getAppDatabase().syncEntryDao().getSyncEntryByName(entityName);
    }

    public List<FOSSystemLanguage> getSystemLanguages() {
        return getAppDatabase().systemLanguageDao().getAll();
    }

    public FOSSystemLanguage getSystemLanguage(String code) {
        return getAppDatabase().systemLanguageDao().getFirstByCode(code);
    }

    public void deleteSystemLanguages() {
        getAppDatabase().systemLanguageDao().deleteAll();
    }

    public void deleteSystemContacts() {
        getAppDatabase().systemContactDao().deleteAll();
    }

    public FOSUserApplication getUserApplication() {
        return getAppDatabase().userApplicationDao().getFirstUserApplication();
    }

    /**
     * Reads from the profile's in-memory jobs, not from the job table, so the result reflects the
     * last setScheduledUserJobs call.
     */
    public FOSJob getJobById(int jobId) {
        FOSProfile profile = getUser();
        if(profile == null) {
            return null;
        }

        return profile.getJobById(jobId);
    }

    public void updateJobValidTo(int jobId, Long validTo) {
        getAppDatabase().jobDao().updateValidTo(jobId, validTo);
    }

    public FOSJobOffer getJobOfferById(int jobId) {
        return getAppDatabase().jobOfferDao().getJobById(jobId);
    }

    public List<FOSJob> getJobs() {
        return getAppDatabase().jobDao().getJobs();
    }

    public List<FOSJobHistory> getHistoryJobs() {
        return getAppDatabase().jobHistoryDao().getHistoryJobs();
    }

    /**
     * Matches only jobs whose summary status is Required. getShouldToSendReportJobs also includes
     * Available.
     */
    public List<FOSJob> getHasToSendReportJobs() {
        return getAppDatabase().jobDao().getJobsByRequireSummary(FOSJobSummaryStatus.Required.getRawType());
    }

    public List<FOSJob> getScheduleJobs() {
        FOSProfile profile = getUser();
        if(profile == null) {
            return null;
        }
        return profile.getScheduledJobs();
    }

    /**
     * Matches jobs whose summary status is Available or Required. getNeedsToSendReportJobs runs
     * the same query.
     */
    public List<FOSJob> getShouldToSendReportJobs() {
        int[] statuses = new int[2];
        statuses[0] = FOSJobSummaryStatus.Available.getRawType();
        statuses[1] = FOSJobSummaryStatus.Required.getRawType();
        return getAppDatabase().jobDao().getJobsByRequireSummary(statuses);
    }


    public List<FOSJob> getNeedsToSendReportJobs() {
        int[] statuses = new int[2];
        statuses[0] = FOSJobSummaryStatus.Available.getRawType();
        statuses[1] = FOSJobSummaryStatus.Required.getRawType();
        return getAppDatabase().jobDao().getJobsByRequireSummary(statuses);
    }

    /**
     * The upper bound is the current server time plus four hours, converted with toSeconds. For
     * example, a server time of 1,000 gives 1,000 + 14,400 = 15,400.
     */
    public FOSJob getNextJobForShowingArrivalTimeFramesWithAppTime(long arrivalTimeFrameAppTime) {
        long nowUtc = FOSDateTimeUtils.getServerTime();
        long oneHourBefore = nowUtc + TimeUnit.HOURS.toSeconds(4);
        return getAppDatabase().jobDao().getNextJobForShowingArrivalTimeFramesWithAppTime(arrivalTimeFrameAppTime, oneHourBefore);
    }

    public List<FOSJob> getJobsAfterITT(long utcTime) {
        return getAppDatabase().jobDao().getJobsAfterITT(utcTime);
    }

    public int getJobsCountWhereValidToIsBeforeTimestamp(long timestamp) {
        return getAppDatabase().jobDao().getJobsCountWhereValidToIsBeforeTimestamp(timestamp);
    }

    /**
     * True when at least one job has summary status Available or Required.
     */
    public boolean hasToShowReportNotification() {
        return getShouldToSendReportJobs().size() > 0;
    }

    /**
     * True only when at least one job has summary status Required.
     */
    public boolean hasToSendReport() {
        return getHasToSendReportJobs().size() > 0;
    }

    public void deleteJobsHistory() {
        getAppDatabase().jobHistoryDao().deleteAll();
    }

    public void deleteJobOffers() {
        getAppDatabase().jobOfferDao().deleteAll();
    }

    public List<FOSLocalAttachmentJobEvent> getAttachmentByChoiceItemId(long localChoiceItemId) {
        return getAppDatabase().jobAttachmentJobEventDao().getByChoiceItemId(localChoiceItemId);
    }

    public List<FOSLocalAttachmentJobEvent> getUnsetAttachments() {
        return getAppDatabase().jobAttachmentJobEventDao().getUnsentAttachments();
    }

    public int updateAttachmentHideButtonState(int status, long attachmentId) {
        return getAppDatabase().jobAttachmentJobEventDao().updateAttachmentHideButtonState(status, attachmentId);
    }

    /**
     * Looks at every registered entity class that extends FOSModifiableServerModel. Classes with
     * no table name or no DAO are skipped. Each remaining class is queried for rows with is_send =
     * 0, and only rows whose isReadyToSent is true are kept. The result keeps the order of the
     * entity classes, then the row order within each class. The element type T is not checked at
     * runtime; the caller chooses it.
     */
    public <T extends FOSModifiableServerModel> List<T> getPendingEvents() {
        List<T> result = new ArrayList<>();
        for(Class<? extends FOSBaseDatabaseModel> clz : FOSDatabaseHelper.getAllEntityClasses()) {
            if(FOSModifiableServerModel.class.isAssignableFrom(clz)) {
                String tableName = FOSDatabaseHelper.getTableName(clz);
                if(tableName == null) {
                    continue;
                }

                FOSBaseDatabaseModelDao dao = FOSDatabaseHelper.getDao(clz);
                if(dao == null) {
                    continue;
                }

                // The table name comes from FOSDatabaseHelper, not from input, so it is
                // concatenated into the SQL with no bind arguments.
                String rawQuery = "SELECT * FROM " + tableName + " WHERE is_send = 0";
                SimpleSQLiteQuery query = new SimpleSQLiteQuery(rawQuery);
                List<T> list = dao.executeRawQueryManyRow(query);
                for(T object : list) {
                    if(object.isReadyToSent()) {
                        result.add(object);
                    }
                }
            }
        }

        return result;
    }

    public List<FOSPaymentMethod> getPaymentMethodsExcept(int backendId) {
        return getAppDatabase().paymentMethodDao().getAllExcept(backendId);
    }

    public void deletePaymentMethods() {
        getAppDatabase().paymentMethodDao().deleteAll();
    }

    public List<FOSNotification> getNotifications() {
        return getAppDatabase().notificationDao().getAll();
    }

     public void deleteNotifications() {
        getAppDatabase().notificationDao().deleteAll();
    }

    public FOSChecklistReportChoiceItem getChecklistReportChoiceItem(long localChoiceItemId) {
        return getAppDatabase().checklistReportChoiceItemDao().getByLocalId(localChoiceItemId);
    }

    public List<FOSJobClientContact> getJobClientContacts(long localClientId) {
        return getAppDatabase().jobClientContactDao().getAllByClientId(localClientId);
    }

    /**
     * Adds the unread inbox count, the unseen bonus and rating counts and the number of unread
     * task ids. The sum must be above zero, so any single non-zero count shows the counter.
     */
    public boolean shouldShowUnreadCounter() {
        return FOSCacheManager
                .getInstance()
                .getSharedPrefsManager()
                .getUnreadInboxMessagesCounter()
                + FOSCacheManager
                .getInstance()
                .getSharedPrefsManager()
                .getUnseenBonusesCounter()
                + FOSCacheManager
                .getInstance()
                .getSharedPrefsManager()
                .getUnseenRatingsCounter()
                + FOSCacheManager
                .getInstance()
                .getSharedPrefsManager()
                .getUnreadTaskIds()
                .size() > 0;
    }

    public List<FOSJobNotification> getJobNotifications() {
        return getAppDatabase().jobNotificationDao().getAll();
    }

    public void deleteJobNotificationByLocalId(long localId) {
        getAppDatabase().jobNotificationDao().deleteByLocalId(localId);
    }

    /**
     * Unboxes the list into an int array because the DAO takes a primitive array of job ids.
     */
    public void deleteJobNotificationsForJobIds(ArrayList<Integer> selectedIds) {
        int[] ids = new int[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++) {
            ids[i] = selectedIds.get(i);
        }

        getAppDatabase().jobNotificationDao().deleteByJobIds(ids);
    }

    /***************************************************************************
     *
     * === Availability management ===
     *
     **************************************************************************/

    public List<FOSDayOffType> getDayOffTypes() {
        // Like the other availability methods below, this only delegates to mAvailabilityManager.
        return mAvailabilityManager.getDayOffTypes();
    }

    public FOSDayOffType getDayOffType(Integer dayOffType) {
        return mAvailabilityManager.getDayOffType(dayOffType);
    }

    public void deleteDayOffTypes() {
        mAvailabilityManager.deleteDayOffTypes();
    }

    /**
     * The result arrives asynchronously through the listener's onSuccess or onError, not as a
     * return value.
     */
    public void getWorkTime(final OnDataReceivedListener<List<FOSWorkTime>> listener) {
        mAvailabilityManager.getWorkTime(listener);
    }

    public void getAvailability(Date startDate, Date endDate, final OnDataReceivedListener<List<FOSAvailability>> listener) {
        mAvailabilityManager.getAvailability(startDate, endDate, listener);
    }

    /**
     * The paging, scope, start date and filter arguments are passed through unchanged. Results
     * come back through the FOSOnAvailabilityLoadedListener.
     */
    public void getAvailabilityRequests(int page, int scope, String startDate, boolean showInvalidOnly, FOSOnAvailabilityLoadedListener listener) {
        mAvailabilityManager.getAvailabilityRequests(page, scope, startDate, showInvalidOnly, listener);
    }

    public void resetAvailabilitySyncEntries() {
        mAvailabilityManager.resetAvailabilitySyncEntries();
    }

    /***************************************************************************
     *
     * === Job Geofence management ===
     *
     **************************************************************************/
    public List<FOSJobGeofence> getJobGeofences() {
        return getAppDatabase().jobGeofenceDao().getAll();
    }

    /***************************************************************************
     *
     * === Location management ===
     *
     **************************************************************************/
    public void deleteOldLocationRecords(int daysBack) {
        // Passes the number of days to the location DAO, which decides which records count as old.
        getAppDatabase().locationDao().deleteOldRecords(daysBack);
    }

    /***************************************************************************
     *
     * === Banner management ===
     *
     **************************************************************************/
    public FOSBanner getBanner() {
        return getAppDatabase().bannerDao().getBanner();
    }

    public void deleteBanners() {
        getAppDatabase().bannerDao().deleteAll();
    }

    /***************************************************************************
     *
     * === Documents management ===
     *
     **************************************************************************/
    public List<FOSDocumentsGroup> getServiceDocuments() {
        // Parses the configuration JSON only on the first call, then returns the cached list. An
        // empty or missing configuration string gives an empty list rather than null.
        if(mServiceDocuments != null) {
            return mServiceDocuments;
        }

        String serviceDocuments = FOSAppConfiguration.getServiceDocuments();
        if(TextUtils.isEmpty(serviceDocuments)) {
            mServiceDocuments = new ArrayList<>();
        } else {
            // Gson needs a parameterized list type to build FOSDocumentsGroup elements instead of
            // generic maps.
            Type type = new FOSJsonArrayList(FOSDocumentsGroup.class);
            mServiceDocuments = FOSUtils.getGson().fromJson(serviceDocuments, type);
        }

        return mServiceDocuments;
    }

    /***************************************************************************
     *
     * === Remote config ===
     *
     **************************************************************************/

    public boolean getMonitorRequestsDuration(){
        return DataSourceProvider.provideRemoteConfigDataSource().getMonitorRequestsDuration();
    }

    public boolean shouldShowCommentTranslation() {
        return DataSourceProvider.provideRemoteConfigDataSource().shouldShowCommentTranslation();
    }

    /**
     * Needs all three: the remote-config flag is on, a profile can be loaded, and the profile's
     * isAus is false. Without a signed-in profile the button stays hidden.
     */
    public boolean shouldShowEmergencyCallButton() {
        FOSProfile user = getUser();
        return DataSourceProvider.provideRemoteConfigDataSource().shouldShowEmergencyCallButton()
                && user != null && !user.isAus();
    }

    public String getEmergencyLinePhone() {
        return DataSourceProvider.provideRemoteConfigDataSource().getEmergencyLinePhone();
    }

    /**
     * Callback for the asynchronous availability reads. Exactly which of onSuccess or onError is
     * called is up to the availability manager.
     */
    public interface OnDataReceivedListener<T> {
        void onSuccess(T result);

        void onError(String errorMessage);
    }
}
