/*
 * Holds two Room migrations that both go from version 19 to 20. One adds columns to the checklist
 * tables, and the other creates the VirtualBadges and Badges tables and adds frame to Profiles.
 * Each runs its statements in one try block that logs failures at debug level without rethrowing,
 * so a failed step skips only the steps after it in that same block.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

object Migration_19_20 {

    @JvmStatic
    var checklistMigration = object : Migration(19, 20) {

        override fun migrate(database: SupportSQLiteDatabase) {

            try {

                database.execSQL(
                    "ALTER TABLE JobChecklists " +
                    "ADD COLUMN title TEXT"
                )
                database.execSQL(
                    "ALTER TABLE JobChecklists " +
                    "ADD COLUMN logic_js TEXT"
                )
                // TEXT fits the JSON string that SelectOptionsConverter writes for a list of
                // select options.
                database.execSQL(
                    "ALTER TABLE JobChecklistChoiceItems " +
                    "ADD COLUMN select_options TEXT"
                )
                // The column is nullable, so existing reports read NULL for checklist_id.
                database.execSQL(
                    "ALTER TABLE JobEventChecklistReports " +
                    "ADD COLUMN checklist_id INTEGER"
                )
                // SQLite only adds a NOT NULL column when a default is given, so every existing
                // report row gets should_send 1.
                database.execSQL(
                    "ALTER TABLE JobEventChecklistReports " +
                    "ADD COLUMN should_send INTEGER NOT NULL DEFAULT 1"
                )

            } catch (e: Exception) {

                FOSLogUtils.debug(e.localizedMessage)
            }
        }
    }

    @JvmStatic
    val virtualBadgeMigration = object : Migration(19, 20) {

        override fun migrate(database: SupportSQLiteDatabase) {

            try {

                // IF NOT EXISTS makes this a no-op when the table is already there, leaving its
                // current columns untouched.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS VirtualBadges (" +
                            "full_name TEXT, " +
                            "contractor_unit_type TEXT, " +
                            "rating REAL, " +
                            "skills TEXT, " +
                            "compliments TEXT, " +
                            "imageUrls TEXT, " +
                            "id INTEGER NOT NULL, " +
                            "sort INTEGER, " +
                            "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                    ")"
                )

                // Badges gets the same id, sort and local_id columns as VirtualBadges, and count
                // is stored as TEXT.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS Badges (" +
                            "name TEXT, " +
                            "iconURL TEXT, " +
                            "count TEXT, " +
                            "backgroundColor TEXT, " +
                            "description TEXT, " +
                            "id INTEGER NOT NULL, " +
                            "sort INTEGER, " +
                            "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                    ")"
                )

                // Runs after both creates, so an error in either create skips this ALTER and
                // Profiles is left without frame.
                database.execSQL(
                    "ALTER TABLE Profiles " +
                    "ADD COLUMN frame TEXT"
                )

            } catch (e: Exception) {

                FOSLogUtils.debug(e.localizedMessage)
            }
        }
    }
}
