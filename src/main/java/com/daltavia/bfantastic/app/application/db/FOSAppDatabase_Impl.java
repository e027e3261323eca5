/*
 * Defines, creates, checks and empties the app's SQLite schema through Room, and hands out one
 * data access object per entity type. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks build every table, drop them on a destructive migration, switch on foreign keys when a
 * connection opens, and compare the live schema with the expected one after a migration. The
 * version number and the two hash strings given to that helper describe exactly this SQL, so any
 * change to a CREATE statement must change them too. createInvalidationTracker, clearAllTables and
 * getRequiredTypeConverters each repeat the full table or DAO list, so a new entity must be added
 * to all of them, to the delegate, and to a volatile field with a lazy getter.
 */
package com.daltavia.bfantastic.app.application.db;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import android.os.Build;
import androidx.room.InvalidationTracker;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of FOSAppDatabase that holds one cached reference per DAO type. Every field below
 * starts as null, the Java default for object fields, so code reading them must treat null as "not
 * yet set" rather than as an error.
 *
 * Room database for the app's local cache: it creates, drops, opens and checks 44 tables. Every
 * table has an INTEGER PRIMARY KEY AUTOINCREMENT local_id, so local ids are never reused after a
 * delete. Where a server id column exists it is a separate NOT NULL column. Every foreign key
 * points at the parent's local_id, never at its id.
 *
 * Room database implementation. It wires up change tracking for all entity tables, bulk clearing,
 * and the type converters each DAO needs.
 *
 * Provides the database's data access objects. Each DAO implementation is created
 * lazily and cached, guarded by double-checked locking.
 *
 * Holds one lazily created instance of each DAO for this database. Every getter uses the same
 * double-checked pattern, so a new DAO needs a volatile field and a getter written the same way.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSAppDatabase_Impl extends FOSAppDatabase {
  // Cache for userApplicationDao(). It stays null until that getter first runs and then holds the
  // one FOSUserApplicationDao_Impl built for this database. It is volatile because the getter
  // reads it without a lock, and the read must see a fully constructed object rather than a
  // half-initialised one.
  private volatile FOSUserApplicationDao _fOSUserApplicationDao;

  // Cache for jobDao(). It is written only inside that getter's synchronized(this) block and only
  // while it is null, so at most one FOSJobDao_Impl is ever stored here for a given database
  // instance.
  private volatile FOSJobDao _fOSJobDao;

  // Holds the FOSJobAddressDao_Impl created by jobAddressDao(). Nothing in this class resets it
  // once it is set, so every later call returns the same object.
  private volatile FOSJobAddressDao _fOSJobAddressDao;

  // Filled lazily by jobArrivalTimeFrameDao(). Do not confuse it with
  // _fOSArrivalTimeFrameJobEventDao, which jobArrivalTimeFrameJobEventDao() fills with a different
  // DAO type.
  private volatile FOSJobArrivalTimeFrameDao _fOSJobArrivalTimeFrameDao;

  // Filled by jobChecklistDao() on first use. Like every cache field here it is volatile, because
  // that getter reads it once outside the lock before deciding whether to build it.
  private volatile FOSJobChecklistDao _fOSJobChecklistDao;

  // Cache for jobChecklistChoiceDao(). It stays null if that getter is never called, so no
  // FOSJobChecklistChoiceDao_Impl is built for a DAO the app does not ask for.
  private volatile FOSJobChecklistChoiceDao _fOSJobChecklistChoiceDao;

  // Cache for jobContactDao(). It holds a FOSJobContactDao_Impl whose constructor received this
  // database.
  private volatile FOSJobContactDao _fOSJobContactDao;

  // Cache for jobEventDao(). The FOSJobEventDao_Impl stored here gets this database instance as
  // its constructor argument when jobEventDao() first finds the field null.
  private volatile FOSJobEventDao _fOSJobEventDao;

  // Cache for jobGeofenceDao(). It is assigned once, under the database monitor, and read
  // lock-free afterwards.
  private volatile FOSJobGeofenceDao _fOSJobGeofenceDao;

  // Cache for jobHistoryDao(). A thread that reads it as non-null returns it straight away; a null
  // read sends the thread into the locked creation path.
  private volatile FOSJobHistoryDao _fOSJobHistoryDao;

  // Cache for jobSummaryDao(). It holds a FOSJobSummaryDao_Impl built the first time the getter
  // runs.
  private volatile FOSJobSummaryDao _fOSJobSummaryDao;

  // Cache for alarmDao(). Null means not yet created; this class never treats null here as an
  // error.
  private volatile FOSAlarmDao _fOSAlarmDao;

  // Cache for trafficDao(). It is set once with a FOSTrafficDao_Impl bound to this database.
  private volatile FOSTrafficDao _fOSTrafficDao;

  // Cache for weatherDao(). The volatile write inside the lock publishes the new
  // FOSWeatherDao_Impl to threads that later take the unlocked fast path.
  private volatile FOSWeatherDao _fOSWeatherDao;

  // Cache for syncEntryDao(). It holds the FOSSyncEntryDao_Impl built on that getter's first call.
  private volatile FOSSyncEntryDao _fOSSyncEntryDao;

  // Cache for userActivityDao(). It is assigned inside synchronized(this) and only when still
  // null.
  private volatile FOSUserActivityDao _fOSUserActivityDao;

  // Cache for systemTimeDao(). It holds one FOSSystemTimeDao_Impl per database instance.
  private volatile FOSSystemTimeDao _fOSSystemTimeDao;

  // Cache for bannerDao(). It is separate from _fOSBannerPayloadDao even though the Banners and
  // BannerPayloads tables are linked by a cascading foreign key.
  private volatile FOSBannerDao _fOSBannerDao;

  // Cache for bannerPayloadDao(). It is filled with a FOSBannerPayloadDao_Impl on first use.
  private volatile FOSBannerPayloadDao _fOSBannerPayloadDao;

  // Cache for profileDao(). It is built lazily, so no FOSProfileDao_Impl exists until something
  // asks for it.
  private volatile FOSProfileDao _fOSProfileDao;

  // Cache for systemLanguageDao(). It is written once under the lock and read lock-free
  // afterwards.
  private volatile FOSSystemLanguageDao _fOSSystemLanguageDao;

  // Cache for checklistReportChoiceItemDao(). It holds a FOSChecklistReportChoiceItemDao_Impl once
  // that getter has run.
  private volatile FOSChecklistReportChoiceItemDao _fOSChecklistReportChoiceItemDao;

  // Cache for locationDao(). The getter name drops the word Event, but this field and the getter's
  // return type are FOSLocationEventDao.
  private volatile FOSLocationEventDao _fOSLocationEventDao;

  // Cache for dayOffTypeDao(). It holds a FOSDayOffTypeDao_Impl after the first call.
  private volatile FOSDayOffTypeDao _fOSDayOffTypeDao;

  // Cache for jobPaymentMethodDao(). This is a different DAO from _fOSPaymentMethodDao, matching
  // the two separate payment tables in the schema.
  private volatile FOSJobPaymentMethodDao _fOSJobPaymentMethodDao;

  // Cache for paymentMethodDao(). It is filled with a FOSPaymentMethodDao_Impl on first use.
  private volatile FOSPaymentMethodDao _fOSPaymentMethodDao;

  // Cache for jobOfferDao(). It is set once inside the getter's locked block.
  private volatile FOSJobOfferDao _fOSJobOfferDao;

  // Cache for notificationDao(), the getter whose locking steps carry the detailed comments below.
  private volatile FOSNotificationDao _fOSNotificationDao;

  // Cache for jobIconDao(). It holds a FOSJobIconDao_Impl after the first request.
  private volatile FOSJobIconDao _fOSJobIconDao;

  // Cache for virtualBadgeDao(). Unlike most fields here its name has no fOS prefix, following its
  // type VirtualBadgeDao.
  private volatile VirtualBadgeDao _virtualBadgeDao;

  // Cache for systemContactDao(). It is filled with a FOSSystemContactDao_Impl the first time it
  // is requested.
  private volatile FOSSystemContactDao _fOSSystemContactDao;

  // Cache for jobGeofenceRadiusDao(). It is assigned once, under the database monitor.
  private volatile FOSJobGeofenceRadiusDao _fOSJobGeofenceRadiusDao;

  // Cache for jobClientDao(). It holds a FOSJobClientDao_Impl after the first call.
  private volatile FOSJobClientDao _fOSJobClientDao;

  // Cache for jobGeofenceJobEventDao(). It is typed FOSGeofenceJobEventDao, a different type from
  // the FOSJobGeofenceDao in _fOSJobGeofenceDao.
  private volatile FOSGeofenceJobEventDao _fOSGeofenceJobEventDao;

  // Cache for jobAttachmentJobEventDao(). It holds a FOSAttachmentJobEventDao_Impl once that
  // getter has run.
  private volatile FOSAttachmentJobEventDao _fOSAttachmentJobEventDao;

  // Cache for jobNotificationDao(). It is separate from _fOSNotificationDao, just as the
  // JobNotifications and Notifications tables are separate.
  private volatile FOSJobNotificationDao _fOSJobNotificationDao;

  // Cache for jobClientContactDao(). It is filled with a FOSJobClientContactDao_Impl on first use.
  private volatile FOSJobClientContactDao _fOSJobClientContactDao;

  // Cache for jobArrivalTimeFrameJobEventDao(). It holds a FOSArrivalTimeFrameJobEventDao_Impl,
  // not the time-frame DAO kept in _fOSJobArrivalTimeFrameDao.
  private volatile FOSArrivalTimeFrameJobEventDao _fOSArrivalTimeFrameJobEventDao;

  // Cache for jobChecklistChoiceItemDao(). It is set once inside the locked block of that getter.
  private volatile FOSJobChecklistChoiceItemDao _fOSJobChecklistChoiceItemDao;

  // Cache for checklistReportJobEventDao(). It holds a FOSChecklistReportJobEventDao_Impl after
  // the first call.
  private volatile FOSChecklistReportJobEventDao _fOSChecklistReportJobEventDao;

  // Cache for badgesDao(). Like _virtualBadgeDao, its name has no fOS prefix, following its type
  // BadgesDao.
  private volatile BadgesDao _badgesDao;

  // Cache for jobCommentDao(). It is filled with a FOSJobCommentDao_Impl on first use.
  private volatile FOSJobCommentDao _fOSJobCommentDao;

  // Cache for jobCommentTagDao(). It is the last of the 43 DAO caches; FOSBaseDatabaseModel is the
  // one table with no cache field or getter in this class.
  private volatile FOSJobCommentTagDao _fOSJobCommentTagDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. A RoomOpenHelper
  // callback carrying the schema delegate below is placed in a Configuration together with the
  // context and file name from configuration. The factory from that same configuration then turns
  // the Configuration into the helper. The delegate methods therefore run only when the helper
  // creates, upgrades or opens the file, not when this method returns.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 24 given to the delegate is the schema version, and the two strings after the delegate
    // are the identity hash and a second accepted hash. On open, RoomOpenHelper compares the
    // file's version and stored hash with these values. An older file is upgraded through the
    // configured migrations, or through dropAllTables and createAllTables when destructive
    // fallback applies. A stored hash equal to neither string stops the open with an error, which
    // is why the SQL here, the version and the hashes must stay in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      // Runs when the helper creates a new file, and again after dropAllTables during a
      // destructive migration. It issues one CREATE per table, each followed by that table's
      // indexes, and ends by recording the identity hash. Parent tables come before the tables
      // that reference them, although SQLite does not check foreign-key targets at CREATE time. IF
      // NOT EXISTS leaves a table that already exists untouched instead of failing, so its old
      // shape survives this step.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FOSBaseDatabaseModel` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // job_id and created_at are NOT NULL integers, but job_id has neither a foreign key nor an
        // index. A Notifications row is therefore kept when any job row is deleted, and finding
        // rows by job means scanning the table. client_name, postcode and text accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`job_id` INTEGER NOT NULL, `client_name` TEXT, `postcode` TEXT, `text` TEXT, `created_at` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // is_send and doNotSaveInDatabase are NOT NULL integers, and the same pair appears on
        // UserApplications, Profiles and every event-style job table. lat and longitude must be
        // present; event_time and sort may be null. The table has no foreign keys or indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Parent of Badges: deleting a row here removes every Badges row whose virtual_badge_id
        // holds this row's local_id. rating may be null, and imageUrls is a single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VirtualBadges` (`full_name` TEXT, `contractor_unit_type` TEXT, `rating` REAL, `imageUrls` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // virtual_badge_id may be null, and a null key is not checked, so a badge can exist
        // without any virtual badge. When it is set it must match a VirtualBadges local_id, not
        // that table's server id. Because the key is DEFERRABLE INITIALLY DEFERRED, the check
        // happens at commit rather than per statement. Example: inside one transaction, inserting
        // a badge with virtual_badge_id 3 and then VirtualBadges row 3 commits cleanly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Badges` (`virtual_badge_id` INTEGER, `virtual_badge_type` INTEGER, `name` TEXT, `icon_url` TEXT, `icon_color` TEXT, `count_formatted` TEXT, `count_color` TEXT, `text_color` TEXT, `background_color` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`virtual_badge_id`) REFERENCES `VirtualBadges`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Non-unique index on the foreign-key column. It serves lookups of a virtual badge's
        // badges, and it lets the cascade from VirtualBadges find child rows without scanning all
        // of Badges.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Badges_virtual_badge_id` ON `Badges` (`virtual_badge_id`)");
        // Standalone table with no keys to other tables. timestamp and temperature must be
        // present; description and icon may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Weathers` (`timestamp` INTEGER NOT NULL, `temperature` REAL NOT NULL, `description` TEXT, `icon` TEXT, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Standalone table. status_severity and both validity dates are NOT NULL integers, so a
        // row cannot be stored without them, while the four text columns take null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Traffics` (`name` TEXT, `mode_name` TEXT, `status_severity` INTEGER NOT NULL, `status_severity_description` TEXT, `reason` TEXT, `validity_from_date` INTEGER NOT NULL, `validity_to_date` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Parent of BannerPayloads, and through them of JobChecklists. Unlike Jobs, JobOffers and
        // JobHistories, its server id has no unique index, so two rows may carry the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Banners` (`title` TEXT, `description` TEXT, `image_url` TEXT, `expires_at` INTEGER, `background_color` TEXT, `deep_link` TEXT, `link` TEXT, `filled_at` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Holds only a nullable banner_id and the key. Deleting a Banners row cascades here, and
        // because JobChecklists.payload_id references this table the cascade goes on. The chain
        // runs Banners, BannerPayloads, JobChecklists, JobChecklistChoices,
        // JobChecklistChoiceItems, so one banner delete can empty a whole checklist tree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BannerPayloads` (`banner_id` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`banner_id`) REFERENCES `Banners`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Index on banner_id, so the cascade from Banners and lookups of a banner's payloads need
        // not scan the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BannerPayloads_banner_id` ON `BannerPayloads` (`banner_id`)");
        // Both data columns are NOT NULL integers. job_id is a plain number with no foreign key or
        // index, so deleting a job does not remove its alarms.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Alarms` (`type` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // name is nullable and not unique, so several rows may share a name, or have none;
        // timestamp must be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncEntries` (`name` TEXT, `timestamp` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Uses latitude and longitude as column names, where the event tables use lat and
        // longitude. job_id is NOT NULL with no foreign key, and type, data and date_string are
        // free text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserActivities` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `job_id` INTEGER NOT NULL, `type` TEXT, `data` TEXT, `timestamp` INTEGER NOT NULL, `date_string` TEXT, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // All three time values except boot_time_as_string are NOT NULL integers, so each row
        // stores a full set of readings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemTimes` (`uptime` INTEGER NOT NULL, `boot_time` INTEGER NOT NULL, `boot_time_as_string` TEXT, `server_time` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same columns as JobContacts, but with no foreign keys. The three job columns are indexed
        // yet unconstrained, so their values are not checked against any parent, and deleting a
        // job, offer or history leaves these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemContacts` (`value` TEXT, `type` INTEGER NOT NULL, `description` TEXT, `display_positions` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This index and the two after it let queries filter SystemContacts by any one of the
        // three job columns without a full scan; they enforce nothing.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SystemContacts_job_id` ON `SystemContacts` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SystemContacts_job_offer_id` ON `SystemContacts` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SystemContacts_job_history_id` ON `SystemContacts` (`job_history_id`)");
        // A simple list table of server id, sort position and two text fields, with no links to
        // other tables. DayOffTypes and PaymentMethods below follow the same pattern with a single
        // name column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemLanguages` (`title` TEXT, `code` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same shape as PaymentMethods: nullable name, NOT NULL server id, nullable sort, and no
        // indexes, so duplicate ids are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DayOffTypes` (`name` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A global list of payment methods, unrelated by key to JobPaymentMethods, which hangs off
        // individual jobs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentMethods` (`name` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Besides the is_send and doNotSaveInDatabase flags, build, the four size and usage reals
        // and react_bundle_version are NOT NULL, so an insert must supply numbers for all of them.
        // The device and version strings accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserApplications` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `push_token` TEXT, `voip_push_token` TEXT, `os` TEXT, `os_version` TEXT, `device` TEXT, `version` TEXT, `build` INTEGER NOT NULL, `guid` TEXT, `client_application_size` REAL NOT NULL, `battery_usage` REAL NOT NULL, `data_usage` REAL NOT NULL, `db_size` REAL NOT NULL, `react_bundle_version` INTEGER NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Wide table of 36 columns. The ten permissions_ columns and the four edit_request_status_
        // columns are all nullable, so a row can carry none of them. rating and created_at are NOT
        // NULL, while birthdate and available_for_ondemand_jobs may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profiles` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `username` TEXT, `name` TEXT, `country_code` TEXT, `rating` REAL NOT NULL, `language_code` TEXT, `birthdate` INTEGER, `gender` TEXT, `address` TEXT, `postcode` TEXT, `team` TEXT, `created_at` INTEGER NOT NULL, `phone` TEXT, `available_for_ondemand_jobs` INTEGER, `bio` TEXT, `frame` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `permissions_canMessageClient` INTEGER, `permissions_canCallClient` INTEGER, `permissions_canNotDeclineJobs` INTEGER, `permissions_canTakeOndemandJobs` INTEGER, `permissions_hasToSendSummaryOnCheckout` INTEGER, `permissions_doNotTrackLocation` INTEGER, `permissions_doNotTrackGeofence` INTEGER, `permissions_canSetAvailability` INTEGER, `permissions_canViewTaskManager` INTEGER, `permissions_canVideoCall` INTEGER, `avatar_token` TEXT, `avatar_url` TEXT, `edit_request_status_type` INTEGER, `edit_request_status_updatedAt` INTEGER, `edit_request_status_message` TEXT, `edit_request_status_seen` INTEGER)");
        // The 30 columns here also appear, unchanged, in JobHistories and as the tail of
        // JobOffers. messageTemplates, serviceDetails, serverAttachments, phones and permissions
        // are single TEXT columns. Jobs is the parent for most job_id foreign keys in this schema,
        // so deleting a row here cascades into many child tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Jobs` (`currency_code` TEXT, `app_time` INTEGER NOT NULL, `flexible_from` INTEGER NOT NULL, `flexible_to` INTEGER NOT NULL, `insufficient_travel_time_warning_time` INTEGER NOT NULL, `total_formatted` TEXT, `base_total_formatted` TEXT, `require_summary` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `can_cross_sell` INTEGER NOT NULL, `performed` INTEGER NOT NULL, `status` TEXT, `paid` INTEGER, `company_name` TEXT, `company_phone` TEXT, `brand` TEXT, `raw_data` TEXT, `client_confirmed_job` INTEGER NOT NULL, `valid_to` INTEGER, `reference_number` TEXT, `purchase_order_number` TEXT, `messageTemplates` TEXT, `serviceDetails` TEXT, `serverAttachments` TEXT, `price_notes` TEXT, `phones` TEXT, `permissions` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique index on the server id. A second row with the same id in Jobs violates it; what
        // happens then depends on the conflict rule of the inserting statement. Example: two Jobs
        // rows with id 500 collide, but id 500 may also appear in JobOffers and JobHistories,
        // since each table has its own index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Jobs_id` ON `Jobs` (`id`)");
        // Starts with four offer columns, all NOT NULL, followed by the 30 Jobs columns in the
        // same order. Its local_id is the target of every job_offer_id foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobOffers` (`offer_id` INTEGER NOT NULL, `offer_expire_time` INTEGER NOT NULL, `available` INTEGER NOT NULL, `offer_status` INTEGER NOT NULL, `currency_code` TEXT, `app_time` INTEGER NOT NULL, `flexible_from` INTEGER NOT NULL, `flexible_to` INTEGER NOT NULL, `insufficient_travel_time_warning_time` INTEGER NOT NULL, `total_formatted` TEXT, `base_total_formatted` TEXT, `require_summary` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `can_cross_sell` INTEGER NOT NULL, `performed` INTEGER NOT NULL, `status` TEXT, `paid` INTEGER, `company_name` TEXT, `company_phone` TEXT, `brand` TEXT, `raw_data` TEXT, `client_confirmed_job` INTEGER NOT NULL, `valid_to` INTEGER, `reference_number` TEXT, `purchase_order_number` TEXT, `messageTemplates` TEXT, `serviceDetails` TEXT, `serverAttachments` TEXT, `price_notes` TEXT, `phones` TEXT, `permissions` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique index on the server id of offers; it covers this table only, not Jobs or
        // JobHistories.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_JobOffers_id` ON `JobOffers` (`id`)");
        // Column-for-column copy of Jobs, with its own AUTOINCREMENT local_id. job_history_id
        // foreign keys point at that local_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobHistories` (`currency_code` TEXT, `app_time` INTEGER NOT NULL, `flexible_from` INTEGER NOT NULL, `flexible_to` INTEGER NOT NULL, `insufficient_travel_time_warning_time` INTEGER NOT NULL, `total_formatted` TEXT, `base_total_formatted` TEXT, `require_summary` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `can_cross_sell` INTEGER NOT NULL, `performed` INTEGER NOT NULL, `status` TEXT, `paid` INTEGER, `company_name` TEXT, `company_phone` TEXT, `brand` TEXT, `raw_data` TEXT, `client_confirmed_job` INTEGER NOT NULL, `valid_to` INTEGER, `reference_number` TEXT, `purchase_order_number` TEXT, `messageTemplates` TEXT, `serviceDetails` TEXT, `serverAttachments` TEXT, `price_notes` TEXT, `phones` TEXT, `permissions` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique index on the server id of history rows, with the same duplicate rule as Jobs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_JobHistories_id` ON `JobHistories` (`id`)");
        // First of the tables that can belong to any of three parents. job_id, job_history_id and
        // job_offer_id are nullable keys to the local_id of Jobs, JobHistories and JobOffers. Null
        // keys are not checked, and nothing here requires exactly one of them to be set. A row
        // goes as soon as any parent it names is deleted. Example: a row with job_id 5 and
        // job_offer_id 12 is removed by deleting either Jobs row 5 or JobOffers row 12.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobIcons` (`note` TEXT, `name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // This index and the two after it cover one parent column each, so each of the three
        // cascades, and lookups by that parent, can find children without scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobIcons_job_id` ON `JobIcons` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobIcons_job_offer_id` ON `JobIcons` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobIcons_job_history_id` ON `JobIcons` (`job_history_id`)");
        // Same three-parent keys, cascades and indexes as JobIcons. stop_sms_channel and
        // stop_phone_channel are NOT NULL, so an insert must give both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobClients` (`stop_sms_channel` INTEGER NOT NULL, `stop_phone_channel` INTEGER NOT NULL, `name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobClients_job_id` ON `JobClients` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobClients_job_offer_id` ON `JobClients` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobClients_job_history_id` ON `JobClients` (`job_history_id`)");
        // Three-parent child like JobIcons. latitude and longitude are NOT NULL reals, so an
        // address row must hold numbers for both; every text field may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobAddresses` (`postcode` TEXT, `contact_person` TEXT, `address` TEXT, `address_note` TEXT, `flat` TEXT, `parking` TEXT, `station` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobAddresses_job_id` ON `JobAddresses` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobAddresses_job_offer_id` ON `JobAddresses` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobAddresses_job_history_id` ON `JobAddresses` (`job_history_id`)");
        // Three-parent child with exactly the columns of SystemContacts. The difference is that
        // here the three job keys are enforced and cascade, while SystemContacts only indexes
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobContacts` (`value` TEXT, `type` INTEGER NOT NULL, `description` TEXT, `display_positions` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobContacts_job_id` ON `JobContacts` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobContacts_job_offer_id` ON `JobContacts` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobContacts_job_history_id` ON `JobContacts` (`job_history_id`)");
        // Event-shaped child: it has every JobEvents column plus comment and money_collected.
        // choice_item_id has no foreign key, so it is not checked against JobChecklistChoiceItems
        // and does not cascade from it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobSummaries` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `money_collected` REAL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobSummaries_job_id` ON `JobSummaries` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobSummaries_job_offer_id` ON `JobSummaries` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobSummaries_job_history_id` ON `JobSummaries` (`job_history_id`)");
        // Only a NOT NULL job_id and the key. job_id has no foreign key and no index, so the
        // schema does not tie it to Jobs.local_id, deleting a job leaves the row, and finding rows
        // by job scans the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobGeofences` (`job_id` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Has the three job columns and an index on each, but no foreign keys. Their values are
        // not checked, and no cascade removes these rows when the job, offer or history they name
        // is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobNotifications` (`type` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobNotifications_job_id` ON `JobNotifications` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobNotifications_job_offer_id` ON `JobNotifications` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobNotifications_job_history_id` ON `JobNotifications` (`job_history_id`)");
        // Three-parent child holding only a name beside the ids. It has no key to the global
        // PaymentMethods table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobPaymentMethods` (`name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobPaymentMethods_job_id` ON `JobPaymentMethods` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobPaymentMethods_job_offer_id` ON `JobPaymentMethods` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobPaymentMethods_job_history_id` ON `JobPaymentMethods` (`job_history_id`)");
        // Three-parent child that also carries a NOT NULL client_id without a foreign key.
        // Deleting a JobClients row therefore leaves its contacts; they go when their own job,
        // offer or history parent is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobClientContacts` (`info` TEXT, `value` TEXT, `type` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobClientContacts_job_id` ON `JobClientContacts` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobClientContacts_job_offer_id` ON `JobClientContacts` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobClientContacts_job_history_id` ON `JobClientContacts` (`job_history_id`)");
        // distance is a nullable REAL here, while JobEventGeofences.distance is NOT NULL.
        // JobEventGeofences.radius_id has no foreign key to this table, so deleting a radius does
        // not touch geofence events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobGeofenceRadiuses` (`distance` REAL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobGeofenceRadiuses_job_id` ON `JobGeofenceRadiuses` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobGeofenceRadiuses_job_offer_id` ON `JobGeofenceRadiuses` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobGeofenceRadiuses_job_history_id` ON `JobGeofenceRadiuses` (`job_history_id`)");
        // Event-shaped child with every JobEvents column plus comment, sender and a nullable
        // created_at. It is also the parent of JobCommentTags, so deleting a job removes its
        // comments and, through them, their tags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobComments` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `sender` TEXT, `created_at` INTEGER, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobComments_job_id` ON `JobComments` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobComments_job_offer_id` ON `JobComments` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobComments_job_history_id` ON `JobComments` (`job_history_id`)");
        // comment_id is NOT NULL, and its foreign key lacks DEFERRABLE, so it is checked at the
        // end of each statement rather than at commit. The JobComments row must already exist when
        // a tag is inserted, even inside a transaction. Example: inserting a tag with comment_id 9
        // before comment 9 fails at once, while the same order works for Badges and VirtualBadges.
        // Tags have no server id or sort column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobCommentTags` (`name` TEXT, `color` TEXT, `comment_id` INTEGER NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`comment_id`) REFERENCES `JobComments`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on comment_id, so the cascade from JobComments, and loading a comment's tags, can
        // find rows directly.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobCommentTags_comment_id` ON `JobCommentTags` (`comment_id`)");
        // Three-parent child holding only a name beside the ids.
        // JobEventArrivalTimeFrames.arrival_timeframe_id does not reference this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobArrivalTimeFrames` (`name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobArrivalTimeFrames_job_id` ON `JobArrivalTimeFrames` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobArrivalTimeFrames_job_offer_id` ON `JobArrivalTimeFrames` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobArrivalTimeFrames_job_history_id` ON `JobArrivalTimeFrames` (`job_history_id`)");
        // Every JobEvents column plus a NOT NULL arrival_timeframe_id. That column has no foreign
        // key, so its value is not checked against JobArrivalTimeFrames and does not cascade from
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobEventArrivalTimeFrames` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `arrival_timeframe_id` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventArrivalTimeFrames_job_id` ON `JobEventArrivalTimeFrames` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventArrivalTimeFrames_job_offer_id` ON `JobEventArrivalTimeFrames` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventArrivalTimeFrames_job_history_id` ON `JobEventArrivalTimeFrames` (`job_history_id`)");
        // The base event shape repeated by JobSummaries, JobComments and the other JobEvent
        // tables: two NOT NULL flags, a NOT NULL type, three parent keys, an unchecked
        // choice_item_id, a nullable event_time and NOT NULL lat and longitude.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobEvents` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEvents_job_id` ON `JobEvents` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEvents_job_offer_id` ON `JobEvents` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEvents_job_history_id` ON `JobEvents` (`job_history_id`)");
        // Every JobEvents column plus radius_id and distance, both NOT NULL. An insert must
        // therefore supply a distance even though the radius table itself allows null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobEventGeofences` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `radius_id` INTEGER NOT NULL, `distance` REAL NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventGeofences_job_id` ON `JobEventGeofences` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventGeofences_job_offer_id` ON `JobEventGeofences` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventGeofences_job_history_id` ON `JobEventGeofences` (`job_history_id`)");
        // The widest event table. The attachment text columns, including local_path and url, are
        // nullable, while send_via_wifi, hide_button_enabled and source are NOT NULL integers. It
        // uses the same three cascading parent keys as the other event tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobEventAttachments` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `app_token` TEXT, `thumbnail_url` TEXT, `url` TEXT, `mime_type` TEXT, `note` TEXT, `local_path` TEXT, `send_via_wifi` INTEGER NOT NULL, `hide_button_enabled` INTEGER NOT NULL, `source` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventAttachments_job_id` ON `JobEventAttachments` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventAttachments_job_offer_id` ON `JobEventAttachments` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventAttachments_job_history_id` ON `JobEventAttachments` (`job_history_id`)");
        // Has four foreign keys: the three job parents plus payload_id to BannerPayloads.local_id,
        // all deferred and cascading. A checklist is therefore removed when its job, offer,
        // history or banner payload is deleted. type is nullable here, unlike the NOT NULL type of
        // the event tables. The CREATE indexes only the three job columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobChecklists` (`type` INTEGER, `title` TEXT, `logic_js` TEXT, `payload_id` INTEGER, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`payload_id`) REFERENCES `BannerPayloads`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobChecklists_job_id` ON `JobChecklists` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobChecklists_job_offer_id` ON `JobChecklists` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobChecklists_job_history_id` ON `JobChecklists` (`job_history_id`)");
        // checklist_id is NOT NULL, and its key to JobChecklists.local_id is immediate, not
        // deferred. The checklist row must exist before a choice is inserted, and deleting the
        // checklist deletes its choices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobChecklistChoices` (`required` INTEGER NOT NULL, `title` TEXT, `checklist_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`checklist_id`) REFERENCES `JobChecklists`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on checklist_id, used by the cascade from JobChecklists and by queries for one
        // checklist's choices.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobChecklistChoices_checklist_id` ON `JobChecklistChoices` (`checklist_id`)");
        // checklist_choice_id is NOT NULL with an immediate key to JobChecklistChoices.local_id,
        // making this the bottom of the chain from Banners or a job down to single items. value
        // and select_options are plain TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobChecklistChoiceItems` (`type` INTEGER NOT NULL, `attachment_type` TEXT, `source` TEXT, `title` TEXT, `checklist_choice_id` INTEGER NOT NULL, `value` TEXT, `select_options` TEXT, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`checklist_choice_id`) REFERENCES `JobChecklistChoices`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on checklist_choice_id, used by the cascade from JobChecklistChoices and by
        // lookups of a choice's items.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobChecklistChoiceItems_checklist_choice_id` ON `JobChecklistChoiceItems` (`checklist_choice_id`)");
        // Every JobEvents column plus should_send, which is NOT NULL, and checklist_id, which is
        // nullable and has no foreign key. A report therefore keeps its checklist_id value when
        // that checklist is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobEventChecklistReports` (`is_send` INTEGER NOT NULL, `doNotSaveInDatabase` INTEGER NOT NULL, `type` INTEGER NOT NULL, `checklist_id` INTEGER, `should_send` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventChecklistReports_job_id` ON `JobEventChecklistReports` (`job_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventChecklistReports_job_offer_id` ON `JobEventChecklistReports` (`job_offer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventChecklistReports_job_history_id` ON `JobEventChecklistReports` (`job_history_id`)");
        // checklist_report_id is NOT NULL with an immediate key to
        // JobEventChecklistReports.local_id, so each answer belongs to an existing report and is
        // deleted with it. value_string and value_array are two TEXT columns, both nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobEventChecklistReportChoiceItems` (`value_string` TEXT, `value_array` TEXT, `checklist_report_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`checklist_report_id`) REFERENCES `JobEventChecklistReports`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on checklist_report_id, used by the cascade from reports and by loading one
        // report's answers.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobEventChecklistReportChoiceItems_checklist_report_id` ON `JobEventChecklistReportChoiceItems` (`checklist_report_id`)");
        // Room's bookkeeping table; it has no entity and is not in the invalidation tracker, in
        // dropAllTables or in clearAllTables, so it survives a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row holding the identity hash. On later
        // opens RoomOpenHelper reads this value and compares it with the hashes passed to its
        // constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b95fce524dfabfcdfe9f4335e78a4d09')");
      }

      // Called during a destructive migration, before createAllTables rebuilds the schema; every
      // row in the listed tables is lost. Dropping a table also drops its indexes, so there are no
      // separate DROP INDEX statements. Registered callbacks then get onDestructiveMigration on
      // the same database handle.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop run on a file where some tables were never created, such as one
        // from an older schema, without raising an error.
        _db.execSQL("DROP TABLE IF EXISTS `FOSBaseDatabaseModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `Locations`");
        _db.execSQL("DROP TABLE IF EXISTS `VirtualBadges`");
        _db.execSQL("DROP TABLE IF EXISTS `Badges`");
        _db.execSQL("DROP TABLE IF EXISTS `Weathers`");
        _db.execSQL("DROP TABLE IF EXISTS `Traffics`");
        _db.execSQL("DROP TABLE IF EXISTS `Banners`");
        _db.execSQL("DROP TABLE IF EXISTS `BannerPayloads`");
        _db.execSQL("DROP TABLE IF EXISTS `Alarms`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncEntries`");
        _db.execSQL("DROP TABLE IF EXISTS `UserActivities`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemTimes`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemContacts`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemLanguages`");
        _db.execSQL("DROP TABLE IF EXISTS `DayOffTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentMethods`");
        _db.execSQL("DROP TABLE IF EXISTS `UserApplications`");
        _db.execSQL("DROP TABLE IF EXISTS `Profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `Jobs`");
        _db.execSQL("DROP TABLE IF EXISTS `JobOffers`");
        _db.execSQL("DROP TABLE IF EXISTS `JobHistories`");
        _db.execSQL("DROP TABLE IF EXISTS `JobIcons`");
        _db.execSQL("DROP TABLE IF EXISTS `JobClients`");
        _db.execSQL("DROP TABLE IF EXISTS `JobAddresses`");
        _db.execSQL("DROP TABLE IF EXISTS `JobContacts`");
        _db.execSQL("DROP TABLE IF EXISTS `JobSummaries`");
        _db.execSQL("DROP TABLE IF EXISTS `JobGeofences`");
        _db.execSQL("DROP TABLE IF EXISTS `JobNotifications`");
        _db.execSQL("DROP TABLE IF EXISTS `JobPaymentMethods`");
        _db.execSQL("DROP TABLE IF EXISTS `JobClientContacts`");
        _db.execSQL("DROP TABLE IF EXISTS `JobGeofenceRadiuses`");
        _db.execSQL("DROP TABLE IF EXISTS `JobComments`");
        _db.execSQL("DROP TABLE IF EXISTS `JobCommentTags`");
        _db.execSQL("DROP TABLE IF EXISTS `JobArrivalTimeFrames`");
        _db.execSQL("DROP TABLE IF EXISTS `JobEventArrivalTimeFrames`");
        _db.execSQL("DROP TABLE IF EXISTS `JobEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `JobEventGeofences`");
        _db.execSQL("DROP TABLE IF EXISTS `JobEventAttachments`");
        _db.execSQL("DROP TABLE IF EXISTS `JobChecklists`");
        _db.execSQL("DROP TABLE IF EXISTS `JobChecklistChoices`");
        _db.execSQL("DROP TABLE IF EXISTS `JobChecklistChoiceItems`");
        _db.execSQL("DROP TABLE IF EXISTS `JobEventChecklistReports`");
        _db.execSQL("DROP TABLE IF EXISTS `JobEventChecklistReportChoiceItems`");
        // mCallbacks is the list of RoomDatabase.Callback objects given to the builder; it may be
        // null when none were added. The loop walks it by index with the size read once, calling
        // each callback in order after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a newly created file, passing it to each builder callback.
      // There is no schema work here; table creation has already happened.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration. The order matters: mDatabase is
      // stored first so the RoomDatabase can use this connection, foreign keys are switched on
      // before anything else touches the data, and the invalidation tracker is set up before user
      // callbacks run, so any writes those callbacks make are tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in RoomDatabase's field; other RoomDatabase methods use it to
        // decide whether the database is open.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the InvalidationTracker built by createInvalidationTracker on this connection,
        // so that writes to the listed tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, when keys are enforced and tracking is active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migrations when the file is being upgraded. DBUtil.dropFtsSyncTriggers
      // deletes any triggers Room keeps for FTS tables; this schema declares no FTS tables, which
      // is why the shadow-table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks every table in the file against the shape this class expects, in the same order as
      // createAllTables. For each table it builds a TableInfo from the expected columns, foreign
      // keys and indexes, reads the live TableInfo with TableInfo.read, and compares the two. The
      // first difference ends the method with a failed ValidationResult naming the table, its
      // entity class and both shapes; only when all 44 tables match does it return success.
      // RoomOpenHelper treats a failed result after a migration as a migration that did not
      // produce the right schema, and stops the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // HashMap keyed by column name, sized to the column count. Because lookup is by name, the
        // order of the put calls does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsFOSBaseDatabaseModel = new HashMap<String, TableInfo.Column>(1);
        // Column arguments: name, declared type, not-null flag, primary-key position (1 marks the
        // single key column, 0 every other column), default value (none in this schema), and where
        // the expectation came from.
        _columnsFOSBaseDatabaseModel.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set and an empty index set declare that this table has neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFOSBaseDatabaseModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFOSBaseDatabaseModel = new HashSet<TableInfo.Index>(0);
        // TableInfo bundles the table name, columns, foreign keys and indexes, which are then
        // compared in one equals call.
        final TableInfo _infoFOSBaseDatabaseModel = new TableInfo("FOSBaseDatabaseModel", _columnsFOSBaseDatabaseModel, _foreignKeysFOSBaseDatabaseModel, _indicesFOSBaseDatabaseModel);
        // Reads the live table's columns, foreign keys and indexes from the open file. A table
        // missing from the file yields an info with no columns, which cannot equal the expected
        // one.
        final TableInfo _existingFOSBaseDatabaseModel = TableInfo.read(_db, "FOSBaseDatabaseModel");
        // Any difference returns at once, so later tables are not examined. With two broken
        // tables, the message names only the one checked first.
        if (! _infoFOSBaseDatabaseModel.equals(_existingFOSBaseDatabaseModel)) {
          // The message gives the table name, then the entity class in parentheses, then the
          // expected and the found TableInfo, each on its own lines, so the differing column or
          // key can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "FOSBaseDatabaseModel(com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel).\n"
                  + " Expected:\n" + _infoFOSBaseDatabaseModel + "\n"
                  + " Found:\n" + _existingFOSBaseDatabaseModel);
        }
        // Notifications: six columns. job_id and created_at carry true as their not-null flag,
        // matching their NOT NULL in the CREATE, and local_id is key position 1. The empty sets
        // below match a table with no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(6);
        _columnsNotifications.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "Notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "Notifications(com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Locations: eight columns, with event_time and sort the only nullable ones besides none
        // of the flags; both flags, lat, longitude and id are expected as not null.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(8);
        _columnsLocations.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("Locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "Locations");
        if (! _infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "Locations(com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEvent).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // VirtualBadges: seven columns, of which only id and local_id are not null. It has no
        // foreign keys of its own, since it is the parent side of the Badges key.
        final HashMap<String, TableInfo.Column> _columnsVirtualBadges = new HashMap<String, TableInfo.Column>(7);
        _columnsVirtualBadges.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualBadges.put("contractor_unit_type", new TableInfo.Column("contractor_unit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualBadges.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualBadges.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualBadges.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualBadges.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualBadges.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVirtualBadges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVirtualBadges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVirtualBadges = new TableInfo("VirtualBadges", _columnsVirtualBadges, _foreignKeysVirtualBadges, _indicesVirtualBadges);
        final TableInfo _existingVirtualBadges = TableInfo.read(_db, "VirtualBadges");
        if (! _infoVirtualBadges.equals(_existingVirtualBadges)) {
          return new RoomOpenHelper.ValidationResult(false, "VirtualBadges(com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge).\n"
                  + " Expected:\n" + _infoVirtualBadges + "\n"
                  + " Found:\n" + _existingVirtualBadges);
        }
        // Badges: thirteen columns, all nullable except id and local_id, followed by one expected
        // foreign key and one index.
        final HashMap<String, TableInfo.Column> _columnsBadges = new HashMap<String, TableInfo.Column>(13);
        _columnsBadges.put("virtual_badge_id", new TableInfo.Column("virtual_badge_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("virtual_badge_type", new TableInfo.Column("virtual_badge_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("icon_color", new TableInfo.Column("icon_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("count_formatted", new TableInfo.Column("count_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("count_color", new TableInfo.Column("count_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("text_color", new TableInfo.Column("text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("background_color", new TableInfo.Column("background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadges.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadges = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments: parent table, ON DELETE action, ON UPDATE action, child columns,
        // parent columns. The DEFERRABLE INITIALLY DEFERRED clause of the CREATE has no
        // counterpart here, so this check does not tell a deferred key from an immediate one.
        _foreignKeysBadges.add(new TableInfo.ForeignKey("VirtualBadges", "CASCADE", "NO ACTION", Arrays.asList("virtual_badge_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesBadges = new HashSet<TableInfo.Index>(1);
        // Index arguments: name, unique flag and indexed columns. false matches the plain CREATE
        // INDEX used for Badges.
        _indicesBadges.add(new TableInfo.Index("index_Badges_virtual_badge_id", false, Arrays.asList("virtual_badge_id")));
        final TableInfo _infoBadges = new TableInfo("Badges", _columnsBadges, _foreignKeysBadges, _indicesBadges);
        final TableInfo _existingBadges = TableInfo.read(_db, "Badges");
        if (! _infoBadges.equals(_existingBadges)) {
          return new RoomOpenHelper.ValidationResult(false, "Badges(com.daltavia.bfantastic.app.application.db.models.badge.Badge).\n"
                  + " Expected:\n" + _infoBadges + "\n"
                  + " Found:\n" + _existingBadges);
        }
        // Weathers: five columns, with timestamp and temperature not null and no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsWeathers = new HashMap<String, TableInfo.Column>(5);
        _columnsWeathers.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeathers.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeathers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeathers.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeathers.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeathers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeathers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeathers = new TableInfo("Weathers", _columnsWeathers, _foreignKeysWeathers, _indicesWeathers);
        final TableInfo _existingWeathers = TableInfo.read(_db, "Weathers");
        if (! _infoWeathers.equals(_existingWeathers)) {
          return new RoomOpenHelper.ValidationResult(false, "Weathers(com.daltavia.bfantastic.app.application.db.models.weather.FOSWeather).\n"
                  + " Expected:\n" + _infoWeathers + "\n"
                  + " Found:\n" + _existingWeathers);
        }
        // Traffics: eight columns. status_severity and both validity dates are expected as not
        // null, as in the CREATE.
        final HashMap<String, TableInfo.Column> _columnsTraffics = new HashMap<String, TableInfo.Column>(8);
        _columnsTraffics.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("mode_name", new TableInfo.Column("mode_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("status_severity", new TableInfo.Column("status_severity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("status_severity_description", new TableInfo.Column("status_severity_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("validity_from_date", new TableInfo.Column("validity_from_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("validity_to_date", new TableInfo.Column("validity_to_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraffics.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTraffics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTraffics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTraffics = new TableInfo("Traffics", _columnsTraffics, _foreignKeysTraffics, _indicesTraffics);
        final TableInfo _existingTraffics = TableInfo.read(_db, "Traffics");
        if (! _infoTraffics.equals(_existingTraffics)) {
          return new RoomOpenHelper.ValidationResult(false, "Traffics(com.daltavia.bfantastic.app.application.db.models.traffic.FOSTraffic).\n"
                  + " Expected:\n" + _infoTraffics + "\n"
                  + " Found:\n" + _existingTraffics);
        }
        // Banners: eleven columns, none of them a foreign key. The absence of an index on id here
        // is what lets duplicate server ids through.
        final HashMap<String, TableInfo.Column> _columnsBanners = new HashMap<String, TableInfo.Column>(11);
        _columnsBanners.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("expires_at", new TableInfo.Column("expires_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("background_color", new TableInfo.Column("background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("filled_at", new TableInfo.Column("filled_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanners = new TableInfo("Banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final TableInfo _existingBanners = TableInfo.read(_db, "Banners");
        if (! _infoBanners.equals(_existingBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "Banners(com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        // BannerPayloads: two columns, one foreign key to Banners and one index. The banner_id
        // column is expected as nullable.
        final HashMap<String, TableInfo.Column> _columnsBannerPayloads = new HashMap<String, TableInfo.Column>(2);
        _columnsBannerPayloads.put("banner_id", new TableInfo.Column("banner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerPayloads.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerPayloads = new HashSet<TableInfo.ForeignKey>(1);
        // Banners is the parent; CASCADE on delete and NO ACTION on update, the same actions every
        // key in this schema uses.
        _foreignKeysBannerPayloads.add(new TableInfo.ForeignKey("Banners", "CASCADE", "NO ACTION", Arrays.asList("banner_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesBannerPayloads = new HashSet<TableInfo.Index>(1);
        _indicesBannerPayloads.add(new TableInfo.Index("index_BannerPayloads_banner_id", false, Arrays.asList("banner_id")));
        final TableInfo _infoBannerPayloads = new TableInfo("BannerPayloads", _columnsBannerPayloads, _foreignKeysBannerPayloads, _indicesBannerPayloads);
        final TableInfo _existingBannerPayloads = TableInfo.read(_db, "BannerPayloads");
        if (! _infoBannerPayloads.equals(_existingBannerPayloads)) {
          return new RoomOpenHelper.ValidationResult(false, "BannerPayloads(com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayload).\n"
                  + " Expected:\n" + _infoBannerPayloads + "\n"
                  + " Found:\n" + _existingBannerPayloads);
        }
        // Alarms: three columns, all not null. Its empty foreign-key set confirms that job_id is
        // not linked to Jobs.
        final HashMap<String, TableInfo.Column> _columnsAlarms = new HashMap<String, TableInfo.Column>(3);
        _columnsAlarms.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarms = new TableInfo("Alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        final TableInfo _existingAlarms = TableInfo.read(_db, "Alarms");
        if (! _infoAlarms.equals(_existingAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "Alarms(com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        // SyncEntries: three columns with only name nullable, and no index on name.
        final HashMap<String, TableInfo.Column> _columnsSyncEntries = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncEntries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncEntries.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncEntries.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncEntries = new TableInfo("SyncEntries", _columnsSyncEntries, _foreignKeysSyncEntries, _indicesSyncEntries);
        final TableInfo _existingSyncEntries = TableInfo.read(_db, "SyncEntries");
        if (! _infoSyncEntries.equals(_existingSyncEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncEntries(com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntry).\n"
                  + " Expected:\n" + _infoSyncEntries + "\n"
                  + " Found:\n" + _existingSyncEntries);
        }
        // UserActivities: eight columns. latitude, longitude, job_id and timestamp are expected as
        // not null, and type, data and date_string as nullable text.
        final HashMap<String, TableInfo.Column> _columnsUserActivities = new HashMap<String, TableInfo.Column>(8);
        _columnsUserActivities.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("date_string", new TableInfo.Column("date_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivities.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivities = new TableInfo("UserActivities", _columnsUserActivities, _foreignKeysUserActivities, _indicesUserActivities);
        final TableInfo _existingUserActivities = TableInfo.read(_db, "UserActivities");
        if (! _infoUserActivities.equals(_existingUserActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "UserActivities(com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivity).\n"
                  + " Expected:\n" + _infoUserActivities + "\n"
                  + " Found:\n" + _existingUserActivities);
        }
        // SystemTimes: five columns, with boot_time_as_string the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSystemTimes = new HashMap<String, TableInfo.Column>(5);
        _columnsSystemTimes.put("uptime", new TableInfo.Column("uptime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemTimes.put("boot_time", new TableInfo.Column("boot_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemTimes.put("boot_time_as_string", new TableInfo.Column("boot_time_as_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemTimes.put("server_time", new TableInfo.Column("server_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemTimes.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemTimes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemTimes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemTimes = new TableInfo("SystemTimes", _columnsSystemTimes, _foreignKeysSystemTimes, _indicesSystemTimes);
        final TableInfo _existingSystemTimes = TableInfo.read(_db, "SystemTimes");
        if (! _infoSystemTimes.equals(_existingSystemTimes)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemTimes(com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTime).\n"
                  + " Expected:\n" + _infoSystemTimes + "\n"
                  + " Found:\n" + _existingSystemTimes);
        }
        // SystemContacts: ten columns and an empty foreign-key set, but three expected indexes. A
        // live table that gained keys to the job tables would no longer match.
        final HashMap<String, TableInfo.Column> _columnsSystemContacts = new HashMap<String, TableInfo.Column>(10);
        _columnsSystemContacts.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("display_positions", new TableInfo.Column("display_positions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemContacts.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemContacts = new HashSet<TableInfo.ForeignKey>(0);
        // Three non-unique indexes, one per job column, matching the three CREATE INDEX statements
        // for SystemContacts.
        final HashSet<TableInfo.Index> _indicesSystemContacts = new HashSet<TableInfo.Index>(3);
        _indicesSystemContacts.add(new TableInfo.Index("index_SystemContacts_job_id", false, Arrays.asList("job_id")));
        _indicesSystemContacts.add(new TableInfo.Index("index_SystemContacts_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesSystemContacts.add(new TableInfo.Index("index_SystemContacts_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoSystemContacts = new TableInfo("SystemContacts", _columnsSystemContacts, _foreignKeysSystemContacts, _indicesSystemContacts);
        final TableInfo _existingSystemContacts = TableInfo.read(_db, "SystemContacts");
        if (! _infoSystemContacts.equals(_existingSystemContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemContacts(com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContact).\n"
                  + " Expected:\n" + _infoSystemContacts + "\n"
                  + " Found:\n" + _existingSystemContacts);
        }
        // SystemLanguages: five columns, with title, code and sort nullable.
        final HashMap<String, TableInfo.Column> _columnsSystemLanguages = new HashMap<String, TableInfo.Column>(5);
        _columnsSystemLanguages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLanguages.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLanguages.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLanguages.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLanguages.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemLanguages = new TableInfo("SystemLanguages", _columnsSystemLanguages, _foreignKeysSystemLanguages, _indicesSystemLanguages);
        final TableInfo _existingSystemLanguages = TableInfo.read(_db, "SystemLanguages");
        if (! _infoSystemLanguages.equals(_existingSystemLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemLanguages(com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage).\n"
                  + " Expected:\n" + _infoSystemLanguages + "\n"
                  + " Found:\n" + _existingSystemLanguages);
        }
        // DayOffTypes: four columns, with only id and local_id not null.
        final HashMap<String, TableInfo.Column> _columnsDayOffTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsDayOffTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayOffTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayOffTypes.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayOffTypes.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayOffTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayOffTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayOffTypes = new TableInfo("DayOffTypes", _columnsDayOffTypes, _foreignKeysDayOffTypes, _indicesDayOffTypes);
        final TableInfo _existingDayOffTypes = TableInfo.read(_db, "DayOffTypes");
        if (! _infoDayOffTypes.equals(_existingDayOffTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "DayOffTypes(com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType).\n"
                  + " Expected:\n" + _infoDayOffTypes + "\n"
                  + " Found:\n" + _existingDayOffTypes);
        }
        // PaymentMethods: the same four-column shape as DayOffTypes.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethods = new HashMap<String, TableInfo.Column>(4);
        _columnsPaymentMethods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethods = new TableInfo("PaymentMethods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods);
        final TableInfo _existingPaymentMethods = TableInfo.read(_db, "PaymentMethods");
        if (! _infoPaymentMethods.equals(_existingPaymentMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentMethods(com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethods + "\n"
                  + " Found:\n" + _existingPaymentMethods);
        }
        // UserApplications: eighteen columns. The numeric fields are expected as not null, and the
        // string fields as nullable.
        final HashMap<String, TableInfo.Column> _columnsUserApplications = new HashMap<String, TableInfo.Column>(18);
        _columnsUserApplications.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("push_token", new TableInfo.Column("push_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("voip_push_token", new TableInfo.Column("voip_push_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("os_version", new TableInfo.Column("os_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("build", new TableInfo.Column("build", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("client_application_size", new TableInfo.Column("client_application_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("battery_usage", new TableInfo.Column("battery_usage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("data_usage", new TableInfo.Column("data_usage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("db_size", new TableInfo.Column("db_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("react_bundle_version", new TableInfo.Column("react_bundle_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserApplications.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserApplications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserApplications = new TableInfo("UserApplications", _columnsUserApplications, _foreignKeysUserApplications, _indicesUserApplications);
        final TableInfo _existingUserApplications = TableInfo.read(_db, "UserApplications");
        if (! _infoUserApplications.equals(_existingUserApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "UserApplications(com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplication).\n"
                  + " Expected:\n" + _infoUserApplications + "\n"
                  + " Found:\n" + _existingUserApplications);
        }
        // Profiles: 36 columns, the largest expected map here. Every permissions_ and
        // edit_request_status_ column carries false as its not-null flag, so those columns must
        // stay nullable in the live table.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(36);
        _columnsProfiles.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("birthdate", new TableInfo.Column("birthdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("team", new TableInfo.Column("team", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("available_for_ondemand_jobs", new TableInfo.Column("available_for_ondemand_jobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("frame", new TableInfo.Column("frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canMessageClient", new TableInfo.Column("permissions_canMessageClient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canCallClient", new TableInfo.Column("permissions_canCallClient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canNotDeclineJobs", new TableInfo.Column("permissions_canNotDeclineJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canTakeOndemandJobs", new TableInfo.Column("permissions_canTakeOndemandJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_hasToSendSummaryOnCheckout", new TableInfo.Column("permissions_hasToSendSummaryOnCheckout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_doNotTrackLocation", new TableInfo.Column("permissions_doNotTrackLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_doNotTrackGeofence", new TableInfo.Column("permissions_doNotTrackGeofence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canSetAvailability", new TableInfo.Column("permissions_canSetAvailability", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canViewTaskManager", new TableInfo.Column("permissions_canViewTaskManager", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("permissions_canVideoCall", new TableInfo.Column("permissions_canVideoCall", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatar_token", new TableInfo.Column("avatar_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("edit_request_status_type", new TableInfo.Column("edit_request_status_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("edit_request_status_updatedAt", new TableInfo.Column("edit_request_status_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("edit_request_status_message", new TableInfo.Column("edit_request_status_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("edit_request_status_seen", new TableInfo.Column("edit_request_status_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("Profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "Profiles");
        if (! _infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "Profiles(com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Jobs: thirty columns and one expected index. The not-null flags follow the CREATE: the
        // integer timing and state columns are not null, while paid and valid_to stay nullable.
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(30);
        _columnsJobs.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("app_time", new TableInfo.Column("app_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("flexible_from", new TableInfo.Column("flexible_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("flexible_to", new TableInfo.Column("flexible_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("insufficient_travel_time_warning_time", new TableInfo.Column("insufficient_travel_time_warning_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("total_formatted", new TableInfo.Column("total_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("base_total_formatted", new TableInfo.Column("base_total_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("require_summary", new TableInfo.Column("require_summary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("can_cross_sell", new TableInfo.Column("can_cross_sell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("performed", new TableInfo.Column("performed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("paid", new TableInfo.Column("paid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("company_phone", new TableInfo.Column("company_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("raw_data", new TableInfo.Column("raw_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("client_confirmed_job", new TableInfo.Column("client_confirmed_job", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("valid_to", new TableInfo.Column("valid_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("reference_number", new TableInfo.Column("reference_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("purchase_order_number", new TableInfo.Column("purchase_order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("messageTemplates", new TableInfo.Column("messageTemplates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("serviceDetails", new TableInfo.Column("serviceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("serverAttachments", new TableInfo.Column("serverAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("price_notes", new TableInfo.Column("price_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("phones", new TableInfo.Column("phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(1);
        // true because the CREATE used CREATE UNIQUE INDEX; a live non-unique index on id would
        // not match this entry.
        _indicesJobs.add(new TableInfo.Index("index_Jobs_id", true, Arrays.asList("id")));
        final TableInfo _infoJobs = new TableInfo("Jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _existingJobs = TableInfo.read(_db, "Jobs");
        if (! _infoJobs.equals(_existingJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "Jobs(com.daltavia.bfantastic.app.application.db.models.job.FOSJob).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        // JobOffers: 34 columns, the four offer columns plus the thirty shared with Jobs, and one
        // unique index on id.
        final HashMap<String, TableInfo.Column> _columnsJobOffers = new HashMap<String, TableInfo.Column>(34);
        _columnsJobOffers.put("offer_id", new TableInfo.Column("offer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("offer_expire_time", new TableInfo.Column("offer_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("offer_status", new TableInfo.Column("offer_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("app_time", new TableInfo.Column("app_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("flexible_from", new TableInfo.Column("flexible_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("flexible_to", new TableInfo.Column("flexible_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("insufficient_travel_time_warning_time", new TableInfo.Column("insufficient_travel_time_warning_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("total_formatted", new TableInfo.Column("total_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("base_total_formatted", new TableInfo.Column("base_total_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("require_summary", new TableInfo.Column("require_summary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("can_cross_sell", new TableInfo.Column("can_cross_sell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("performed", new TableInfo.Column("performed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("paid", new TableInfo.Column("paid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("company_phone", new TableInfo.Column("company_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("raw_data", new TableInfo.Column("raw_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("client_confirmed_job", new TableInfo.Column("client_confirmed_job", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("valid_to", new TableInfo.Column("valid_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("reference_number", new TableInfo.Column("reference_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("purchase_order_number", new TableInfo.Column("purchase_order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("messageTemplates", new TableInfo.Column("messageTemplates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("serviceDetails", new TableInfo.Column("serviceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("serverAttachments", new TableInfo.Column("serverAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("price_notes", new TableInfo.Column("price_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("phones", new TableInfo.Column("phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobOffers.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobOffers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobOffers = new HashSet<TableInfo.Index>(1);
        // Unique index on id for offers, expected just as in Jobs.
        _indicesJobOffers.add(new TableInfo.Index("index_JobOffers_id", true, Arrays.asList("id")));
        final TableInfo _infoJobOffers = new TableInfo("JobOffers", _columnsJobOffers, _foreignKeysJobOffers, _indicesJobOffers);
        final TableInfo _existingJobOffers = TableInfo.read(_db, "JobOffers");
        if (! _infoJobOffers.equals(_existingJobOffers)) {
          return new RoomOpenHelper.ValidationResult(false, "JobOffers(com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer).\n"
                  + " Expected:\n" + _infoJobOffers + "\n"
                  + " Found:\n" + _existingJobOffers);
        }
        // JobHistories: the same thirty columns as Jobs, checked again under this table's name.
        final HashMap<String, TableInfo.Column> _columnsJobHistories = new HashMap<String, TableInfo.Column>(30);
        _columnsJobHistories.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("app_time", new TableInfo.Column("app_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("flexible_from", new TableInfo.Column("flexible_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("flexible_to", new TableInfo.Column("flexible_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("insufficient_travel_time_warning_time", new TableInfo.Column("insufficient_travel_time_warning_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("total_formatted", new TableInfo.Column("total_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("base_total_formatted", new TableInfo.Column("base_total_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("require_summary", new TableInfo.Column("require_summary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("can_cross_sell", new TableInfo.Column("can_cross_sell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("performed", new TableInfo.Column("performed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("paid", new TableInfo.Column("paid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("company_phone", new TableInfo.Column("company_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("raw_data", new TableInfo.Column("raw_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("client_confirmed_job", new TableInfo.Column("client_confirmed_job", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("valid_to", new TableInfo.Column("valid_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("reference_number", new TableInfo.Column("reference_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("purchase_order_number", new TableInfo.Column("purchase_order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("messageTemplates", new TableInfo.Column("messageTemplates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("serviceDetails", new TableInfo.Column("serviceDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("serverAttachments", new TableInfo.Column("serverAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("price_notes", new TableInfo.Column("price_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("phones", new TableInfo.Column("phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobHistories.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobHistories = new HashSet<TableInfo.Index>(1);
        // Unique index on id for history rows.
        _indicesJobHistories.add(new TableInfo.Index("index_JobHistories_id", true, Arrays.asList("id")));
        final TableInfo _infoJobHistories = new TableInfo("JobHistories", _columnsJobHistories, _foreignKeysJobHistories, _indicesJobHistories);
        final TableInfo _existingJobHistories = TableInfo.read(_db, "JobHistories");
        if (! _infoJobHistories.equals(_existingJobHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "JobHistories(com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory).\n"
                  + " Expected:\n" + _infoJobHistories + "\n"
                  + " Found:\n" + _existingJobHistories);
        }
        // JobIcons: eight columns, three foreign keys and three indexes. This is the first table
        // expected to carry the three-parent key pattern.
        final HashMap<String, TableInfo.Column> _columnsJobIcons = new HashMap<String, TableInfo.Column>(8);
        _columnsJobIcons.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobIcons.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 3 for the three parent keys: Jobs, JobOffers and JobHistories, each from its
        // own column to the parent's local_id with CASCADE on delete.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobIcons = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobIcons.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobIcons.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobIcons.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobIcons = new HashSet<TableInfo.Index>(3);
        _indicesJobIcons.add(new TableInfo.Index("index_JobIcons_job_id", false, Arrays.asList("job_id")));
        _indicesJobIcons.add(new TableInfo.Index("index_JobIcons_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobIcons.add(new TableInfo.Index("index_JobIcons_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobIcons = new TableInfo("JobIcons", _columnsJobIcons, _foreignKeysJobIcons, _indicesJobIcons);
        final TableInfo _existingJobIcons = TableInfo.read(_db, "JobIcons");
        if (! _infoJobIcons.equals(_existingJobIcons)) {
          return new RoomOpenHelper.ValidationResult(false, "JobIcons(com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIcon).\n"
                  + " Expected:\n" + _infoJobIcons + "\n"
                  + " Found:\n" + _existingJobIcons);
        }
        // JobClients: nine columns. stop_sms_channel and stop_phone_channel are expected as not
        // null, with the same three keys and indexes as JobIcons.
        final HashMap<String, TableInfo.Column> _columnsJobClients = new HashMap<String, TableInfo.Column>(9);
        _columnsJobClients.put("stop_sms_channel", new TableInfo.Column("stop_sms_channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("stop_phone_channel", new TableInfo.Column("stop_phone_channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClients.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobClients = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobClients.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobClients.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobClients.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobClients = new HashSet<TableInfo.Index>(3);
        _indicesJobClients.add(new TableInfo.Index("index_JobClients_job_id", false, Arrays.asList("job_id")));
        _indicesJobClients.add(new TableInfo.Index("index_JobClients_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobClients.add(new TableInfo.Index("index_JobClients_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobClients = new TableInfo("JobClients", _columnsJobClients, _foreignKeysJobClients, _indicesJobClients);
        final TableInfo _existingJobClients = TableInfo.read(_db, "JobClients");
        if (! _infoJobClients.equals(_existingJobClients)) {
          return new RoomOpenHelper.ValidationResult(false, "JobClients(com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient).\n"
                  + " Expected:\n" + _infoJobClients + "\n"
                  + " Found:\n" + _existingJobClients);
        }
        // JobAddresses: fifteen columns. latitude and longitude are expected as not null, with the
        // standard three keys and indexes.
        final HashMap<String, TableInfo.Column> _columnsJobAddresses = new HashMap<String, TableInfo.Column>(15);
        _columnsJobAddresses.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("address_note", new TableInfo.Column("address_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("flat", new TableInfo.Column("flat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("parking", new TableInfo.Column("parking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("station", new TableInfo.Column("station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAddresses.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobAddresses = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobAddresses.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobAddresses.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobAddresses.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobAddresses = new HashSet<TableInfo.Index>(3);
        _indicesJobAddresses.add(new TableInfo.Index("index_JobAddresses_job_id", false, Arrays.asList("job_id")));
        _indicesJobAddresses.add(new TableInfo.Index("index_JobAddresses_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobAddresses.add(new TableInfo.Index("index_JobAddresses_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobAddresses = new TableInfo("JobAddresses", _columnsJobAddresses, _foreignKeysJobAddresses, _indicesJobAddresses);
        final TableInfo _existingJobAddresses = TableInfo.read(_db, "JobAddresses");
        if (! _infoJobAddresses.equals(_existingJobAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "JobAddresses(com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress).\n"
                  + " Expected:\n" + _infoJobAddresses + "\n"
                  + " Found:\n" + _existingJobAddresses);
        }
        // JobContacts: ten columns, identical to SystemContacts, but here with a foreign key
        // behind each of the three indexed job columns.
        final HashMap<String, TableInfo.Column> _columnsJobContacts = new HashMap<String, TableInfo.Column>(10);
        _columnsJobContacts.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("display_positions", new TableInfo.Column("display_positions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobContacts.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobContacts = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobContacts.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobContacts.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobContacts.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobContacts = new HashSet<TableInfo.Index>(3);
        _indicesJobContacts.add(new TableInfo.Index("index_JobContacts_job_id", false, Arrays.asList("job_id")));
        _indicesJobContacts.add(new TableInfo.Index("index_JobContacts_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobContacts.add(new TableInfo.Index("index_JobContacts_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobContacts = new TableInfo("JobContacts", _columnsJobContacts, _foreignKeysJobContacts, _indicesJobContacts);
        final TableInfo _existingJobContacts = TableInfo.read(_db, "JobContacts");
        if (! _infoJobContacts.equals(_existingJobContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "JobContacts(com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContact).\n"
                  + " Expected:\n" + _infoJobContacts + "\n"
                  + " Found:\n" + _existingJobContacts);
        }
        // JobSummaries: fifteen columns. Its empty entry for choice_item_id keys confirms that
        // column stays unlinked.
        final HashMap<String, TableInfo.Column> _columnsJobSummaries = new HashMap<String, TableInfo.Column>(15);
        _columnsJobSummaries.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("money_collected", new TableInfo.Column("money_collected", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSummaries.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobSummaries = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobSummaries.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobSummaries.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobSummaries.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobSummaries = new HashSet<TableInfo.Index>(3);
        _indicesJobSummaries.add(new TableInfo.Index("index_JobSummaries_job_id", false, Arrays.asList("job_id")));
        _indicesJobSummaries.add(new TableInfo.Index("index_JobSummaries_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobSummaries.add(new TableInfo.Index("index_JobSummaries_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobSummaries = new TableInfo("JobSummaries", _columnsJobSummaries, _foreignKeysJobSummaries, _indicesJobSummaries);
        final TableInfo _existingJobSummaries = TableInfo.read(_db, "JobSummaries");
        if (! _infoJobSummaries.equals(_existingJobSummaries)) {
          return new RoomOpenHelper.ValidationResult(false, "JobSummaries(com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary).\n"
                  + " Expected:\n" + _infoJobSummaries + "\n"
                  + " Found:\n" + _existingJobSummaries);
        }
        // JobGeofences: two columns, both not null, and no keys or indexes. job_id here is not
        // linked to Jobs.
        final HashMap<String, TableInfo.Column> _columnsJobGeofences = new HashMap<String, TableInfo.Column>(2);
        _columnsJobGeofences.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofences.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobGeofences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobGeofences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobGeofences = new TableInfo("JobGeofences", _columnsJobGeofences, _foreignKeysJobGeofences, _indicesJobGeofences);
        final TableInfo _existingJobGeofences = TableInfo.read(_db, "JobGeofences");
        if (! _infoJobGeofences.equals(_existingJobGeofences)) {
          return new RoomOpenHelper.ValidationResult(false, "JobGeofences(com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofence).\n"
                  + " Expected:\n" + _infoJobGeofences + "\n"
                  + " Found:\n" + _existingJobGeofences);
        }
        // JobNotifications: nine columns, three indexes and zero foreign keys. Adding keys to the
        // live table would make this check fail.
        final HashMap<String, TableInfo.Column> _columnsJobNotifications = new HashMap<String, TableInfo.Column>(9);
        _columnsJobNotifications.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobNotifications.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Three indexes expected without matching foreign keys, the same arrangement as
        // SystemContacts.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobNotifications = new HashSet<TableInfo.Index>(3);
        _indicesJobNotifications.add(new TableInfo.Index("index_JobNotifications_job_id", false, Arrays.asList("job_id")));
        _indicesJobNotifications.add(new TableInfo.Index("index_JobNotifications_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobNotifications.add(new TableInfo.Index("index_JobNotifications_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobNotifications = new TableInfo("JobNotifications", _columnsJobNotifications, _foreignKeysJobNotifications, _indicesJobNotifications);
        final TableInfo _existingJobNotifications = TableInfo.read(_db, "JobNotifications");
        if (! _infoJobNotifications.equals(_existingJobNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "JobNotifications(com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotification).\n"
                  + " Expected:\n" + _infoJobNotifications + "\n"
                  + " Found:\n" + _existingJobNotifications);
        }
        // JobPaymentMethods: seven columns with the standard three keys and indexes.
        final HashMap<String, TableInfo.Column> _columnsJobPaymentMethods = new HashMap<String, TableInfo.Column>(7);
        _columnsJobPaymentMethods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobPaymentMethods.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobPaymentMethods.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobPaymentMethods.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobPaymentMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobPaymentMethods.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobPaymentMethods.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobPaymentMethods = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobPaymentMethods.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobPaymentMethods.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobPaymentMethods.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobPaymentMethods = new HashSet<TableInfo.Index>(3);
        _indicesJobPaymentMethods.add(new TableInfo.Index("index_JobPaymentMethods_job_id", false, Arrays.asList("job_id")));
        _indicesJobPaymentMethods.add(new TableInfo.Index("index_JobPaymentMethods_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobPaymentMethods.add(new TableInfo.Index("index_JobPaymentMethods_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobPaymentMethods = new TableInfo("JobPaymentMethods", _columnsJobPaymentMethods, _foreignKeysJobPaymentMethods, _indicesJobPaymentMethods);
        final TableInfo _existingJobPaymentMethods = TableInfo.read(_db, "JobPaymentMethods");
        if (! _infoJobPaymentMethods.equals(_existingJobPaymentMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "JobPaymentMethods(com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethod).\n"
                  + " Expected:\n" + _infoJobPaymentMethods + "\n"
                  + " Found:\n" + _existingJobPaymentMethods);
        }
        // JobClientContacts: ten columns. client_id is expected as not null but appears in no
        // foreign key.
        final HashMap<String, TableInfo.Column> _columnsJobClientContacts = new HashMap<String, TableInfo.Column>(10);
        _columnsJobClientContacts.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobClientContacts.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobClientContacts = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobClientContacts.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobClientContacts.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobClientContacts.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobClientContacts = new HashSet<TableInfo.Index>(3);
        _indicesJobClientContacts.add(new TableInfo.Index("index_JobClientContacts_job_id", false, Arrays.asList("job_id")));
        _indicesJobClientContacts.add(new TableInfo.Index("index_JobClientContacts_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobClientContacts.add(new TableInfo.Index("index_JobClientContacts_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobClientContacts = new TableInfo("JobClientContacts", _columnsJobClientContacts, _foreignKeysJobClientContacts, _indicesJobClientContacts);
        final TableInfo _existingJobClientContacts = TableInfo.read(_db, "JobClientContacts");
        if (! _infoJobClientContacts.equals(_existingJobClientContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "JobClientContacts(com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact).\n"
                  + " Expected:\n" + _infoJobClientContacts + "\n"
                  + " Found:\n" + _existingJobClientContacts);
        }
        // JobGeofenceRadiuses: seven columns. distance is expected as nullable, with the standard
        // three keys and indexes.
        final HashMap<String, TableInfo.Column> _columnsJobGeofenceRadiuses = new HashMap<String, TableInfo.Column>(7);
        _columnsJobGeofenceRadiuses.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofenceRadiuses.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofenceRadiuses.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofenceRadiuses.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofenceRadiuses.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofenceRadiuses.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobGeofenceRadiuses.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobGeofenceRadiuses = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobGeofenceRadiuses.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobGeofenceRadiuses.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobGeofenceRadiuses.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobGeofenceRadiuses = new HashSet<TableInfo.Index>(3);
        _indicesJobGeofenceRadiuses.add(new TableInfo.Index("index_JobGeofenceRadiuses_job_id", false, Arrays.asList("job_id")));
        _indicesJobGeofenceRadiuses.add(new TableInfo.Index("index_JobGeofenceRadiuses_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobGeofenceRadiuses.add(new TableInfo.Index("index_JobGeofenceRadiuses_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobGeofenceRadiuses = new TableInfo("JobGeofenceRadiuses", _columnsJobGeofenceRadiuses, _foreignKeysJobGeofenceRadiuses, _indicesJobGeofenceRadiuses);
        final TableInfo _existingJobGeofenceRadiuses = TableInfo.read(_db, "JobGeofenceRadiuses");
        if (! _infoJobGeofenceRadiuses.equals(_existingJobGeofenceRadiuses)) {
          return new RoomOpenHelper.ValidationResult(false, "JobGeofenceRadiuses(com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadius).\n"
                  + " Expected:\n" + _infoJobGeofenceRadiuses + "\n"
                  + " Found:\n" + _existingJobGeofenceRadiuses);
        }
        // JobComments: sixteen columns. created_at is nullable here, unlike the NOT NULL
        // created_at in Notifications and Profiles.
        final HashMap<String, TableInfo.Column> _columnsJobComments = new HashMap<String, TableInfo.Column>(16);
        _columnsJobComments.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobComments.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobComments = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobComments.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobComments.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobComments.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobComments = new HashSet<TableInfo.Index>(3);
        _indicesJobComments.add(new TableInfo.Index("index_JobComments_job_id", false, Arrays.asList("job_id")));
        _indicesJobComments.add(new TableInfo.Index("index_JobComments_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobComments.add(new TableInfo.Index("index_JobComments_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobComments = new TableInfo("JobComments", _columnsJobComments, _foreignKeysJobComments, _indicesJobComments);
        final TableInfo _existingJobComments = TableInfo.read(_db, "JobComments");
        if (! _infoJobComments.equals(_existingJobComments)) {
          return new RoomOpenHelper.ValidationResult(false, "JobComments(com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment).\n"
                  + " Expected:\n" + _infoJobComments + "\n"
                  + " Found:\n" + _existingJobComments);
        }
        // JobCommentTags: four columns with no id or sort, one foreign key and one index.
        final HashMap<String, TableInfo.Column> _columnsJobCommentTags = new HashMap<String, TableInfo.Column>(4);
        _columnsJobCommentTags.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobCommentTags.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobCommentTags.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobCommentTags.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobCommentTags = new HashSet<TableInfo.ForeignKey>(1);
        // Key from comment_id to JobComments.local_id. It is written the same way as the deferred
        // keys, because deferral is not part of this comparison.
        _foreignKeysJobCommentTags.add(new TableInfo.ForeignKey("JobComments", "CASCADE", "NO ACTION", Arrays.asList("comment_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobCommentTags = new HashSet<TableInfo.Index>(1);
        _indicesJobCommentTags.add(new TableInfo.Index("index_JobCommentTags_comment_id", false, Arrays.asList("comment_id")));
        final TableInfo _infoJobCommentTags = new TableInfo("JobCommentTags", _columnsJobCommentTags, _foreignKeysJobCommentTags, _indicesJobCommentTags);
        final TableInfo _existingJobCommentTags = TableInfo.read(_db, "JobCommentTags");
        if (! _infoJobCommentTags.equals(_existingJobCommentTags)) {
          return new RoomOpenHelper.ValidationResult(false, "JobCommentTags(com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTag).\n"
                  + " Expected:\n" + _infoJobCommentTags + "\n"
                  + " Found:\n" + _existingJobCommentTags);
        }
        // JobArrivalTimeFrames: seven columns with the standard three keys and indexes.
        final HashMap<String, TableInfo.Column> _columnsJobArrivalTimeFrames = new HashMap<String, TableInfo.Column>(7);
        _columnsJobArrivalTimeFrames.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobArrivalTimeFrames.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobArrivalTimeFrames.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobArrivalTimeFrames.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobArrivalTimeFrames.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobArrivalTimeFrames.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobArrivalTimeFrames.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobArrivalTimeFrames = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobArrivalTimeFrames.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobArrivalTimeFrames.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobArrivalTimeFrames.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobArrivalTimeFrames = new HashSet<TableInfo.Index>(3);
        _indicesJobArrivalTimeFrames.add(new TableInfo.Index("index_JobArrivalTimeFrames_job_id", false, Arrays.asList("job_id")));
        _indicesJobArrivalTimeFrames.add(new TableInfo.Index("index_JobArrivalTimeFrames_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobArrivalTimeFrames.add(new TableInfo.Index("index_JobArrivalTimeFrames_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobArrivalTimeFrames = new TableInfo("JobArrivalTimeFrames", _columnsJobArrivalTimeFrames, _foreignKeysJobArrivalTimeFrames, _indicesJobArrivalTimeFrames);
        final TableInfo _existingJobArrivalTimeFrames = TableInfo.read(_db, "JobArrivalTimeFrames");
        if (! _infoJobArrivalTimeFrames.equals(_existingJobArrivalTimeFrames)) {
          return new RoomOpenHelper.ValidationResult(false, "JobArrivalTimeFrames(com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrame).\n"
                  + " Expected:\n" + _infoJobArrivalTimeFrames + "\n"
                  + " Found:\n" + _existingJobArrivalTimeFrames);
        }
        // JobEventArrivalTimeFrames: fourteen columns. arrival_timeframe_id is not null and is not
        // covered by any foreign key.
        final HashMap<String, TableInfo.Column> _columnsJobEventArrivalTimeFrames = new HashMap<String, TableInfo.Column>(14);
        _columnsJobEventArrivalTimeFrames.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("arrival_timeframe_id", new TableInfo.Column("arrival_timeframe_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventArrivalTimeFrames.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobEventArrivalTimeFrames = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobEventArrivalTimeFrames.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventArrivalTimeFrames.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventArrivalTimeFrames.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobEventArrivalTimeFrames = new HashSet<TableInfo.Index>(3);
        _indicesJobEventArrivalTimeFrames.add(new TableInfo.Index("index_JobEventArrivalTimeFrames_job_id", false, Arrays.asList("job_id")));
        _indicesJobEventArrivalTimeFrames.add(new TableInfo.Index("index_JobEventArrivalTimeFrames_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobEventArrivalTimeFrames.add(new TableInfo.Index("index_JobEventArrivalTimeFrames_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobEventArrivalTimeFrames = new TableInfo("JobEventArrivalTimeFrames", _columnsJobEventArrivalTimeFrames, _foreignKeysJobEventArrivalTimeFrames, _indicesJobEventArrivalTimeFrames);
        final TableInfo _existingJobEventArrivalTimeFrames = TableInfo.read(_db, "JobEventArrivalTimeFrames");
        if (! _infoJobEventArrivalTimeFrames.equals(_existingJobEventArrivalTimeFrames)) {
          return new RoomOpenHelper.ValidationResult(false, "JobEventArrivalTimeFrames(com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEvent).\n"
                  + " Expected:\n" + _infoJobEventArrivalTimeFrames + "\n"
                  + " Found:\n" + _existingJobEventArrivalTimeFrames);
        }
        // JobEvents: thirteen columns, the base set shared by the event tables, with the standard
        // three keys and indexes.
        final HashMap<String, TableInfo.Column> _columnsJobEvents = new HashMap<String, TableInfo.Column>(13);
        _columnsJobEvents.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEvents.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobEvents = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobEvents.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobEvents.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobEvents.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobEvents = new HashSet<TableInfo.Index>(3);
        _indicesJobEvents.add(new TableInfo.Index("index_JobEvents_job_id", false, Arrays.asList("job_id")));
        _indicesJobEvents.add(new TableInfo.Index("index_JobEvents_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobEvents.add(new TableInfo.Index("index_JobEvents_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobEvents = new TableInfo("JobEvents", _columnsJobEvents, _foreignKeysJobEvents, _indicesJobEvents);
        final TableInfo _existingJobEvents = TableInfo.read(_db, "JobEvents");
        if (! _infoJobEvents.equals(_existingJobEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "JobEvents(com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent).\n"
                  + " Expected:\n" + _infoJobEvents + "\n"
                  + " Found:\n" + _existingJobEvents);
        }
        // JobEventGeofences: fifteen columns. radius_id and distance are expected as not null.
        final HashMap<String, TableInfo.Column> _columnsJobEventGeofences = new HashMap<String, TableInfo.Column>(15);
        _columnsJobEventGeofences.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("radius_id", new TableInfo.Column("radius_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventGeofences.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobEventGeofences = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobEventGeofences.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventGeofences.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventGeofences.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobEventGeofences = new HashSet<TableInfo.Index>(3);
        _indicesJobEventGeofences.add(new TableInfo.Index("index_JobEventGeofences_job_id", false, Arrays.asList("job_id")));
        _indicesJobEventGeofences.add(new TableInfo.Index("index_JobEventGeofences_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobEventGeofences.add(new TableInfo.Index("index_JobEventGeofences_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobEventGeofences = new TableInfo("JobEventGeofences", _columnsJobEventGeofences, _foreignKeysJobEventGeofences, _indicesJobEventGeofences);
        final TableInfo _existingJobEventGeofences = TableInfo.read(_db, "JobEventGeofences");
        if (! _infoJobEventGeofences.equals(_existingJobEventGeofences)) {
          return new RoomOpenHelper.ValidationResult(false, "JobEventGeofences(com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEvent).\n"
                  + " Expected:\n" + _infoJobEventGeofences + "\n"
                  + " Found:\n" + _existingJobEventGeofences);
        }
        // JobEventAttachments: 22 columns, the largest event table.
        final HashMap<String, TableInfo.Column> _columnsJobEventAttachments = new HashMap<String, TableInfo.Column>(22);
        _columnsJobEventAttachments.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("app_token", new TableInfo.Column("app_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("send_via_wifi", new TableInfo.Column("send_via_wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("hide_button_enabled", new TableInfo.Column("hide_button_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventAttachments.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobEventAttachments = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobEventAttachments.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventAttachments.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventAttachments.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobEventAttachments = new HashSet<TableInfo.Index>(3);
        _indicesJobEventAttachments.add(new TableInfo.Index("index_JobEventAttachments_job_id", false, Arrays.asList("job_id")));
        _indicesJobEventAttachments.add(new TableInfo.Index("index_JobEventAttachments_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobEventAttachments.add(new TableInfo.Index("index_JobEventAttachments_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobEventAttachments = new TableInfo("JobEventAttachments", _columnsJobEventAttachments, _foreignKeysJobEventAttachments, _indicesJobEventAttachments);
        final TableInfo _existingJobEventAttachments = TableInfo.read(_db, "JobEventAttachments");
        if (! _infoJobEventAttachments.equals(_existingJobEventAttachments)) {
          // The message names FOSLocalAttachmentJobEvent as the entity class for this table.
          return new RoomOpenHelper.ValidationResult(false, "JobEventAttachments(com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent).\n"
                  + " Expected:\n" + _infoJobEventAttachments + "\n"
                  + " Found:\n" + _existingJobEventAttachments);
        }
        // JobChecklists: ten columns, four expected foreign keys, but only three indexes.
        final HashMap<String, TableInfo.Column> _columnsJobChecklists = new HashMap<String, TableInfo.Column>(10);
        _columnsJobChecklists.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("logic_js", new TableInfo.Column("logic_js", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("payload_id", new TableInfo.Column("payload_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklists.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 4: the three job parents plus BannerPayloads, reached through payload_id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobChecklists = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysJobChecklists.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobChecklists.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobChecklists.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        _foreignKeysJobChecklists.add(new TableInfo.ForeignKey("BannerPayloads", "CASCADE", "NO ACTION", Arrays.asList("payload_id"), Arrays.asList("local_id")));
        // Three indexes, one per job column; payload_id has none, matching the CREATE statements.
        final HashSet<TableInfo.Index> _indicesJobChecklists = new HashSet<TableInfo.Index>(3);
        _indicesJobChecklists.add(new TableInfo.Index("index_JobChecklists_job_id", false, Arrays.asList("job_id")));
        _indicesJobChecklists.add(new TableInfo.Index("index_JobChecklists_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobChecklists.add(new TableInfo.Index("index_JobChecklists_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobChecklists = new TableInfo("JobChecklists", _columnsJobChecklists, _foreignKeysJobChecklists, _indicesJobChecklists);
        final TableInfo _existingJobChecklists = TableInfo.read(_db, "JobChecklists");
        if (! _infoJobChecklists.equals(_existingJobChecklists)) {
          return new RoomOpenHelper.ValidationResult(false, "JobChecklists(com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist).\n"
                  + " Expected:\n" + _infoJobChecklists + "\n"
                  + " Found:\n" + _existingJobChecklists);
        }
        // JobChecklistChoices: six columns. required and checklist_id are expected as not null,
        // with one key to JobChecklists.
        final HashMap<String, TableInfo.Column> _columnsJobChecklistChoices = new HashMap<String, TableInfo.Column>(6);
        _columnsJobChecklistChoices.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoices.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoices.put("checklist_id", new TableInfo.Column("checklist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoices.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoices.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoices.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobChecklistChoices = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJobChecklistChoices.add(new TableInfo.ForeignKey("JobChecklists", "CASCADE", "NO ACTION", Arrays.asList("checklist_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobChecklistChoices = new HashSet<TableInfo.Index>(1);
        _indicesJobChecklistChoices.add(new TableInfo.Index("index_JobChecklistChoices_checklist_id", false, Arrays.asList("checklist_id")));
        final TableInfo _infoJobChecklistChoices = new TableInfo("JobChecklistChoices", _columnsJobChecklistChoices, _foreignKeysJobChecklistChoices, _indicesJobChecklistChoices);
        final TableInfo _existingJobChecklistChoices = TableInfo.read(_db, "JobChecklistChoices");
        if (! _infoJobChecklistChoices.equals(_existingJobChecklistChoices)) {
          return new RoomOpenHelper.ValidationResult(false, "JobChecklistChoices(com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoice).\n"
                  + " Expected:\n" + _infoJobChecklistChoices + "\n"
                  + " Found:\n" + _existingJobChecklistChoices);
        }
        // JobChecklistChoiceItems: ten columns, with one key and one index on checklist_choice_id.
        final HashMap<String, TableInfo.Column> _columnsJobChecklistChoiceItems = new HashMap<String, TableInfo.Column>(10);
        _columnsJobChecklistChoiceItems.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("checklist_choice_id", new TableInfo.Column("checklist_choice_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("select_options", new TableInfo.Column("select_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobChecklistChoiceItems.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobChecklistChoiceItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJobChecklistChoiceItems.add(new TableInfo.ForeignKey("JobChecklistChoices", "CASCADE", "NO ACTION", Arrays.asList("checklist_choice_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobChecklistChoiceItems = new HashSet<TableInfo.Index>(1);
        _indicesJobChecklistChoiceItems.add(new TableInfo.Index("index_JobChecklistChoiceItems_checklist_choice_id", false, Arrays.asList("checklist_choice_id")));
        final TableInfo _infoJobChecklistChoiceItems = new TableInfo("JobChecklistChoiceItems", _columnsJobChecklistChoiceItems, _foreignKeysJobChecklistChoiceItems, _indicesJobChecklistChoiceItems);
        final TableInfo _existingJobChecklistChoiceItems = TableInfo.read(_db, "JobChecklistChoiceItems");
        if (! _infoJobChecklistChoiceItems.equals(_existingJobChecklistChoiceItems)) {
          return new RoomOpenHelper.ValidationResult(false, "JobChecklistChoiceItems(com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem).\n"
                  + " Expected:\n" + _infoJobChecklistChoiceItems + "\n"
                  + " Found:\n" + _existingJobChecklistChoiceItems);
        }
        // JobEventChecklistReports: fifteen columns. checklist_id is nullable and should_send is
        // not null; the keys cover only the three job columns.
        final HashMap<String, TableInfo.Column> _columnsJobEventChecklistReports = new HashMap<String, TableInfo.Column>(15);
        _columnsJobEventChecklistReports.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("doNotSaveInDatabase", new TableInfo.Column("doNotSaveInDatabase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("checklist_id", new TableInfo.Column("checklist_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("should_send", new TableInfo.Column("should_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("job_id", new TableInfo.Column("job_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("job_history_id", new TableInfo.Column("job_history_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("job_offer_id", new TableInfo.Column("job_offer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("choice_item_id", new TableInfo.Column("choice_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("event_time", new TableInfo.Column("event_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReports.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobEventChecklistReports = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysJobEventChecklistReports.add(new TableInfo.ForeignKey("Jobs", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventChecklistReports.add(new TableInfo.ForeignKey("JobOffers", "CASCADE", "NO ACTION", Arrays.asList("job_offer_id"), Arrays.asList("local_id")));
        _foreignKeysJobEventChecklistReports.add(new TableInfo.ForeignKey("JobHistories", "CASCADE", "NO ACTION", Arrays.asList("job_history_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobEventChecklistReports = new HashSet<TableInfo.Index>(3);
        _indicesJobEventChecklistReports.add(new TableInfo.Index("index_JobEventChecklistReports_job_id", false, Arrays.asList("job_id")));
        _indicesJobEventChecklistReports.add(new TableInfo.Index("index_JobEventChecklistReports_job_offer_id", false, Arrays.asList("job_offer_id")));
        _indicesJobEventChecklistReports.add(new TableInfo.Index("index_JobEventChecklistReports_job_history_id", false, Arrays.asList("job_history_id")));
        final TableInfo _infoJobEventChecklistReports = new TableInfo("JobEventChecklistReports", _columnsJobEventChecklistReports, _foreignKeysJobEventChecklistReports, _indicesJobEventChecklistReports);
        final TableInfo _existingJobEventChecklistReports = TableInfo.read(_db, "JobEventChecklistReports");
        if (! _infoJobEventChecklistReports.equals(_existingJobEventChecklistReports)) {
          return new RoomOpenHelper.ValidationResult(false, "JobEventChecklistReports(com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent).\n"
                  + " Expected:\n" + _infoJobEventChecklistReports + "\n"
                  + " Found:\n" + _existingJobEventChecklistReports);
        }
        // JobEventChecklistReportChoiceItems: six columns, with one key and one index on
        // checklist_report_id. It is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsJobEventChecklistReportChoiceItems = new HashMap<String, TableInfo.Column>(6);
        _columnsJobEventChecklistReportChoiceItems.put("value_string", new TableInfo.Column("value_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReportChoiceItems.put("value_array", new TableInfo.Column("value_array", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReportChoiceItems.put("checklist_report_id", new TableInfo.Column("checklist_report_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReportChoiceItems.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReportChoiceItems.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobEventChecklistReportChoiceItems.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobEventChecklistReportChoiceItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJobEventChecklistReportChoiceItems.add(new TableInfo.ForeignKey("JobEventChecklistReports", "CASCADE", "NO ACTION", Arrays.asList("checklist_report_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesJobEventChecklistReportChoiceItems = new HashSet<TableInfo.Index>(1);
        _indicesJobEventChecklistReportChoiceItems.add(new TableInfo.Index("index_JobEventChecklistReportChoiceItems_checklist_report_id", false, Arrays.asList("checklist_report_id")));
        final TableInfo _infoJobEventChecklistReportChoiceItems = new TableInfo("JobEventChecklistReportChoiceItems", _columnsJobEventChecklistReportChoiceItems, _foreignKeysJobEventChecklistReportChoiceItems, _indicesJobEventChecklistReportChoiceItems);
        final TableInfo _existingJobEventChecklistReportChoiceItems = TableInfo.read(_db, "JobEventChecklistReportChoiceItems");
        if (! _infoJobEventChecklistReportChoiceItems.equals(_existingJobEventChecklistReportChoiceItems)) {
          return new RoomOpenHelper.ValidationResult(false, "JobEventChecklistReportChoiceItems(com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem).\n"
                  + " Expected:\n" + _infoJobEventChecklistReportChoiceItems + "\n"
                  + " Found:\n" + _existingJobEventChecklistReportChoiceItems);
        }
        // Reached only when all 44 tables matched; null means there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs after migrations finish. It is empty because there are no FTS tables whose triggers
      // would need to be recreated after onPreMigrate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b95fce524dfabfcdfe9f4335e78a4d09", "515473a9f0248221c935536ac0328ead");
    // Passes only the context, file name and callback. A null name in configuration gives an
    // in-memory database, which the factory handles.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the builder configuration, so the concrete SQLite helper can
    // be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns the tracker that onOpen initialises, listing all 44 tables by name. A query that reads
  // a table missing from this list gets no change notification for that table, so a new table must
  // be added here as well.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty, because no table is an FTS table whose changes arrive through a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty, because the schema defines no database views that would map onto underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The order of names has no effect on tracking; it follows createAllTables. room_master_table
    // is left out on purpose, since no query should observe it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FOSBaseDatabaseModel","Notifications","Locations","VirtualBadges","Badges","Weathers","Traffics","Banners","BannerPayloads","Alarms","SyncEntries","UserActivities","SystemTimes","SystemContacts","SystemLanguages","DayOffTypes","PaymentMethods","UserApplications","Profiles","Jobs","JobOffers","JobHistories","JobIcons","JobClients","JobAddresses","JobContacts","JobSummaries","JobGeofences","JobNotifications","JobPaymentMethods","JobClientContacts","JobGeofenceRadiuses","JobComments","JobCommentTags","JobArrivalTimeFrames","JobEventArrivalTimeFrames","JobEvents","JobEventGeofences","JobEventAttachments","JobChecklists","JobChecklistChoices","JobChecklistChoiceItems","JobEventChecklistReports","JobEventChecklistReportChoiceItems");
  }

  // Deletes every row of every table in one transaction, keeping the schema, and then shrinks the
  // file. Foreign keys are either deferred to the commit or switched off, so the delete order
  // cannot trip a parent check partway through. A failing DELETE skips setTransactionSuccessful,
  // so the finally block rolls back the whole clear and still restores foreign keys. AUTOINCREMENT
  // counters are not reset: after clearing rows 1 to 50, the next insert gets local_id 51.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because emptying 44 tables and running VACUUM can block for a long time.
    super.assertNotMainThread();
    // Getting the writable database opens the file, creating or upgrading it through the delegate
    // above if that has not happened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Without deferred foreign keys, the checks are switched off while the tables are emptied
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Uses RoomDatabase's own transaction methods rather than the raw handle's, so the
      // invalidation tracker learns about the changes and observers are notified when the
      // transaction ends.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys only works inside a transaction and resets itself at commit, so it
        // has to follow beginTransaction. It postpones the parent checks, including the immediate
        // keys on JobCommentTags, JobChecklistChoices, JobChecklistChoiceItems and
        // JobEventChecklistReportChoiceItems, until commit; by then every table is empty and
        // nothing can fail.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // DELETE without WHERE removes every row. ON DELETE CASCADE still fires row by row when keys
      // are on, so deleting a parent table also empties the matching rows of its children before
      // their own DELETE runs.
      _db.execSQL("DELETE FROM `FOSBaseDatabaseModel`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `Locations`");
      // Deleting VirtualBadges cascades into Badges; the DELETE on Badges that follows removes the
      // badges whose virtual_badge_id was null.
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
      // From here on, Jobs, then JobOffers, then JobHistories are emptied, which cascades into
      // every child table keyed on them. Example: after the JobHistories delete, a JobIcons row
      // survives only if all three of its job columns are null; the later DELETE on JobIcons
      // removes it.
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
      // Deleting JobComments cascades into JobCommentTags before that table's own DELETE runs.
      _db.execSQL("DELETE FROM `JobComments`");
      _db.execSQL("DELETE FROM `JobCommentTags`");
      _db.execSQL("DELETE FROM `JobArrivalTimeFrames`");
      _db.execSQL("DELETE FROM `JobEventArrivalTimeFrames`");
      _db.execSQL("DELETE FROM `JobEvents`");
      _db.execSQL("DELETE FROM `JobEventGeofences`");
      _db.execSQL("DELETE FROM `JobEventAttachments`");
      // Deleting JobChecklists cascades through JobChecklistChoices into JobChecklistChoiceItems.
      // Earlier, the BannerPayloads delete already removed the checklists reached through
      // payload_id.
      _db.execSQL("DELETE FROM `JobChecklists`");
      _db.execSQL("DELETE FROM `JobChecklistChoices`");
      _db.execSQL("DELETE FROM `JobChecklistChoiceItems`");
      _db.execSQL("DELETE FROM `JobEventChecklistReports`");
      _db.execSQL("DELETE FROM `JobEventChecklistReportChoiceItems`");
      // Marks the transaction for commit; without this call, endTransaction rolls every DELETE
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. If the caller had wrapped clearAllTables in its own transaction,
      // this only ends the inner level, and the outer transaction stays open.
      super.endTransaction();
      // Restores enforcement on the older path even when a DELETE threw, so later connections'
      // work on this handle is checked again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. In that case the file keeps its size until a later vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its generated implementation declares, using
  // each Impl's static getRequiredConverters. RoomDatabase reads this map when it is set up, to
  // match those classes with converter instances supplied through the builder. All 43 DAOs are
  // listed; FOSBaseDatabaseModel has no DAO and so no entry.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on each call; nothing here caches it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface, not the _Impl class, because the interface is what callers ask the
    // database for.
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

  // Returns the one FOSNotificationDao for this database, creating it on the first call with
  // double-checked locking. The fast path reads the volatile field without a lock. Only when the
  // field is null does the thread take this database's monitor, check again and construct.
  // Example: threads A and B both see null; A enters the block and builds the DAO, B waits, then
  // finds the field set and returns A's object, so only one instance is ever created.
  @Override
  public FOSNotificationDao notificationDao() {
    // Unlocked read: once the field is set, callers never contend for the lock.
    if (_fOSNotificationDao != null) {
      return _fOSNotificationDao;
    } else {
      // Locks on this database object, the same monitor every getter here uses. Two different DAOs
      // being created at the same moment therefore wait for each other, but this happens only on
      // their first creation.
      synchronized(this) {
        // Second check inside the lock. Another thread may have built the DAO between the unlocked
        // read and getting the monitor; without this check a second instance would be constructed
        // and would overwrite the first.
        if(_fOSNotificationDao == null) {
          _fOSNotificationDao = new FOSNotificationDao_Impl(this);
        }
        // Returns while still holding the lock, so the value read is the one stored either by this
        // thread or by the thread that won the race.
        return _fOSNotificationDao;
      }
    }
  }

  // Lazily creates and caches the FOSLocationEventDao. The method is named locationDao while the
  // field and type say LocationEvent. It follows the same steps as notificationDao: an unlocked
  // volatile read, then lock, check again, and construct once.
  @Override
  public FOSLocationEventDao locationDao() {
    if (_fOSLocationEventDao != null) {
      return _fOSLocationEventDao;
    } else {
      synchronized(this) {
        if(_fOSLocationEventDao == null) {
          _fOSLocationEventDao = new FOSLocationEventDao_Impl(this);
        }
        return _fOSLocationEventDao;
      }
    }
  }

  // Returns the cached VirtualBadgeDao, building VirtualBadgeDao_Impl with this database the first
  // time. Concurrent first calls build it only once, because the creation is re-checked under
  // synchronized(this).
  @Override
  public VirtualBadgeDao virtualBadgeDao() {
    if (_virtualBadgeDao != null) {
      return _virtualBadgeDao;
    } else {
      synchronized(this) {
        if(_virtualBadgeDao == null) {
          _virtualBadgeDao = new VirtualBadgeDao_Impl(this);
        }
        return _virtualBadgeDao;
      }
    }
  }

  // Returns the single BadgesDao for this database, created on first request. Its interface name
  // has no FOS prefix, but it is cached and guarded like every other DAO.
  @Override
  public BadgesDao badgesDao() {
    if (_badgesDao != null) {
      return _badgesDao;
    } else {
      synchronized(this) {
        if(_badgesDao == null) {
          _badgesDao = new BadgesDao_Impl(this);
        }
        return _badgesDao;
      }
    }
  }

  // Returns the cached FOSWeatherDao. The first caller that finds the field null builds
  // FOSWeatherDao_Impl under the lock; every caller after that takes the lock-free path.
  @Override
  public FOSWeatherDao weatherDao() {
    if (_fOSWeatherDao != null) {
      return _fOSWeatherDao;
    } else {
      synchronized(this) {
        if(_fOSWeatherDao == null) {
          _fOSWeatherDao = new FOSWeatherDao_Impl(this);
        }
        return _fOSWeatherDao;
      }
    }
  }

  // Lazily builds and caches FOSTrafficDao_Impl. Only the first call, or calls racing with it, pay
  // for the lock.
  @Override
  public FOSTrafficDao trafficDao() {
    if (_fOSTrafficDao != null) {
      return _fOSTrafficDao;
    } else {
      synchronized(this) {
        if(_fOSTrafficDao == null) {
          _fOSTrafficDao = new FOSTrafficDao_Impl(this);
        }
        return _fOSTrafficDao;
      }
    }
  }

  // Returns the single FOSBannerDao, built on first use with the double-checked pattern described
  // at notificationDao.
  @Override
  public FOSBannerDao bannerDao() {
    if (_fOSBannerDao != null) {
      return _fOSBannerDao;
    } else {
      synchronized(this) {
        if(_fOSBannerDao == null) {
          _fOSBannerDao = new FOSBannerDao_Impl(this);
        }
        return _fOSBannerDao;
      }
    }
  }

  // Returns the single FOSBannerPayloadDao. It is a different object from the banner DAO, even
  // though the two tables are joined by a cascading key.
  @Override
  public FOSBannerPayloadDao bannerPayloadDao() {
    if (_fOSBannerPayloadDao != null) {
      return _fOSBannerPayloadDao;
    } else {
      synchronized(this) {
        if(_fOSBannerPayloadDao == null) {
          _fOSBannerPayloadDao = new FOSBannerPayloadDao_Impl(this);
        }
        return _fOSBannerPayloadDao;
      }
    }
  }

  // Returns the cached FOSAlarmDao. If construction of FOSAlarmDao_Impl throws, the field stays
  // null and the next call tries again.
  @Override
  public FOSAlarmDao alarmDao() {
    if (_fOSAlarmDao != null) {
      return _fOSAlarmDao;
    } else {
      synchronized(this) {
        if(_fOSAlarmDao == null) {
          _fOSAlarmDao = new FOSAlarmDao_Impl(this);
        }
        return _fOSAlarmDao;
      }
    }
  }

  // Lazily creates and caches the FOSSyncEntryDao. Once it is set, the unlocked read returns it
  // without synchronisation.
  @Override
  public FOSSyncEntryDao syncEntryDao() {
    if (_fOSSyncEntryDao != null) {
      return _fOSSyncEntryDao;
    } else {
      synchronized(this) {
        if(_fOSSyncEntryDao == null) {
          _fOSSyncEntryDao = new FOSSyncEntryDao_Impl(this);
        }
        return _fOSSyncEntryDao;
      }
    }
  }

  // Returns the single FOSUserActivityDao for this database, built the first time it is needed
  // under synchronized(this).
  @Override
  public FOSUserActivityDao userActivityDao() {
    if (_fOSUserActivityDao != null) {
      return _fOSUserActivityDao;
    } else {
      synchronized(this) {
        if(_fOSUserActivityDao == null) {
          _fOSUserActivityDao = new FOSUserActivityDao_Impl(this);
        }
        return _fOSUserActivityDao;
      }
    }
  }

  // Returns the cached FOSSystemTimeDao. The inner null check keeps two racing first calls from
  // each building an instance.
  @Override
  public FOSSystemTimeDao systemTimeDao() {
    if (_fOSSystemTimeDao != null) {
      return _fOSSystemTimeDao;
    } else {
      synchronized(this) {
        if(_fOSSystemTimeDao == null) {
          _fOSSystemTimeDao = new FOSSystemTimeDao_Impl(this);
        }
        return _fOSSystemTimeDao;
      }
    }
  }

  // Returns the single FOSSystemContactDao, created on first request with the shared
  // double-checked pattern.
  @Override
  public FOSSystemContactDao systemContactDao() {
    if (_fOSSystemContactDao != null) {
      return _fOSSystemContactDao;
    } else {
      synchronized(this) {
        if(_fOSSystemContactDao == null) {
          _fOSSystemContactDao = new FOSSystemContactDao_Impl(this);
        }
        return _fOSSystemContactDao;
      }
    }
  }

  // Lazily builds FOSSystemLanguageDao_Impl with this database and returns the same object on
  // every later call.
  @Override
  public FOSSystemLanguageDao systemLanguageDao() {
    if (_fOSSystemLanguageDao != null) {
      return _fOSSystemLanguageDao;
    } else {
      synchronized(this) {
        if(_fOSSystemLanguageDao == null) {
          _fOSSystemLanguageDao = new FOSSystemLanguageDao_Impl(this);
        }
        return _fOSSystemLanguageDao;
      }
    }
  }

  // Returns the cached FOSDayOffTypeDao. Creation happens at most once per database instance.
  @Override
  public FOSDayOffTypeDao dayOffTypeDao() {
    if (_fOSDayOffTypeDao != null) {
      return _fOSDayOffTypeDao;
    } else {
      synchronized(this) {
        if(_fOSDayOffTypeDao == null) {
          _fOSDayOffTypeDao = new FOSDayOffTypeDao_Impl(this);
        }
        return _fOSDayOffTypeDao;
      }
    }
  }

  // Returns the single FOSPaymentMethodDao for the global payment list. It is separate from
  // jobPaymentMethodDao.
  @Override
  public FOSPaymentMethodDao paymentMethodDao() {
    if (_fOSPaymentMethodDao != null) {
      return _fOSPaymentMethodDao;
    } else {
      synchronized(this) {
        if(_fOSPaymentMethodDao == null) {
          _fOSPaymentMethodDao = new FOSPaymentMethodDao_Impl(this);
        }
        return _fOSPaymentMethodDao;
      }
    }
  }

  // Lazily creates and caches FOSUserApplicationDao_Impl. A thread that sees the field as null
  // takes the lock and checks again before constructing.
  @Override
  public FOSUserApplicationDao userApplicationDao() {
    if (_fOSUserApplicationDao != null) {
      return _fOSUserApplicationDao;
    } else {
      synchronized(this) {
        if(_fOSUserApplicationDao == null) {
          _fOSUserApplicationDao = new FOSUserApplicationDao_Impl(this);
        }
        return _fOSUserApplicationDao;
      }
    }
  }

  // Returns the single FOSProfileDao, created on the first call under this database's monitor.
  @Override
  public FOSProfileDao profileDao() {
    if (_fOSProfileDao != null) {
      return _fOSProfileDao;
    } else {
      synchronized(this) {
        if(_fOSProfileDao == null) {
          _fOSProfileDao = new FOSProfileDao_Impl(this);
        }
        return _fOSProfileDao;
      }
    }
  }

  // Returns the cached FOSJobDao. The Impl is constructed with this database, the same instance
  // that owns the Jobs table schema above.
  @Override
  public FOSJobDao jobDao() {
    if (_fOSJobDao != null) {
      return _fOSJobDao;
    } else {
      synchronized(this) {
        if(_fOSJobDao == null) {
          _fOSJobDao = new FOSJobDao_Impl(this);
        }
        return _fOSJobDao;
      }
    }
  }

  // Returns the single FOSJobOfferDao, built once with the double-checked pattern.
  @Override
  public FOSJobOfferDao jobOfferDao() {
    if (_fOSJobOfferDao != null) {
      return _fOSJobOfferDao;
    } else {
      synchronized(this) {
        if(_fOSJobOfferDao == null) {
          _fOSJobOfferDao = new FOSJobOfferDao_Impl(this);
        }
        return _fOSJobOfferDao;
      }
    }
  }

  // Lazily creates and caches the FOSJobHistoryDao. Later calls skip the lock entirely.
  @Override
  public FOSJobHistoryDao jobHistoryDao() {
    if (_fOSJobHistoryDao != null) {
      return _fOSJobHistoryDao;
    } else {
      synchronized(this) {
        if(_fOSJobHistoryDao == null) {
          _fOSJobHistoryDao = new FOSJobHistoryDao_Impl(this);
        }
        return _fOSJobHistoryDao;
      }
    }
  }

  // Returns the cached FOSJobIconDao, creating FOSJobIconDao_Impl under synchronized(this) on the
  // first call.
  @Override
  public FOSJobIconDao jobIconDao() {
    if (_fOSJobIconDao != null) {
      return _fOSJobIconDao;
    } else {
      synchronized(this) {
        if(_fOSJobIconDao == null) {
          _fOSJobIconDao = new FOSJobIconDao_Impl(this);
        }
        return _fOSJobIconDao;
      }
    }
  }

  // Returns the single FOSJobClientDao for this database, created on first use.
  @Override
  public FOSJobClientDao jobClientDao() {
    if (_fOSJobClientDao != null) {
      return _fOSJobClientDao;
    } else {
      synchronized(this) {
        if(_fOSJobClientDao == null) {
          _fOSJobClientDao = new FOSJobClientDao_Impl(this);
        }
        return _fOSJobClientDao;
      }
    }
  }

  // Lazily builds and caches FOSJobAddressDao_Impl. The volatile field lets unlocked readers see
  // the finished object.
  @Override
  public FOSJobAddressDao jobAddressDao() {
    if (_fOSJobAddressDao != null) {
      return _fOSJobAddressDao;
    } else {
      synchronized(this) {
        if(_fOSJobAddressDao == null) {
          _fOSJobAddressDao = new FOSJobAddressDao_Impl(this);
        }
        return _fOSJobAddressDao;
      }
    }
  }

  // Returns the single FOSJobContactDao, created once and then returned on every later call.
  @Override
  public FOSJobContactDao jobContactDao() {
    if (_fOSJobContactDao != null) {
      return _fOSJobContactDao;
    } else {
      synchronized(this) {
        if(_fOSJobContactDao == null) {
          _fOSJobContactDao = new FOSJobContactDao_Impl(this);
        }
        return _fOSJobContactDao;
      }
    }
  }

  // Returns the cached FOSJobSummaryDao. Two threads calling at the same moment still end up with
  // the same instance.
  @Override
  public FOSJobSummaryDao jobSummaryDao() {
    if (_fOSJobSummaryDao != null) {
      return _fOSJobSummaryDao;
    } else {
      synchronized(this) {
        if(_fOSJobSummaryDao == null) {
          _fOSJobSummaryDao = new FOSJobSummaryDao_Impl(this);
        }
        return _fOSJobSummaryDao;
      }
    }
  }

  // Returns the single FOSJobGeofenceDao, typed differently from the geofence event DAO returned
  // by jobGeofenceJobEventDao.
  @Override
  public FOSJobGeofenceDao jobGeofenceDao() {
    if (_fOSJobGeofenceDao != null) {
      return _fOSJobGeofenceDao;
    } else {
      synchronized(this) {
        if(_fOSJobGeofenceDao == null) {
          _fOSJobGeofenceDao = new FOSJobGeofenceDao_Impl(this);
        }
        return _fOSJobGeofenceDao;
      }
    }
  }

  // Lazily creates and caches the FOSJobNotificationDao. It is separate from notificationDao,
  // which serves a different DAO type.
  @Override
  public FOSJobNotificationDao jobNotificationDao() {
    if (_fOSJobNotificationDao != null) {
      return _fOSJobNotificationDao;
    } else {
      synchronized(this) {
        if(_fOSJobNotificationDao == null) {
          _fOSJobNotificationDao = new FOSJobNotificationDao_Impl(this);
        }
        return _fOSJobNotificationDao;
      }
    }
  }

  // Returns the single FOSJobPaymentMethodDao, built on the first request under the shared lock.
  @Override
  public FOSJobPaymentMethodDao jobPaymentMethodDao() {
    if (_fOSJobPaymentMethodDao != null) {
      return _fOSJobPaymentMethodDao;
    } else {
      synchronized(this) {
        if(_fOSJobPaymentMethodDao == null) {
          _fOSJobPaymentMethodDao = new FOSJobPaymentMethodDao_Impl(this);
        }
        return _fOSJobPaymentMethodDao;
      }
    }
  }

  // Returns the cached FOSJobClientContactDao, constructed once with this database.
  @Override
  public FOSJobClientContactDao jobClientContactDao() {
    if (_fOSJobClientContactDao != null) {
      return _fOSJobClientContactDao;
    } else {
      synchronized(this) {
        if(_fOSJobClientContactDao == null) {
          _fOSJobClientContactDao = new FOSJobClientContactDao_Impl(this);
        }
        return _fOSJobClientContactDao;
      }
    }
  }

  // Lazily builds FOSJobGeofenceRadiusDao_Impl and caches it for every later call.
  @Override
  public FOSJobGeofenceRadiusDao jobGeofenceRadiusDao() {
    if (_fOSJobGeofenceRadiusDao != null) {
      return _fOSJobGeofenceRadiusDao;
    } else {
      synchronized(this) {
        if(_fOSJobGeofenceRadiusDao == null) {
          _fOSJobGeofenceRadiusDao = new FOSJobGeofenceRadiusDao_Impl(this);
        }
        return _fOSJobGeofenceRadiusDao;
      }
    }
  }

  // Returns the single FOSJobCommentDao, created on first use with the double-checked pattern.
  @Override
  public FOSJobCommentDao jobCommentDao() {
    if (_fOSJobCommentDao != null) {
      return _fOSJobCommentDao;
    } else {
      synchronized(this) {
        if(_fOSJobCommentDao == null) {
          _fOSJobCommentDao = new FOSJobCommentDao_Impl(this);
        }
        return _fOSJobCommentDao;
      }
    }
  }

  // Returns the cached FOSJobCommentTagDao. Creation is guarded by the same monitor as the comment
  // DAO and every other DAO here.
  @Override
  public FOSJobCommentTagDao jobCommentTagDao() {
    if (_fOSJobCommentTagDao != null) {
      return _fOSJobCommentTagDao;
    } else {
      synchronized(this) {
        if(_fOSJobCommentTagDao == null) {
          _fOSJobCommentTagDao = new FOSJobCommentTagDao_Impl(this);
        }
        return _fOSJobCommentTagDao;
      }
    }
  }

  // Returns the single FOSJobArrivalTimeFrameDao. It is a different DAO from the one returned by
  // jobArrivalTimeFrameJobEventDao.
  @Override
  public FOSJobArrivalTimeFrameDao jobArrivalTimeFrameDao() {
    if (_fOSJobArrivalTimeFrameDao != null) {
      return _fOSJobArrivalTimeFrameDao;
    } else {
      synchronized(this) {
        if(_fOSJobArrivalTimeFrameDao == null) {
          _fOSJobArrivalTimeFrameDao = new FOSJobArrivalTimeFrameDao_Impl(this);
        }
        return _fOSJobArrivalTimeFrameDao;
      }
    }
  }

  // Lazily creates and caches a FOSArrivalTimeFrameJobEventDao, even though the method name reads
  // jobArrivalTimeFrameJobEventDao.
  @Override
  public FOSArrivalTimeFrameJobEventDao jobArrivalTimeFrameJobEventDao() {
    if (_fOSArrivalTimeFrameJobEventDao != null) {
      return _fOSArrivalTimeFrameJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSArrivalTimeFrameJobEventDao == null) {
          _fOSArrivalTimeFrameJobEventDao = new FOSArrivalTimeFrameJobEventDao_Impl(this);
        }
        return _fOSArrivalTimeFrameJobEventDao;
      }
    }
  }

  // Returns the single FOSJobEventDao for this database, built on the first call.
  @Override
  public FOSJobEventDao jobEventDao() {
    if (_fOSJobEventDao != null) {
      return _fOSJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSJobEventDao == null) {
          _fOSJobEventDao = new FOSJobEventDao_Impl(this);
        }
        return _fOSJobEventDao;
      }
    }
  }

  // Returns the cached FOSGeofenceJobEventDao; the method is named jobGeofenceJobEventDao. It is
  // built once under synchronized(this).
  @Override
  public FOSGeofenceJobEventDao jobGeofenceJobEventDao() {
    if (_fOSGeofenceJobEventDao != null) {
      return _fOSGeofenceJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSGeofenceJobEventDao == null) {
          _fOSGeofenceJobEventDao = new FOSGeofenceJobEventDao_Impl(this);
        }
        return _fOSGeofenceJobEventDao;
      }
    }
  }

  // Returns the single FOSAttachmentJobEventDao, exposed as jobAttachmentJobEventDao and created
  // on first use.
  @Override
  public FOSAttachmentJobEventDao jobAttachmentJobEventDao() {
    if (_fOSAttachmentJobEventDao != null) {
      return _fOSAttachmentJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSAttachmentJobEventDao == null) {
          _fOSAttachmentJobEventDao = new FOSAttachmentJobEventDao_Impl(this);
        }
        return _fOSAttachmentJobEventDao;
      }
    }
  }

  // Lazily builds and caches FOSJobChecklistDao_Impl. Once it is set, callers read it without
  // locking.
  @Override
  public FOSJobChecklistDao jobChecklistDao() {
    if (_fOSJobChecklistDao != null) {
      return _fOSJobChecklistDao;
    } else {
      synchronized(this) {
        if(_fOSJobChecklistDao == null) {
          _fOSJobChecklistDao = new FOSJobChecklistDao_Impl(this);
        }
        return _fOSJobChecklistDao;
      }
    }
  }

  // Returns the single FOSJobChecklistChoiceDao, created once with the shared double-checked
  // pattern.
  @Override
  public FOSJobChecklistChoiceDao jobChecklistChoiceDao() {
    if (_fOSJobChecklistChoiceDao != null) {
      return _fOSJobChecklistChoiceDao;
    } else {
      synchronized(this) {
        if(_fOSJobChecklistChoiceDao == null) {
          _fOSJobChecklistChoiceDao = new FOSJobChecklistChoiceDao_Impl(this);
        }
        return _fOSJobChecklistChoiceDao;
      }
    }
  }

  // Returns the cached FOSJobChecklistChoiceItemDao, built under the lock the first time the field
  // is null.
  @Override
  public FOSJobChecklistChoiceItemDao jobChecklistChoiceItemDao() {
    if (_fOSJobChecklistChoiceItemDao != null) {
      return _fOSJobChecklistChoiceItemDao;
    } else {
      synchronized(this) {
        if(_fOSJobChecklistChoiceItemDao == null) {
          _fOSJobChecklistChoiceItemDao = new FOSJobChecklistChoiceItemDao_Impl(this);
        }
        return _fOSJobChecklistChoiceItemDao;
      }
    }
  }

  // Returns the single FOSChecklistReportJobEventDao for this database, created on first request.
  @Override
  public FOSChecklistReportJobEventDao checklistReportJobEventDao() {
    if (_fOSChecklistReportJobEventDao != null) {
      return _fOSChecklistReportJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSChecklistReportJobEventDao == null) {
          _fOSChecklistReportJobEventDao = new FOSChecklistReportJobEventDao_Impl(this);
        }
        return _fOSChecklistReportJobEventDao;
      }
    }
  }

  // Lazily creates and caches the FOSChecklistReportChoiceItemDao, the last of the 43 getters.
  // Like the others, it builds its Impl at most once per database instance.
  @Override
  public FOSChecklistReportChoiceItemDao checklistReportChoiceItemDao() {
    if (_fOSChecklistReportChoiceItemDao != null) {
      return _fOSChecklistReportChoiceItemDao;
    } else {
      synchronized(this) {
        if(_fOSChecklistReportChoiceItemDao == null) {
          _fOSChecklistReportChoiceItemDao = new FOSChecklistReportChoiceItemDao_Impl(this);
        }
        return _fOSChecklistReportChoiceItemDao;
      }
    }
  }
}
