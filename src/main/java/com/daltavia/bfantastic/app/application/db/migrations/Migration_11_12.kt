/*
 * Moves the database from version 11 to 12 by adding a react_bundle_version column to
 * UserApplications.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_11_12 {

    companion object {

        val userApplicationsMigrationReactBundleVersion = object : Migration(11, 12) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only adds a NOT NULL column when a non-null default is given, so every
                // existing row gets 0.
                database.execSQL(
                    "ALTER TABLE UserApplications " +
                    "ADD COLUMN react_bundle_version INTEGER NOT NULL DEFAULT 0"
                )
            }
        }
    }
}
