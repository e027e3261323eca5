/*
 * Moves the database from version 15 to 16 by adding a nullable value TEXT column to
 * JobChecklistChoiceItems.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

class Migration_15_16 {

    companion object {

        val checklistChoiceItemMigrationValue = object : Migration(15, 16) {

            override fun migrate(database: SupportSQLiteDatabase) {

                try {

                    database.execSQL(
                        "ALTER TABLE JobChecklistChoiceItems " +
                        "ADD COLUMN value TEXT"
                    )

                } catch (e: Exception) {

                    // If the column already exists, SQLite's duplicate column error lands here, is
                    // logged, and migrate still returns normally.
                    FOSLogUtils.debug(e.localizedMessage)
                }
            }
        }
    }
}
