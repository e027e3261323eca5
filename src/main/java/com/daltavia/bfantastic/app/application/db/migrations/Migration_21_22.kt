/*
 * Moves the database from version 21 to 22 by dropping the CallClientReasons table.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

object Migration_21_22 {

    @JvmStatic
    var dropCallClientReasonsMigration = object : Migration(21, 22) {

        override fun migrate(database: SupportSQLiteDatabase) {

            try {

                // IF EXISTS keeps this from failing when the table is absent, and SQLite drops the
                // table's indexes along with it.
                database.execSQL("DROP TABLE IF EXISTS CallClientReasons")

            } catch (e: Exception) {

                FOSLogUtils.debug(e.localizedMessage)
            }
        }
    }
}
