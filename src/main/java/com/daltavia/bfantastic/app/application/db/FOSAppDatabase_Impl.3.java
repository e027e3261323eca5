package com.daltavia.bfantastic.app.application.db;

import android.os.Build;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao_Impl;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation. It wires up change tracking for all entity tables, bulk clearing,
 * and the type converters each DAO needs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSAppDatabase_Impl extends FOSAppDatabase {
  // Called once by Room when the database is set up. The tracker built here is what lets
  // observable queries refresh when these tables change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are tracked, so both maps stay empty; capacity 0 reflects
    // that.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table named here is watched for changes, and observers of these tables are notified
    // after writes, including this clear. A table left out here never triggers a refresh for its
    // observers. The names must match the entity table names exactly, in the same backtick-free
    // spelling used in the DELETE statements.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FOSBaseDatabaseModel","Notifications","Locations","VirtualBadges","Badges","Weathers","Traffics","Banners","BannerPayloads","Alarms","SyncEntries","UserActivities","SystemTimes","SystemContacts","SystemLanguages","DayOffTypes","PaymentMethods","UserApplications","Profiles","Jobs","JobOffers","JobHistories","JobIcons","JobClients","JobAddresses","JobContacts","JobSummaries","JobGeofences","JobNotifications","JobPaymentMethods","JobClientContacts","JobGeofenceRadiuses","JobComments","JobCommentTags","JobArrivalTimeFrames","JobEventArrivalTimeFrames","JobEvents","JobEventGeofences","JobEventAttachments","JobChecklists","JobChecklistChoices","JobChecklistChoiceItems","JobEventChecklistReports","JobEventChecklistReportChoiceItems");
  }

  // Empties every table in one transaction, then checkpoints the log and compacts the file when no
  // outer transaction is open. Foreign-key checks are either deferred to commit or switched off,
  // depending on the SDK level.
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed, because
    // the deletes, checkpoint and VACUUM can block for a long time.
    super.assertNotMainThread();
    // Opening for writing may create or upgrade the database file before anything is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Without deferred foreign keys, the checks are switched off while the tables are emptied
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    // The try opens before foreign keys are switched off, so the finally block turns them back on
    // even if a DELETE throws.
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys has to be set inside the transaction, and SQLite resets it at commit
        // or rollback. Foreign-key checks are postponed until commit, so the DELETE order below
        // does not matter: by commit every table is empty and no reference is left dangling.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred or disabled, order is free. A new table must be added both here and
      // to the table list passed to the InvalidationTracker, or its rows survive a clear.
      _db.execSQL("DELETE FROM `FOSBaseDatabaseModel`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `Locations`");
      _db.execSQL("DELETE FROM `VirtualBadges`");
      _db.execSQL("DELETE FROM `Badges`");
      _db.execSQL("DELETE FROM `Weathers`");
      _db.execSQL("DELETE FROM `Traffics`");
      _db.execSQL("DELETE FROM `Banners`");
      _db.execSQL("DELETE FROM `BannerPayloads`");
      _db.execSQL("DELETE FROM `Alarms`");
      _db.execSQL("DELETE FROM `SyncEntries`");
      _db.execSQL("DELETE FROM `UserActivities`");
      _db.execSQL("DELETE FROM `SystemTimes`");
      _db.execSQL("DELETE FROM `SystemContacts`");
      _db.execSQL("DELETE FROM `SystemLanguages`");
      _db.execSQL("DELETE FROM `DayOffTypes`");
      _db.execSQL("DELETE FROM `PaymentMethods`");
      _db.execSQL("DELETE FROM `UserApplications`");
      _db.execSQL("DELETE FROM `Profiles`");
      _db.execSQL("DELETE FROM `Jobs`");
      _db.execSQL("DELETE FROM `JobOffers`");
      _db.execSQL("DELETE FROM `JobHistories`");
      _db.execSQL("DELETE FROM `JobIcons`");
      _db.execSQL("DELETE FROM `JobClients`");
      _db.execSQL("DELETE FROM `JobAddresses`");
      _db.execSQL("DELETE FROM `JobContacts`");
      _db.execSQL("DELETE FROM `JobSummaries`");
      _db.execSQL("DELETE FROM `JobGeofences`");
      _db.execSQL("DELETE FROM `JobNotifications`");
      _db.execSQL("DELETE FROM `JobPaymentMethods`");
      _db.execSQL("DELETE FROM `JobClientContacts`");
      _db.execSQL("DELETE FROM `JobGeofenceRadiuses`");
      _db.execSQL("DELETE FROM `JobComments`");
      _db.execSQL("DELETE FROM `JobCommentTags`");
      _db.execSQL("DELETE FROM `JobArrivalTimeFrames`");
      _db.execSQL("DELETE FROM `JobEventArrivalTimeFrames`");
      _db.execSQL("DELETE FROM `JobEvents`");
      _db.execSQL("DELETE FROM `JobEventGeofences`");
      _db.execSQL("DELETE FROM `JobEventAttachments`");
      _db.execSQL("DELETE FROM `JobChecklists`");
      _db.execSQL("DELETE FROM `JobChecklistChoices`");
      _db.execSQL("DELETE FROM `JobChecklistChoiceItems`");
      _db.execSQL("DELETE FROM `JobEventChecklistReports`");
      _db.execSQL("DELETE FROM `JobEventChecklistReportChoiceItems`");
      // Must be the last step inside the try, so that a failure in any DELETE leaves the
      // transaction unmarked.
      super.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, for example when a DELETE throws, this rolls back.
      // Either every table is emptied or none is.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Runs even on failure, so later connections never keep working with foreign-key
        // enforcement off.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, this clear is nested in it, so the file is not compacted and the space stays
      // allocated until a later VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // For each DAO interface, lists the type converter classes its implementation relies on. Room
  // uses this to check that converters supplied when building the database cover what every DAO
  // needs. A DAO added to the database must get an entry here, or its converter requirements go
  // unchecked.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by the DAO interface, not the implementation class, because that is the type callers
    // request from the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FOSNotificationDao.class, FOSNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSLocationEventDao.class, FOSLocationEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VirtualBadgeDao.class, VirtualBadgeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BadgesDao.class, BadgesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSWeatherDao.class, FOSWeatherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSTrafficDao.class, FOSTrafficDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSBannerDao.class, FOSBannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSBannerPayloadDao.class, FOSBannerPayloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSAlarmDao.class, FOSAlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSSyncEntryDao.class, FOSSyncEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSUserActivityDao.class, FOSUserActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSSystemTimeDao.class, FOSSystemTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSSystemContactDao.class, FOSSystemContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSSystemLanguageDao.class, FOSSystemLanguageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSDayOffTypeDao.class, FOSDayOffTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSPaymentMethodDao.class, FOSPaymentMethodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSUserApplicationDao.class, FOSUserApplicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSProfileDao.class, FOSProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobDao.class, FOSJobDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobOfferDao.class, FOSJobOfferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobHistoryDao.class, FOSJobHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobIconDao.class, FOSJobIconDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobClientDao.class, FOSJobClientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobAddressDao.class, FOSJobAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobContactDao.class, FOSJobContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobSummaryDao.class, FOSJobSummaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobGeofenceDao.class, FOSJobGeofenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobNotificationDao.class, FOSJobNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobPaymentMethodDao.class, FOSJobPaymentMethodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobClientContactDao.class, FOSJobClientContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobGeofenceRadiusDao.class, FOSJobGeofenceRadiusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobCommentDao.class, FOSJobCommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobCommentTagDao.class, FOSJobCommentTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobArrivalTimeFrameDao.class, FOSJobArrivalTimeFrameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSArrivalTimeFrameJobEventDao.class, FOSArrivalTimeFrameJobEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobEventDao.class, FOSJobEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSGeofenceJobEventDao.class, FOSGeofenceJobEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSAttachmentJobEventDao.class, FOSAttachmentJobEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobChecklistDao.class, FOSJobChecklistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobChecklistChoiceDao.class, FOSJobChecklistChoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSJobChecklistChoiceItemDao.class, FOSJobChecklistChoiceItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSChecklistReportJobEventDao.class, FOSChecklistReportJobEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FOSChecklistReportChoiceItemDao.class, FOSChecklistReportChoiceItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
