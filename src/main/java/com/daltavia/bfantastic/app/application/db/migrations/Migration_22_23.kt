/*
 * Replaces the Badges and VirtualBadges tables when the Room database moves from version 22 to 23,
 * and keeps none of their rows. Once every SQL statement has succeeded, it calls getProfile(null)
 * on the service manager that FOSCacheManager holds. An SQL error stops the migration before that
 * call is made.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

object Migration_22_23 {

    @JvmStatic
    var updateBadgesMigration: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Neither table is copied, so every existing badge and virtual badge row is lost.
                // The child table Badges is dropped before its parent, VirtualBadges.
                database.execSQL("DROP TABLE IF EXISTS Badges")
                // SQLite resolves a foreign key target when rows change, not at CREATE TABLE.
                // Because the key is DEFERRABLE INITIALLY DEFERRED, it is checked at commit, so
                // Badges can be created before VirtualBadges is rebuilt.
                database.execSQL("CREATE TABLE IF NOT EXISTS Badges (virtual_badge_id INTEGER, virtual_badge_type INTEGER, name TEXT, icon_url TEXT, icon_color TEXT, count_formatted TEXT, count_color TEXT, text_color TEXT, background_color TEXT, description TEXT, id INTEGER NOT NULL, sort INTEGER, local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(virtual_badge_id) REFERENCES VirtualBadges(local_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_Badges_virtual_badge_id ON Badges (virtual_badge_id)")
                database.execSQL("DROP TABLE IF EXISTS VirtualBadges")
                database.execSQL("CREATE TABLE IF NOT EXISTS VirtualBadges (full_name TEXT, contractor_unit_type TEXT, rating REAL, imageUrls TEXT, id INTEGER NOT NULL, sort INTEGER, local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            } catch (e: Exception) {
                // An SQL failure is logged and rethrown, so the migration does not complete.
                FOSLogUtils.debug(e.localizedMessage)
                throw e
            }
            // This runs after the try block, only once the table rebuild above has succeeded.
            FOSCacheManager.getInstance().serviceManager.getProfile(null)
        }
    }
}
