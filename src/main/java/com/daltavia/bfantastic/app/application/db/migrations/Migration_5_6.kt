/*
 * Adds the Locations table for the 5 to 6 upgrade and changes no other table.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_5_6 {

    companion object {
        val locationsMigration: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // With IF NOT EXISTS, this does nothing when a Locations table already exists,
                // even if that table has different columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'Locations' ('is_send' INTEGER NOT NULL, 'doNotSaveInDatabase' INTEGER NOT NULL, 'event_time' INTEGER NOT NULL, 'lat' REAL NOT NULL, 'longitude' REAL NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'local_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
        }

    }
}
