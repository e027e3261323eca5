/*
 * Maps each stored model class to its table name and to the DAO that reads and writes it, so
 * generic code can find a model's storage from its Class object alone. Both maps are static and
 * are filled once, when the class is first initialized, and the DAO map calls getAppDatabase while
 * it is filled. The cache manager's data manager must therefore already hold a database before
 * anything here is first used. Callers resolve a type with getTableName or getDao, both of which
 * return null for an unregistered class. getAllEntityClasses lists the registered types from the
 * table-name map's keys.
 */
package com.daltavia.bfantastic.app.application.db;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType;
import com.daltavia.bfantastic.app.application.db.models.badge.Badge;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayload;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTime;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofence;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrame;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoice;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTag;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContact;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadius;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIcon;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotification;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethod;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEvent;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivity;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethod;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntry;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContact;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTraffic;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplication;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeather;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.util.HashMap;
import java.util.Set;

/**
 * Has only static members and keeps no per-instance state, so it is used without creating
 * instances.
 */
public class FOSDatabaseHelper {

    /**
     * Filled by an instance initializer on an anonymous HashMap subclass, and the entries are
     * added during static initialization. Keys are matched by exact Class, so each event variant
     * has its own entry. For example, FOSGeofenceJobEvent maps to "JobEventGeofences", and a
     * lookup never falls back to the "JobEvents" entry. A new model needs an entry here and in
     * mClassDaoMap, or the two lookups will disagree.
     */
    private static HashMap<Class<? extends FOSBaseDatabaseModel>, String> mClassTableNameMap = new HashMap<Class<? extends FOSBaseDatabaseModel>, String>() {{
        put(FOSNotification.class, "Notifications");
        put(FOSLocationEvent.class, "Locations");
        put(VirtualBadge.class, "VirtualBadges");
        put(Badge.class, "Badges");
        put(FOSWeather.class, "Weathers");
        put(FOSTraffic.class, "Traffics");
        put(FOSBanner.class, "Banners");
        put(FOSBannerPayload.class, "BannerPayloads");
        put(FOSAlarm.class, "Alarms");
        put(FOSSyncEntry.class, "SyncEntries");
        put(FOSUserActivity.class, "UserActivities");
        put(FOSSystemTime.class, "SystemTimes");
        put(FOSSystemContact.class, "SystemContacts");
        put(FOSSystemLanguage.class, "SystemLanguages");
        put(FOSDayOffType.class, "DayOffTypes");
        put(FOSPaymentMethod.class, "PaymentMethods");
        put(FOSUserApplication.class, "UserApplications");
        put(FOSProfile.class, "Profiles");
        put(FOSJob.class, "Jobs");
        put(FOSJobOffer.class, "JobOffers");
        put(FOSJobHistory.class, "JobHistories");
        put(FOSJobIcon.class, "JobIcons");
        put(FOSJobClient.class, "JobClients");
        put(FOSJobAddress.class, "JobAddresses");
        put(FOSJobContact.class, "JobContacts");
        put(FOSJobSummary.class, "JobSummaries");
        put(FOSJobGeofence.class, "JobGeofences");
        put(FOSJobNotification.class, "JobNotifications");
        put(FOSJobPaymentMethod.class, "JobPaymentMethods");
        put(FOSJobClientContact.class, "JobClientContacts");
        put(FOSJobGeofenceRadius.class, "JobGeofenceRadiuses");
        put(FOSJobComment.class, "JobComments");
        put(FOSJobCommentTag.class, "JobCommentTags");
        put(FOSJobArrivalTimeFrame.class, "JobArrivalTimeFrames");
        put(FOSArrivalTimeFrameJobEvent.class, "JobEventArrivalTimeFrames");
        put(FOSJobEvent.class, "JobEvents");
        put(FOSGeofenceJobEvent.class, "JobEventGeofences");
        put(FOSLocalAttachmentJobEvent.class, "JobEventAttachments");
        put(FOSJobChecklist.class, "JobChecklists");
        put(FOSJobChecklistChoice.class, "JobChecklistChoices");
        put(FOSJobChecklistChoiceItem.class, "JobChecklistChoiceItems");
        put(FOSChecklistReportJobEvent.class, "JobEventChecklistReports");
        put(FOSChecklistReportChoiceItem.class, "JobEventChecklistReportChoiceItems");
    }};

    /**
     * Initialized after mClassTableNameMap, in textual order, and calls getAppDatabase once per
     * entry. The DAO references taken at that moment are what getDao returns afterwards, because
     * nothing here refreshes them. If getAppDatabase throws during this initializer, Java reports
     * it as an ExceptionInInitializerError, and later uses of the class fail with
     * NoClassDefFoundError.
     */
    private static HashMap<Class<? extends FOSBaseDatabaseModel>, FOSBaseDatabaseModelDao<? extends FOSBaseDatabaseModel>> mClassDaoMap = new HashMap<Class<? extends FOSBaseDatabaseModel>, FOSBaseDatabaseModelDao<? extends FOSBaseDatabaseModel>>() {{
        put(FOSNotification.class, getAppDatabase().notificationDao());
        put(FOSLocationEvent.class, getAppDatabase().locationDao());
        put(VirtualBadge.class, getAppDatabase().virtualBadgeDao());
        put(Badge.class, getAppDatabase().badgesDao());
        put(FOSWeather.class, getAppDatabase().weatherDao());
        put(FOSTraffic.class, getAppDatabase().trafficDao());
        put(FOSBanner.class, getAppDatabase().bannerDao());
        put(FOSBannerPayload.class, getAppDatabase().bannerPayloadDao());
        put(FOSAlarm.class, getAppDatabase().alarmDao());
        put(FOSSyncEntry.class, getAppDatabase().syncEntryDao());
        put(FOSUserActivity.class, getAppDatabase().userActivityDao());
        put(FOSSystemTime.class, getAppDatabase().systemTimeDao());
        put(FOSSystemContact.class, getAppDatabase().systemContactDao());
        put(FOSSystemLanguage.class, getAppDatabase().systemLanguageDao());
        put(FOSDayOffType.class, getAppDatabase().dayOffTypeDao());
        put(FOSPaymentMethod.class, getAppDatabase().paymentMethodDao());
        put(FOSUserApplication.class, getAppDatabase().userApplicationDao());
        put(FOSProfile.class, getAppDatabase().profileDao());
        put(FOSJob.class, getAppDatabase().jobDao());
        put(FOSJobOffer.class, getAppDatabase().jobOfferDao());
        put(FOSJobHistory.class, getAppDatabase().jobHistoryDao());
        put(FOSJobIcon.class, getAppDatabase().jobIconDao());
        put(FOSJobClient.class, getAppDatabase().jobClientDao());
        put(FOSJobAddress.class, getAppDatabase().jobAddressDao());
        put(FOSJobContact.class, getAppDatabase().jobContactDao());
        put(FOSJobSummary.class, getAppDatabase().jobSummaryDao());
        put(FOSJobGeofence.class, getAppDatabase().jobGeofenceDao());
        put(FOSJobNotification.class, getAppDatabase().jobNotificationDao());
        put(FOSJobPaymentMethod.class, getAppDatabase().jobPaymentMethodDao());
        put(FOSJobClientContact.class, getAppDatabase().jobClientContactDao());
        put(FOSJobGeofenceRadius.class, getAppDatabase().jobGeofenceRadiusDao());
        put(FOSJobComment.class, getAppDatabase().jobCommentDao());
        put(FOSJobCommentTag.class, getAppDatabase().jobCommentTagDao());
        put(FOSJobArrivalTimeFrame.class, getAppDatabase().jobArrivalTimeFrameDao());
        put(FOSArrivalTimeFrameJobEvent.class, getAppDatabase().jobArrivalTimeFrameJobEventDao());
        put(FOSJobEvent.class, getAppDatabase().jobEventDao());
        put(FOSGeofenceJobEvent.class, getAppDatabase().jobGeofenceJobEventDao());
        put(FOSLocalAttachmentJobEvent.class, getAppDatabase().jobAttachmentJobEventDao());
        put(FOSJobChecklist.class, getAppDatabase().jobChecklistDao());
        put(FOSJobChecklistChoice.class, getAppDatabase().jobChecklistChoiceDao());
        put(FOSJobChecklistChoiceItem.class, getAppDatabase().jobChecklistChoiceItemDao());
        put(FOSChecklistReportJobEvent.class, getAppDatabase().checklistReportJobEventDao());
        put(FOSChecklistReportChoiceItem.class, getAppDatabase().checklistReportChoiceItemDao());
    }};

    /**
     * Returns the map's live key view, not a copy. Iteration follows HashMap bucket order, not the
     * order of the put calls above. Removing an element from the returned set would also remove
     * that table mapping. Only classes registered in mClassTableNameMap appear here, whatever
     * mClassDaoMap holds.
     */
    public static Set<Class<? extends FOSBaseDatabaseModel>> getAllEntityClasses() {
        return mClassTableNameMap.keySet();
    }

    /**
     * Accepts any Class so that callers holding an untyped Class need no cast. For example,
     * FOSJob.class gives "Jobs" and String.class gives null. A null argument also gives null,
     * because HashMap allows a null key and none was added. No null value is ever put into this
     * map, so a null result always means the class is not registered.
     */
    public static String getTableName(Class<?> type) {
        // The containsKey check followed by get performs two hash lookups. With no null values
        // stored, this gives the same result as a single get.
        if (mClassTableNameMap.containsKey(type)) {
            return mClassTableNameMap.get(type);
        }

        return null;
    }

    /**
     * Lookup works the same way as getTableName, by exact Class, and returns null when the class
     * is not registered. The result is typed with a wildcard, so callers must cast it to the
     * concrete model's DAO type before passing in entities. For example,
     * getDao(FOSJobComment.class) returns the jobCommentDao instance captured when the map was
     * built.
     */
    public static FOSBaseDatabaseModelDao<? extends FOSBaseDatabaseModel> getDao(Class<?> type) {
        if (mClassDaoMap.containsKey(type)) {
            return mClassDaoMap.get(type);
        }

        return null;
    }

    /**
     * Walks the cache manager singleton to its data manager on every call instead of caching the
     * result. Direct callers therefore see whatever database is current at that moment. The DAO
     * map above, by contrast, keeps the DAOs it captured during class initialization.
     */
    public static FOSAppDatabase getAppDatabase() {
        return FOSCacheManager.getInstance().getDataManager().getAppDatabase();
    }
}
