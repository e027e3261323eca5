/*
 * Defines two Room schema migrations, each declared for the step from version 1 to version 2 of
 * the local SQLite database. The first adds one nullable valid_to column to the Jobs table and
 * keeps every existing row. The second drops and recreates Jobs, JobOffers and JobHistories along
 * with twenty other tables, so their rows are discarded and the tables come back empty. Most of
 * the recreated tables use foreign keys to tie each row to one of those three parents by local_id,
 * or to another table. Both objects are static constants: a database builder picks which one
 * handles the 1 to 2 step, and Room calls migrate with the open database.
 */
package com.daltavia.bfantastic.app.application.db.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds only static Migration constants and no state, so callers never need an instance. Each
 * constant is built once, when the class is first loaded.
 */
public class Migration_1_2 {
    /**
     * Anonymous Room Migration for start version 1 and end version 2. Room applies it when it
     * upgrades a database stored at version 1 along a path that passes through this step.
     */
    public static final Migration MIGRATION_JOB_VALID_TO = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ADD COLUMN appends valid_to at the end of Jobs without copying the table. Every
            // existing row reads NULL there because no DEFAULT is given, and the column is
            // nullable, so later inserts may also leave it empty. SQLite rejects a duplicate
            // column name, so running this on a Jobs table that already has valid_to throws.
            database.execSQL("ALTER TABLE Jobs ADD COLUMN valid_to INTEGER");
        }
    };

    /**
     * Covers the same 1 to 2 step as the constant above but ends differently. Instead of altering
     * Jobs in place, it rebuilds the whole job schema from scratch. A builder uses only one
     * migration for a given step, so choosing this one means a version 1 install ends with these
     * tables empty.
     */
    public static final Migration MIGRATION_ADD_FOREIGN_KEYS = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each table is dropped before its CREATE runs. IF EXISTS keeps the drop from failing
            // when a version 1 database never had the table. The drop is also what makes the
            // following CREATE TABLE IF NOT EXISTS build the new layout rather than silently
            // keeping an older one with the same name.
            database.execSQL("DROP TABLE IF EXISTS `Jobs`");

            // Parent table, created before any table that references it. local_id is the INTEGER
            // PRIMARY KEY and therefore the rowid. AUTOINCREMENT stops SQLite from handing out a
            // removed key again: after rows 1, 2 and 3 are added and 3 is deleted, the next insert
            // gets 4, not 3. Flags such as paid or performed are INTEGER NOT NULL because SQLite
            // has no boolean type and holds them as 0 or 1. The TEXT columns and valid_to stay
            // nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Jobs` (`id` INTEGER NOT NULL, `currency_code` TEXT, `app_time` INTEGER NOT NULL, `flexible_from` INTEGER NOT NULL, `flexible_to` INTEGER NOT NULL, `insufficient_travel_time_warning_time` INTEGER NOT NULL, `total_formatted` TEXT, `require_summary` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `can_change_payment_method` INTEGER NOT NULL, `can_edit_booking_price` INTEGER NOT NULL, `can_cross_sell` INTEGER NOT NULL, `performed` INTEGER NOT NULL, `status` TEXT, `paid` INTEGER NOT NULL, `company_name` TEXT, `company_phone` TEXT, `brand` TEXT, `raw_data` TEXT, `client_confirmed_job` INTEGER NOT NULL, `valid_to` INTEGER, `serviceDetails` TEXT, `servicesPriceModifiers` TEXT, `price_notes` TEXT, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The unique index means no two Jobs rows can share an id value. An insert that
            // repeats an id fails with a constraint error unless the statement's conflict clause
            // says otherwise. Child tables reference local_id, not id.
            database.execSQL("CREATE UNIQUE INDEX `index_Jobs_id` ON `Jobs` (`id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobOffers`");
            // Same columns as Jobs, with offer_id, offer_expire_time, available and offer_status
            // placed ahead of them. All four are NOT NULL, so every offer row must supply them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobOffers` (`id` INTEGER NOT NULL, `offer_id` INTEGER NOT NULL, `offer_expire_time` INTEGER NOT NULL, `available` INTEGER NOT NULL, `offer_status` INTEGER NOT NULL, `currency_code` TEXT, `app_time` INTEGER NOT NULL, `flexible_from` INTEGER NOT NULL, `flexible_to` INTEGER NOT NULL, `insufficient_travel_time_warning_time` INTEGER NOT NULL, `total_formatted` TEXT, `require_summary` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `can_change_payment_method` INTEGER NOT NULL, `can_edit_booking_price` INTEGER NOT NULL, `can_cross_sell` INTEGER NOT NULL, `performed` INTEGER NOT NULL, `status` TEXT, `paid` INTEGER NOT NULL, `company_name` TEXT, `company_phone` TEXT, `brand` TEXT, `raw_data` TEXT, `client_confirmed_job` INTEGER NOT NULL, `valid_to` INTEGER, `serviceDetails` TEXT, `servicesPriceModifiers` TEXT, `price_notes` TEXT, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.execSQL("CREATE UNIQUE INDEX `index_JobOffers_id` ON `JobOffers` (`id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobHistories`");
            // JobHistories repeats the Jobs layout column for column, so a row can move between
            // the two tables by column name. It is the third parent that child tables can
            // reference.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobHistories` (`id` INTEGER NOT NULL, `currency_code` TEXT, `app_time` INTEGER NOT NULL, `flexible_from` INTEGER NOT NULL, `flexible_to` INTEGER NOT NULL, `insufficient_travel_time_warning_time` INTEGER NOT NULL, `total_formatted` TEXT, `require_summary` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `can_change_payment_method` INTEGER NOT NULL, `can_edit_booking_price` INTEGER NOT NULL, `can_cross_sell` INTEGER NOT NULL, `performed` INTEGER NOT NULL, `status` TEXT, `paid` INTEGER NOT NULL, `company_name` TEXT, `company_phone` TEXT, `brand` TEXT, `raw_data` TEXT, `client_confirmed_job` INTEGER NOT NULL, `valid_to` INTEGER, `serviceDetails` TEXT, `servicesPriceModifiers` TEXT, `price_notes` TEXT, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.execSQL("CREATE UNIQUE INDEX `index_JobHistories_id` ON `JobHistories` (`id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobEventArrivalTimeFrames`");
            // From here on, child tables carry three nullable parent columns, job_id, job_offer_id
            // and job_history_id, each with its own foreign key to the local_id of Jobs, JobOffers
            // or JobHistories. A NULL parent column is never checked, so a row may belong to one
            // parent and leave the other two empty. ON DELETE CASCADE removes children with their
            // parent: deleting the Jobs row with local_id 7 also deletes every row here with
            // job_id 7. SQLite enforces these keys only while foreign key checks are on for the
            // connection.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobEventArrivalTimeFrames` (`id` INTEGER NOT NULL, `is_send` INTEGER NOT NULL, `type` INTEGER NOT NULL, `arrival_timeframe_id` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // An index on each parent column lets lookups by parent, and the child search SQLite
            // runs during a cascading delete, use the index instead of scanning the whole table.
            // The double space is where the optional UNIQUE keyword is left out, and the statement
            // is valid SQL.
            database.execSQL("CREATE  INDEX `index_JobEventArrivalTimeFrames_job_id` ON `JobEventArrivalTimeFrames` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventArrivalTimeFrames_job_offer_id` ON `JobEventArrivalTimeFrames` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventArrivalTimeFrames_job_history_id` ON `JobEventArrivalTimeFrames` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobEventAttachments`");
            // DEFERRABLE INITIALLY DEFERRED postpones each foreign key check to the end of the
            // transaction. Inside one transaction, an attachment with job_id 7 may be written
            // before Jobs row 7, as long as that row exists at commit; if it does not, the commit
            // fails. send_via_wifi and hide_button_enabled are required 0/1 flags.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobEventAttachments` (`id` INTEGER NOT NULL, `is_send` INTEGER NOT NULL, `type` INTEGER NOT NULL, `app_token` TEXT, `thumbnail_url` TEXT, `url` TEXT, `mime_type` TEXT, `note` TEXT, `local_path` TEXT, `send_via_wifi` INTEGER NOT NULL, `hide_button_enabled` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobEventAttachments_job_id` ON `JobEventAttachments` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventAttachments_job_offer_id` ON `JobEventAttachments` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventAttachments_job_history_id` ON `JobEventAttachments` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobEventChecklistReports`");
            // Holds only the columns the event tables share: id, is_send, type, the three parent
            // links, choice_item_id, event_time, lat and longitude. All are required except the
            // links, choice_item_id and sort. choice_item_id has no foreign key, so its value is
            // not checked against any table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobEventChecklistReports` (`id` INTEGER NOT NULL, `is_send` INTEGER NOT NULL, `type` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobEventChecklistReports_job_id` ON `JobEventChecklistReports` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventChecklistReports_job_offer_id` ON `JobEventChecklistReports` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventChecklistReports_job_history_id` ON `JobEventChecklistReports` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobEventGeofences`");
            // radius_id and distance are NOT NULL. radius_id has no foreign key, so nothing ties
            // it to a row in JobGeofenceRadiuses. distance is REAL and is stored as a floating
            // point number.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobEventGeofences` (`id` INTEGER NOT NULL, `is_send` INTEGER NOT NULL, `type` INTEGER NOT NULL, `radius_id` INTEGER NOT NULL, `distance` REAL NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobEventGeofences_job_id` ON `JobEventGeofences` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventGeofences_job_offer_id` ON `JobEventGeofences` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobEventGeofences_job_history_id` ON `JobEventGeofences` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobAddresses`");
            // latitude and longitude are required REAL values, while the descriptive text fields
            // may be NULL. Unlike the event tables, this one has no event_time or is_send.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobAddresses` (`id` INTEGER NOT NULL, `postcode` TEXT, `contact_person` TEXT, `address` TEXT, `address_note` TEXT, `flat` TEXT, `parking` TEXT, `station` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobAddresses_job_id` ON `JobAddresses` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobAddresses_job_offer_id` ON `JobAddresses` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobAddresses_job_history_id` ON `JobAddresses` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobArrivalTimeFrames`");
            // A list of ids and names tied to the three parents. The arrival time frame event
            // table refers to entries through arrival_timeframe_id, which has no foreign key, so
            // deleting a time frame here leaves matching event rows in place.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobArrivalTimeFrames` (`id` INTEGER NOT NULL, `name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobArrivalTimeFrames_job_id` ON `JobArrivalTimeFrames` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobArrivalTimeFrames_job_offer_id` ON `JobArrivalTimeFrames` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobArrivalTimeFrames_job_history_id` ON `JobArrivalTimeFrames` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobChecklists`");
            // type is nullable here, while the event tables declare it NOT NULL, so a checklist
            // row may omit it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobChecklists` (`id` INTEGER NOT NULL, `type` INTEGER, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobChecklists_job_id` ON `JobChecklists` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobChecklists_job_offer_id` ON `JobChecklists` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobChecklists_job_history_id` ON `JobChecklists` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobClients`");
            // stop_sms_channel and stop_phone_channel are required 0/1 flags, so every client row
            // must state both.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobClients` (`id` INTEGER NOT NULL, `stop_sms_channel` INTEGER NOT NULL, `stop_phone_channel` INTEGER NOT NULL, `name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobClients_job_id` ON `JobClients` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobClients_job_offer_id` ON `JobClients` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobClients_job_history_id` ON `JobClients` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobClientContacts`");
            // Contacts link to the job parents directly, not to a JobClients row, so no key
            // connects a contact to a particular client. type is required while info may be NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobClientContacts` (`id` INTEGER NOT NULL, `info` TEXT, `type` INTEGER NOT NULL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobClientContacts_job_id` ON `JobClientContacts` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobClientContacts_job_offer_id` ON `JobClientContacts` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobClientContacts_job_history_id` ON `JobClientContacts` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobComments`");
            // Follows the event table layout and adds nullable comment and sender text, so a
            // comment row needs an event_time and a position just like the other events.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobComments` (`id` INTEGER NOT NULL, `is_send` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `sender` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobComments_job_id` ON `JobComments` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobComments_job_offer_id` ON `JobComments` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobComments_job_history_id` ON `JobComments` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobContacts`");
            // display_positions is held as a single TEXT value. The column set matches
            // SystemContacts further down, which differs only in having no parent keys or indexes.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobContacts` (`id` INTEGER NOT NULL, `value` TEXT, `type` INTEGER, `description` TEXT, `display_positions` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobContacts_job_id` ON `JobContacts` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobContacts_job_offer_id` ON `JobContacts` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobContacts_job_history_id` ON `JobContacts` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobDeclineReasons`");
            // Decline reasons hang off a group rather than a job. decline_reason_id is NOT NULL
            // and references the local_id of JobDeclineReasonGroups, so each reason needs a group
            // row and is deleted with it. SQLite accepts the reference even though the group table
            // is recreated only on the next lines, because a foreign key target is resolved when
            // rows are checked, not when the table is created.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobDeclineReasons` (`id` INTEGER NOT NULL, `name` TEXT, `requires_comment` INTEGER NOT NULL, `success_message` TEXT, `decline_reason_id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`decline_reason_id`) REFERENCES `JobDeclineReasonGroups`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");

            database.execSQL("DROP TABLE IF EXISTS `JobDeclineReasonGroups`");
            // Groups are the job-level side of decline reasons. They carry the three parent links,
            // so deleting a job cascades to its groups and from there to their reasons.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobDeclineReasonGroups` (`id` INTEGER NOT NULL, `title` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobDeclineReasonGroups_job_id` ON `JobDeclineReasonGroups` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobDeclineReasonGroups_job_offer_id` ON `JobDeclineReasonGroups` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobDeclineReasonGroups_job_history_id` ON `JobDeclineReasonGroups` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobGeofenceRadiuses`");
            // distance is nullable REAL here, whereas the geofence event table requires a distance
            // on every row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobGeofenceRadiuses` (`id` INTEGER NOT NULL, `distance` REAL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobGeofenceRadiuses_job_id` ON `JobGeofenceRadiuses` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobGeofenceRadiuses_job_offer_id` ON `JobGeofenceRadiuses` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobGeofenceRadiuses_job_history_id` ON `JobGeofenceRadiuses` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobIcons`");
            // Optional note and name text per icon, tied to the parents and removed with them like
            // the other child tables.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobIcons` (`id` INTEGER NOT NULL, `note` TEXT, `name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobIcons_job_id` ON `JobIcons` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobIcons_job_offer_id` ON `JobIcons` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobIcons_job_history_id` ON `JobIcons` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobMessageTemplates`");
            // title, message and destination_option_title are all optional text, so a template row
            // needs only its id and keys.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobMessageTemplates` (`id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `destination_option_title` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobMessageTemplates_job_id` ON `JobMessageTemplates` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobMessageTemplates_job_offer_id` ON `JobMessageTemplates` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobMessageTemplates_job_history_id` ON `JobMessageTemplates` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobNotifications`");
            // This table has the three parent columns and their indexes but no FOREIGN KEY
            // clauses. Its rows are neither checked against the parent tables nor removed when a
            // job, offer or history row is deleted, so they stay until they are deleted
            // explicitly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobNotifications` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.execSQL("CREATE  INDEX `index_JobNotifications_job_id` ON `JobNotifications` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobNotifications_job_offer_id` ON `JobNotifications` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobNotifications_job_history_id` ON `JobNotifications` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobPaymentMethods`");
            // A list of ids and names tied to the parents with the same cascading keys as the
            // other child tables.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobPaymentMethods` (`id` INTEGER NOT NULL, `name` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobPaymentMethods_job_id` ON `JobPaymentMethods` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobPaymentMethods_job_offer_id` ON `JobPaymentMethods` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobPaymentMethods_job_history_id` ON `JobPaymentMethods` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `JobSummaries`");
            // money_collected is nullable REAL, so a summary can be stored without an amount. As a
            // floating point type, it holds a value such as 0.1 only approximately. The remaining
            // columns follow the event layout.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JobSummaries` (`id` INTEGER NOT NULL, `is_send` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `money_collected` REAL, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `choice_item_id` INTEGER, `event_time` INTEGER NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE  INDEX `index_JobSummaries_job_id` ON `JobSummaries` (`job_id`)");
            database.execSQL("CREATE  INDEX `index_JobSummaries_job_offer_id` ON `JobSummaries` (`job_offer_id`)");
            database.execSQL("CREATE  INDEX `index_JobSummaries_job_history_id` ON `JobSummaries` (`job_history_id`)");

            database.execSQL("DROP TABLE IF EXISTS `SystemContacts`");
            // Same columns as JobContacts, but with no foreign keys and no indexes, so its rows
            // stand apart from any job and its link columns are plain numbers. After migrate
            // returns, Room compares each table against the entities it expects and throws if
            // columns, keys or indexes differ, so any edit in this method must stay in step with
            // those entities.
            database.execSQL("CREATE TABLE IF NOT EXISTS `SystemContacts` (`id` INTEGER NOT NULL, `value` TEXT, `type` INTEGER, `description` TEXT, `display_positions` TEXT, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };
}
