/*
 * Moves the database from version 13 to 14 by adding a nullable base_total_formatted TEXT column
 * to Jobs, JobOffers and JobHistories, the three tables rebuilt by the 12 to 13 migration.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

class Migration_13_14 {

    companion object {

        val jobsMigrationBaseTotalFormatted = object : Migration(13, 14) {

            override fun migrate(database: SupportSQLiteDatabase) {

                try {

                    database.execSQL(
                        "ALTER TABLE Jobs " +
                        "ADD COLUMN base_total_formatted TEXT"
                    )
                    database.execSQL(
                        "ALTER TABLE JobOffers " +
                        "ADD COLUMN base_total_formatted TEXT"
                    )
                    database.execSQL(
                        "ALTER TABLE JobHistories " +
                        "ADD COLUMN base_total_formatted TEXT"
                    )

                } catch (e: Exception) {

                    // The error is only logged at debug level and not rethrown, so migrate returns
                    // normally. Tables after the failing ALTER are left without the column.
                    FOSLogUtils.debug(e.localizedMessage)
                }
            }
        }
    }
}
