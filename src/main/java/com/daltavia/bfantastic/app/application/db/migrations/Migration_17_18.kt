/*
 * Moves the database from version 17 to 18 by adding a nullable phones TEXT column to Jobs,
 * JobOffers and JobHistories.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

class Migration_17_18 {

    companion object {

        val jobsMigrationPhones = object : Migration(17, 18) {

            override fun migrate(database: SupportSQLiteDatabase) {

                try {

                    // Each ALTER is a separate statement, so a failure after this one leaves Jobs
                    // changed and the other two tables not.
                    database.execSQL(
                        "ALTER TABLE Jobs " +
                        "ADD COLUMN phones TEXT"
                    )
                    database.execSQL(
                        "ALTER TABLE JobOffers " +
                        "ADD COLUMN phones TEXT"
                    )
                    database.execSQL(
                        "ALTER TABLE JobHistories " +
                        "ADD COLUMN phones TEXT"
                    )

                } catch (e: Exception) {

                    // The failure is logged only, and migrate still returns normally.
                    FOSLogUtils.debug(e.localizedMessage)
                }
            }
        }
    }
}
