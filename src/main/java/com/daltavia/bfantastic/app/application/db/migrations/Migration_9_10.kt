/*
 * Upgrades the app's Room database from schema version 9 to 10. It first adds nullable text
 * columns to four existing tables, then rebuilds seven job-linked tables and Locations with a
 * create, copy, drop and rename sequence. Each rebuild creates a Temp table with the full target
 * definition, copies the existing rows into it, drops the old table and renames the Temp table to
 * the old name. For the job-linked tables it then recreates the job_id, job_offer_id and
 * job_history_id indices. The steps are ordered so that each table and index name is free before
 * it is reused, and Room checks the result against its expected version 10 schema, so every
 * column, key and index string here must match that schema exactly.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The class has no state of its own; the migration lives in its companion so it can be referenced
 * as Migration_9_10.migration without creating an instance.
 */
class Migration_9_10 {

    companion object {
        /**
         * When registered, Room uses this object for the step from version 9 to version 10. One
         * shared instance is enough because migrate keeps no state between calls.
         */
        val migration = object : Migration(9, 10) {

            // Runs every statement in order against the database Room passes in; a failing
            // statement throws out of migrate, which stops the upgrade at that point.
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite's ADD COLUMN appends the column at the end of the table and fills
                // existing rows with NULL, since no default is given. The column has to stay
                // nullable because ADD COLUMN cannot add a NOT NULL column without a default.
                database.execSQL("ALTER TABLE JobChecklistChoiceItems ADD COLUMN attachment_type TEXT")
                database.execSQL("ALTER TABLE JobChecklistChoiceItems ADD COLUMN source TEXT")
                // The same reference_number column goes into three tables; rows that existed
                // before the upgrade read NULL here until they are written again.
                database.execSQL("ALTER TABLE Jobs ADD COLUMN reference_number TEXT")
                database.execSQL("ALTER TABLE JobOffers ADD COLUMN reference_number TEXT")
                database.execSQL("ALTER TABLE JobHistories ADD COLUMN reference_number TEXT")

                // SQLite cannot change the keys or constraints of an existing table in place, so
                // the table is recreated under a Temp name with its full definition. The three
                // foreign keys cascade deletes from Jobs, JobOffers and JobHistories down to the
                // event row. Because they are DEFERRABLE INITIALLY DEFERRED, when enforcement is
                // on they are checked at commit rather than after each statement.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'JobEventsTemp' " +
                            "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                            " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                            " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // SELECT * copies by position, not by name, so the old JobEvents must have exactly
                // these 13 columns in this order. A different count makes the insert fail, and a
                // different order puts values in the wrong columns. A NULL in a column now
                // declared NOT NULL, such as lat, aborts the copy. local_id values are copied
                // unchanged, so existing rows keep their identities.
                database.execSQL("INSERT INTO 'JobEventsTemp' SELECT * FROM 'JobEvents'")
                // Dropping the old table also removes any indices attached to it, which frees the
                // index names for the statements after the rename.
                database.execSQL("DROP TABLE IF EXISTS 'JobEvents'")
                // Renaming gives the rebuilt table the original name JobEvents, so the index
                // statements below and Room's schema check find it under that name.
                database.execSQL("ALTER TABLE 'JobEventsTemp' RENAME TO 'JobEvents'")
                // Indices are built after the rename so they attach to the final table name.
                // CREATE INDEX has no IF NOT EXISTS here, so it fails if an index of that name
                // still exists at this point.
                database.execSQL("CREATE  INDEX 'index_JobEvents_job_id' ON 'JobEvents' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobEvents_job_offer_id' ON 'JobEvents' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobEvents_job_history_id' ON 'JobEvents' ('job_history_id')")

                // Same definition as JobEvents plus arrival_timeframe_id, placed fourth among the
                // columns. Because it is NOT NULL, a copied row without a value there makes the
                // copy fail.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobEventArrivalTimeFramesTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'arrival_timeframe_id' INTEGER NOT NULL, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // Positional copy again: the old table must list its 14 columns in the same order,
                // with arrival_timeframe_id fourth.
                database.execSQL("INSERT INTO 'JobEventArrivalTimeFramesTemp' SELECT * FROM 'JobEventArrivalTimeFrames'")
                database.execSQL("DROP TABLE IF EXISTS 'JobEventArrivalTimeFrames'")
                database.execSQL("ALTER TABLE 'JobEventArrivalTimeFramesTemp' RENAME TO 'JobEventArrivalTimeFrames'")
                // Same three per-parent indices as the other rebuilt event tables, each named
                // index_<table>_<column>.
                database.execSQL("CREATE  INDEX 'index_JobEventArrivalTimeFrames_job_id' ON 'JobEventArrivalTimeFrames' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventArrivalTimeFrames_job_offer_id' ON 'JobEventArrivalTimeFrames' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventArrivalTimeFrames_job_history_id' ON 'JobEventArrivalTimeFrames' ('job_history_id')")



                // The column list matches JobEvents exactly; only the table name differs.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobEventChecklistReportsTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // Relies on the old JobEventChecklistReports having the same 13 columns in the
                // same order.
                database.execSQL("INSERT INTO 'JobEventChecklistReportsTemp' SELECT * FROM 'JobEventChecklistReports'")
                database.execSQL("DROP TABLE IF EXISTS 'JobEventChecklistReports'")
                database.execSQL("ALTER TABLE 'JobEventChecklistReportsTemp' RENAME TO 'JobEventChecklistReports'")
                database.execSQL("CREATE  INDEX 'index_JobEventChecklistReports_job_id' ON 'JobEventChecklistReports' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventChecklistReports_job_offer_id' ON 'JobEventChecklistReports' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventChecklistReports_job_history_id' ON 'JobEventChecklistReports' ('job_history_id')")

                // Adds comment, sender and created_at ahead of the shared event columns.
                // created_at is nullable, so rows copied without it are still valid.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobCommentsTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'comment' TEXT, 'sender' TEXT, 'created_at' INTEGER, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )

                // Unlike the other copies, this one names its columns on both sides, so it works
                // whatever column order the old JobComments uses, as long as each listed column
                // exists there. created_at is not in the list, so every copied row gets NULL in
                // it. For example, a comment row with local_id 5 keeps local_id 5 and its text but
                // has created_at NULL after the upgrade.
                database.execSQL("INSERT INTO 'JobCommentsTemp' (is_send, doNotSaveInDatabase, type, comment, sender, job_id, job_history_id, job_offer_id, choice_item_id, event_time, lat, longitude, id, sort, local_id) " +
                        "SELECT is_send, doNotSaveInDatabase, type, comment, sender, job_id, job_history_id, job_offer_id, choice_item_id, event_time, lat, longitude, id, sort, local_id FROM 'JobComments'"
                )
                // Dropped only after the explicit copy above, so the comment rows are already in
                // JobCommentsTemp when the old table goes.
                database.execSQL("DROP TABLE IF EXISTS 'JobComments'")
                database.execSQL("ALTER TABLE 'JobCommentsTemp' RENAME TO 'JobComments'")
                database.execSQL("CREATE  INDEX 'index_JobComments_job_id' ON 'JobComments' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobComments_job_offer_id' ON 'JobComments' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobComments_job_history_id' ON 'JobComments' ('job_history_id')")

                // The widest rebuilt table: attachment fields come before the shared event
                // columns, and send_via_wifi, hide_button_enabled and source among them are
                // declared NOT NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobEventAttachmentsTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'app_token' TEXT, 'thumbnail_url' TEXT, 'url' TEXT, 'mime_type' TEXT, 'note' TEXT, 'local_path' TEXT, 'send_via_wifi' INTEGER NOT NULL, 'hide_button_enabled' INTEGER NOT NULL, 'source' INTEGER NOT NULL, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // Positional copy of 22 columns. A NULL in send_via_wifi, hide_button_enabled or
                // source in any old row violates the new NOT NULL constraint and aborts the
                // migration.
                database.execSQL("INSERT INTO 'JobEventAttachmentsTemp' SELECT * FROM 'JobEventAttachments'")
                database.execSQL("DROP TABLE IF EXISTS 'JobEventAttachments'")
                database.execSQL("ALTER TABLE 'JobEventAttachmentsTemp' RENAME TO 'JobEventAttachments'")
                database.execSQL("CREATE  INDEX 'index_JobEventAttachments_job_id' ON 'JobEventAttachments' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventAttachments_job_offer_id' ON 'JobEventAttachments' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventAttachments_job_history_id' ON 'JobEventAttachments' ('job_history_id')")

                // radius_id and distance are required (NOT NULL) and sit fourth and fifth, before
                // job_id.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobEventGeofencesTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'radius_id' INTEGER NOT NULL, 'distance' REAL NOT NULL, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // Same positional rule: the old JobEventGeofences must hold these 15 columns in
                // this order, with no NULL in radius_id or distance.
                database.execSQL("INSERT INTO 'JobEventGeofencesTemp' SELECT * FROM 'JobEventGeofences'")
                database.execSQL("DROP TABLE IF EXISTS 'JobEventGeofences'")
                database.execSQL("ALTER TABLE 'JobEventGeofencesTemp' RENAME TO 'JobEventGeofences'")
                database.execSQL("CREATE  INDEX 'index_JobEventGeofences_job_id' ON 'JobEventGeofences' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventGeofences_job_offer_id' ON 'JobEventGeofences' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobEventGeofences_job_history_id' ON 'JobEventGeofences' ('job_history_id')")

                // comment and money_collected are both nullable and sit before job_id.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'JobSummariesTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'comment' TEXT, 'money_collected' REAL, 'job_id' INTEGER, 'job_history_id' INTEGER, 'job_offer_id' INTEGER, 'choice_item_id' INTEGER, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " FOREIGN KEY('job_id') REFERENCES 'Jobs'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_offer_id') REFERENCES 'JobOffers'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED," +
                        " FOREIGN KEY('job_history_id') REFERENCES 'JobHistories'('local_id') ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // Copies 15 columns by position into the summary table.
                database.execSQL("INSERT INTO 'JobSummariesTemp' SELECT * FROM 'JobSummaries'")
                database.execSQL("DROP TABLE IF EXISTS 'JobSummaries'")
                database.execSQL("ALTER TABLE 'JobSummariesTemp' RENAME TO 'JobSummaries'")
                database.execSQL("CREATE  INDEX 'index_JobSummaries_job_id' ON 'JobSummaries' ('job_id')")
                database.execSQL("CREATE  INDEX 'index_JobSummaries_job_offer_id' ON 'JobSummaries' ('job_offer_id')")
                database.execSQL("CREATE  INDEX 'index_JobSummaries_job_history_id' ON 'JobSummaries' ('job_history_id')")

                // Locations is rebuilt too, but it has no job columns, foreign keys or indices,
                // only the location fields and local_id.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'LocationsTemp' " +
                        "('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'event_time' INTEGER, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
                )
                // Positional copy of 8 columns; is_send, doNotSaveInDatabase, lat, longitude and
                // id must not be NULL in any old row.
                database.execSQL("INSERT INTO 'LocationsTemp' SELECT * FROM 'Locations'")
                database.execSQL("DROP TABLE IF EXISTS 'Locations'")
                // Last step: no index follows because this table declares none, so the migration
                // ends once the name Locations points to the new table.
                database.execSQL("ALTER TABLE 'LocationsTemp' RENAME TO 'Locations'")
            }
        }
    }
}
