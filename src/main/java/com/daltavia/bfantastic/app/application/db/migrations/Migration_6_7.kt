/*
 * Upgrades the schema from 6 to 7. SystemContacts is rebuilt with its rows kept. JobContacts is
 * rebuilt with foreign keys and keeps only the contacts that are linked to no job. Jobs, JobOffers
 * and JobHistories are recreated empty, two decline-reason tables are removed, and the 'FOSJob'
 * sync timestamp is set to 0. The contacts are filtered before the job tables are emptied, so no
 * kept contact points at a row that is deleted.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_6_7 {

    companion object {
        val migration: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only SystemContactsTemp is created here. The real name is taken over by the
                // rename after the old table is dropped.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'SystemContactsTemp' ('value' TEXT, 'type' INTEGER NOT NULL, 'description' TEXT, 'display_positions' TEXT, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // SELECT * copies by position. The old SystemContacts must have the same ten
                // columns in the same order as the Temp table. If the column count differs, SQLite
                // rejects the INSERT and the migration fails.
                database.execSQL("INSERT INTO 'SystemContactsTemp' SELECT * FROM 'SystemContacts'")
                database.execSQL("DROP TABLE IF EXISTS 'SystemContacts'")
                database.execSQL("ALTER TABLE 'SystemContactsTemp' RENAME TO 'SystemContacts'")
                // These CREATE INDEX statements have no IF NOT EXISTS. They work because dropping
                // the old table also dropped its indexes and freed those names.
                database.execSQL("CREATE INDEX 'index_SystemContacts_job_id' ON 'SystemContacts' ('job_id')")
                database.execSQL("CREATE INDEX 'index_SystemContacts_job_offer_id' ON 'SystemContacts' ('job_offer_id')")
                database.execSQL("CREATE INDEX 'index_SystemContacts_job_history_id' ON 'SystemContacts' ('job_history_id')")
                // The rebuilt JobContacts gains cascading foreign keys to Jobs, JobOffers and
                // JobHistories. Deleting one of those parent rows then removes its contacts at
                // commit.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobContactsTemp' ('value' TEXT, 'type' INTEGER NOT NULL, 'description' TEXT, 'display_positions' TEXT, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // A row is kept only when all three job links are null. A row with job_id 5 is
                // dropped, while a row with null job_id, job_offer_id and job_history_id is
                // copied. As in SystemContacts, SELECT * needs the old column order to match.
                database.execSQL("INSERT INTO 'JobContactsTemp' SELECT * FROM 'JobContacts' WHERE job_id IS NULL AND job_offer_id IS NULL AND job_history_id IS NULL")
                database.execSQL("DROP TABLE IF EXISTS 'JobContacts'")
                database.execSQL("ALTER TABLE 'JobContactsTemp' RENAME TO 'JobContacts'")
                database.execSQL("CREATE INDEX 'index_JobContacts_job_id' ON 'JobContacts' ('job_id')")
                database.execSQL("CREATE INDEX 'index_JobContacts_job_offer_id' ON 'JobContacts' ('job_offer_id')")
                database.execSQL("CREATE INDEX 'index_JobContacts_job_history_id' ON 'JobContacts' ('job_history_id')")

                // Jobs, JobOffers and JobHistories are dropped and recreated without any copy, so
                // all their rows are lost. Their new definitions add can_change_payment_method and
                // can_edit_booking_price, and make paid NOT NULL.
                database.execSQL("DROP TABLE IF EXISTS 'Jobs'")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'Jobs' ('currency_code' TEXT, 'app_time' INTEGER NOT NULL, 'flexible_from' INTEGER NOT NULL, 'flexible_to' INTEGER NOT NULL, 'insufficient_travel_time_warning_time' INTEGER NOT NULL, 'total_formatted' TEXT, 'require_summary' INTEGER NOT NULL, 'work_time' INTEGER NOT NULL, 'can_change_payment_method' INTEGER NOT NULL, 'can_edit_booking_price' INTEGER NOT NULL, 'can_cross_sell' INTEGER NOT NULL, 'performed' INTEGER NOT NULL, 'status' TEXT, 'paid' INTEGER NOT NULL, 'company_name' TEXT, 'company_phone' TEXT, 'brand' TEXT, 'raw_data' TEXT, 'client_confirmed_job' INTEGER NOT NULL, 'valid_to' INTEGER, 'messageTemplates' TEXT, 'serviceDetails' TEXT, 'serverAttachments' TEXT, 'price_notes' TEXT, 'permissions' TEXT, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX 'index_Jobs_id' ON 'Jobs' ('id')")

                database.execSQL("DROP TABLE IF EXISTS 'JobOffers'")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobOffers' ('offer_id' INTEGER NOT NULL, 'offer_expire_time' INTEGER NOT NULL, 'available' INTEGER NOT NULL, 'offer_status' INTEGER NOT NULL, 'currency_code' TEXT, 'app_time' INTEGER NOT NULL, 'flexible_from' INTEGER NOT NULL, 'flexible_to' INTEGER NOT NULL, 'insufficient_travel_time_warning_time' INTEGER NOT NULL, 'total_formatted' TEXT, 'require_summary' INTEGER NOT NULL, 'work_time' INTEGER NOT NULL, 'can_change_payment_method' INTEGER NOT NULL, 'can_edit_booking_price' INTEGER NOT NULL, 'can_cross_sell' INTEGER NOT NULL, 'performed' INTEGER NOT NULL, 'status' TEXT, 'paid' INTEGER NOT NULL, 'company_name' TEXT, 'company_phone' TEXT, 'brand' TEXT, 'raw_data' TEXT, 'client_confirmed_job' INTEGER NOT NULL, 'valid_to' INTEGER, 'messageTemplates' TEXT, 'serviceDetails' TEXT, 'serverAttachments' TEXT, 'price_notes' TEXT, 'permissions' TEXT, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX 'index_JobOffers_id' ON 'JobOffers' ('id')")

                database.execSQL("DROP TABLE IF EXISTS 'JobHistories'")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobHistories' ('currency_code' TEXT, 'app_time' INTEGER NOT NULL, 'flexible_from' INTEGER NOT NULL, 'flexible_to' INTEGER NOT NULL, 'insufficient_travel_time_warning_time' INTEGER NOT NULL, 'total_formatted' TEXT, 'require_summary' INTEGER NOT NULL, 'work_time' INTEGER NOT NULL, 'can_change_payment_method' INTEGER NOT NULL, 'can_edit_booking_price' INTEGER NOT NULL, 'can_cross_sell' INTEGER NOT NULL, 'performed' INTEGER NOT NULL, 'status' TEXT, 'paid' INTEGER NOT NULL, 'company_name' TEXT, 'company_phone' TEXT, 'brand' TEXT, 'raw_data' TEXT, 'client_confirmed_job' INTEGER NOT NULL, 'valid_to' INTEGER, 'messageTemplates' TEXT, 'serviceDetails' TEXT, 'serverAttachments' TEXT, 'price_notes' TEXT, 'permissions' TEXT, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX 'index_JobHistories_id' ON 'JobHistories' ('id')")

                // Both decline-reason tables are removed and not recreated. IF EXISTS lets this
                // run even if either table is missing.
                database.execSQL("DROP TABLE IF EXISTS 'JobDeclineReasons'")
                database.execSQL("DROP TABLE IF EXISTS 'JobDeclineReasonGroups'")

                // LIKE with no wildcard matches only the whole name. SQLite's LIKE ignores ASCII
                // case, so 'fosjob' would match too. This runs last, after the job tables were
                // emptied above.
                database.execSQL("UPDATE SyncEntries SET timestamp = 0 WHERE name LIKE 'FOSJob'")
            }
        }

    }
}
