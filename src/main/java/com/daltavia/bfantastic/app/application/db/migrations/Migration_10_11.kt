/*
 * Moves the database from version 10 to 11 by adding five nullable columns to Profiles: four with
 * the edit_request_status_ prefix, and bio.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_10_11 {

    companion object {

        val profileMigrationEditRequestStatus = object : Migration(10, 11) {

            // There is no try/catch here, so an exception from any ALTER propagates and the
            // statements after it do not run.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows read NULL here. INTEGER is the type
                // FOSProfileEditRequestStatusTypeConverter writes for the status type.
                database.execSQL(
                    "ALTER TABLE Profiles " +
                    "ADD COLUMN edit_request_status_type INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE Profiles " +
                    "ADD COLUMN edit_request_status_updatedAt INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE Profiles " +
                    "ADD COLUMN edit_request_status_message TEXT"
                )
                database.execSQL(
                    "ALTER TABLE Profiles " +
                    "ADD COLUMN edit_request_status_seen INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE Profiles " +
                    "ADD COLUMN bio TEXT"
                )
            }
        }
    }
}
