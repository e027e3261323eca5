/*
 * Moves the database from version 18 to 19 by adding a nullable value TEXT column to
 * JobClientContacts.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

object Migration_18_19 {

    @JvmStatic
    val jobClientContactsMigrationValue = object : Migration(18, 19) {

        override fun migrate(database: SupportSQLiteDatabase) {

            try {

                database.execSQL(
                    "ALTER TABLE JobClientContacts " +
                    "ADD COLUMN value TEXT"
                )

            } catch (e: Exception) {

                FOSLogUtils.debug(e.localizedMessage)
            }
        }
    }
}
