/*
 * Declares the app's Room database, with one abstract accessor per DAO and a static factory that
 * opens the database named "BFantastic". The factory registers every migration step with Room's
 * builder. On open, Room compares the stored schema version with the one the database class
 * declares and runs a chain of registered steps between them. When no such chain exists, it drops
 * and recreates the tables because destructive fallback is enabled. Queries may run on the main
 * thread, since the builder turns that check off, and each factory call builds a new database
 * object.
 */
package com.daltavia.bfantastic.app.application.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.daltavia.bfantastic.app.application.db.migrations.Migration_10_11;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_11_12;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_12_13;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_13_14;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_14_15;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_15_16;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_16_17;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_17_18;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_18_19;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_19_20;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_1_2;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_21_22;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_22_23;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_23_24;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_2_3;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_5_6;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_6_7;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_8_9;
import com.daltavia.bfantastic.app.application.db.migrations.Migration_9_10;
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

/**
 * Abstract because Room generates the subclass that implements each DAO accessor. The shown code
 * obtains an instance only through getAppDatabase.
 */
public abstract class FOSAppDatabase extends RoomDatabase {

    // ---------------------------------------------------------------------------------------------

    private static final String DATABASE_NAME = "BFantastic";
    /**
     * Package-private, so it is visible inside the db package but not outside it. When the schema
     * version Room sees is raised, a migration reaching that version has to be added in
     * getAppDatabase. Otherwise the destructive fallback drops all stored data for users who
     * upgrade.
     */
    static final int DATABASE_VERSION = 24;

    // ---------------------------------------------------------------------------------------------

    public abstract FOSProfileDao profileDao();

    /**
     * Room supplies the body of this and every other accessor here. DAOs are taken from a built
     * database object rather than constructed directly.
     */
    public abstract FOSAlarmDao alarmDao();

    /**
     * The method is named locationDao but returns FOSLocationEventDao, and it is the return type,
     * not the method name, that tells which DAO a caller gets.
     */
    public abstract FOSLocationEventDao locationDao();

    public abstract FOSUserActivityDao userActivityDao();

    public abstract FOSWeatherDao weatherDao();

    public abstract FOSSystemTimeDao systemTimeDao();

    public abstract FOSSystemContactDao systemContactDao();

    public abstract FOSSystemLanguageDao systemLanguageDao();

    public abstract FOSDayOffTypeDao dayOffTypeDao();

    public abstract FOSTrafficDao trafficDao();

    public abstract FOSUserApplicationDao userApplicationDao();

    public abstract FOSSyncEntryDao syncEntryDao();

    public abstract FOSJobOfferDao jobOfferDao();

    public abstract FOSJobDao jobDao();

    public abstract FOSJobHistoryDao jobHistoryDao();

    public abstract FOSJobContactDao jobContactDao();

    public abstract FOSJobEventDao jobEventDao();

    public abstract FOSJobClientContactDao jobClientContactDao();

    public abstract FOSAttachmentJobEventDao jobAttachmentJobEventDao();

    public abstract FOSGeofenceJobEventDao jobGeofenceJobEventDao();

    public abstract FOSJobCommentDao jobCommentDao();

    public abstract FOSJobCommentTagDao jobCommentTagDao();

    public abstract FOSJobSummaryDao jobSummaryDao();

    public abstract FOSChecklistReportChoiceItemDao checklistReportChoiceItemDao();

    public abstract FOSChecklistReportJobEventDao checklistReportJobEventDao();

    public abstract FOSNotificationDao notificationDao();

    public abstract FOSJobNotificationDao jobNotificationDao();

    public abstract FOSBannerDao bannerDao();

    public abstract FOSJobGeofenceDao jobGeofenceDao();

    public abstract FOSJobGeofenceRadiusDao jobGeofenceRadiusDao();

    public abstract FOSJobArrivalTimeFrameDao jobArrivalTimeFrameDao();

    public abstract FOSArrivalTimeFrameJobEventDao jobArrivalTimeFrameJobEventDao();

    public abstract FOSJobChecklistDao jobChecklistDao();

    public abstract FOSJobChecklistChoiceDao jobChecklistChoiceDao();

    public abstract FOSJobChecklistChoiceItemDao jobChecklistChoiceItemDao();

    public abstract FOSJobClientDao jobClientDao();

    public abstract FOSJobAddressDao jobAddressDao();

    public abstract FOSJobIconDao jobIconDao();

    public abstract FOSPaymentMethodDao paymentMethodDao();

    public abstract FOSBannerPayloadDao bannerPayloadDao();

    public abstract FOSJobPaymentMethodDao jobPaymentMethodDao();

    public abstract BadgesDao badgesDao();

    public abstract VirtualBadgeDao virtualBadgeDao();

    // ---------------------------------------------------------------------------------------------

    public String getPath() {
        // Returns only the bare name given to Room.databaseBuilder, not an absolute file path.
        // Room places the file under the app's database directory, so a caller that needs the full
        // location must resolve it, for example through Context.getDatabasePath.
        return DATABASE_NAME;
    }

    // ---------------------------------------------------------------------------------------------

    public static FOSAppDatabase getAppDatabase(Context context) {
        // The class-level lock stops two threads from running the builder at once, but nothing is
        // cached: each call returns a newly built database object, and the lock is released as
        // soon as build returns. Callers that want one shared instance must keep the returned
        // object. The migration steps are reached in three ways: static fields on the first two
        // classes, getters on Companion objects for the middle group, and static getters for the
        // last group.
        synchronized (FOSAppDatabase.class) {
            // Registration order does not matter to Room. It indexes each migration by its start
            // and end versions and picks a path from the stored version upward, and a later
            // migration with the same start and end pair replaces an earlier one.
            // allowMainThreadQueries disables Room's check that throws IllegalStateException for
            // queries on the main thread. fallbackToDestructiveMigration makes Room delete and
            // recreate the database, losing its rows, whenever no registered chain reaches the
            // target version, including on a downgrade.
            return Room.databaseBuilder(context, FOSAppDatabase.class, DATABASE_NAME)
                    .addMigrations(Migration_1_2.MIGRATION_JOB_VALID_TO, Migration_1_2.MIGRATION_ADD_FOREIGN_KEYS)
                    .addMigrations(Migration_2_3.MIGRATION_PROFILE, 
                            Migration_2_3.MIGRATION_DROP_LATEST_VERSION, 
                            Migration_2_3.MIGRATION_JOB_CLIENT_CONTACTS, 
                            Migration_2_3.MIGRATION_JOB_ATTACHMENTS_SOURCE,
                            Migration_2_3.MIGRATION_JOB_TABLES)
                    .addMigrations(Migration_5_6.Companion.getLocationsMigration())
                    .addMigrations(Migration_6_7.Companion.getMigration())
                    .addMigrations(Migration_8_9.Companion.getMigration())
                    .addMigrations(Migration_9_10.Companion.getMigration())
                    .addMigrations(Migration_10_11.Companion.getProfileMigrationEditRequestStatus())
                    .addMigrations(Migration_11_12.Companion.getUserApplicationsMigrationReactBundleVersion())
                    .addMigrations(Migration_12_13.Companion.getJobsMigrationNullablePaid())
                    .addMigrations(Migration_13_14.Companion.getJobsMigrationBaseTotalFormatted())
                    .addMigrations(Migration_14_15.Companion.getProfileMigrationPermissionsCanVideoCall())
                    .addMigrations(Migration_15_16.Companion.getChecklistChoiceItemMigrationValue())
                    .addMigrations(Migration_16_17.Companion.getJobsMigrationPurchaseOrderNumber())
                    .addMigrations(Migration_17_18.Companion.getJobsMigrationPhones())
                    .addMigrations(Migration_18_19.getJobClientContactsMigrationValue())
                    .addMigrations(Migration_19_20.getChecklistMigration(), Migration_19_20.getVirtualBadgeMigration())
                    .addMigrations(Migration_21_22.getDropCallClientReasonsMigration())
                    .addMigrations(Migration_22_23.getUpdateBadgesMigration())
                    .addMigrations(Migration_23_24.getUpdateJobsMigration())
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    // ---------------------------------------------------------------------------------------------
}
