/*
 * Moves the database from version 14 to 15 by adding a nullable permissions_canVideoCall to
 * Profiles and voip_push_token to UserApplications.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

class Migration_14_15 {

    companion object {

        val profileMigrationPermissionsCanVideoCall = object : Migration(14, 15) {

            override fun migrate(database: SupportSQLiteDatabase) {

                try {

                    database.execSQL(
                        "ALTER TABLE Profiles " +
                        "ADD COLUMN permissions_canVideoCall INTEGER"
                    )
                    // Runs only if the Profiles change succeeded. A failure there jumps to the
                    // catch, which logs and returns without rethrowing.
                    database.execSQL(
                        "ALTER TABLE UserApplications " +
                        "ADD COLUMN voip_push_token TEXT"
                    )

                } catch (e: Exception) {

                    FOSLogUtils.debug(e.localizedMessage)
                }
            }
        }
    }
}
