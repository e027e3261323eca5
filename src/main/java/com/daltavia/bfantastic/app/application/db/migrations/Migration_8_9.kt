/*
 * Adds the Banners and BannerPayloads tables for the 8 to 9 upgrade. It recreates JobChecklists,
 * empty, with a new payload_id foreign key into BannerPayloads, and deletes all rows from the two
 * checklist choice tables while keeping their schemas. Banners is created first because
 * BannerPayloads refers to it, and BannerPayloads is created before JobChecklists refers to it.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_8_9 {

    companion object {
        val migration: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `Banners` (`title` TEXT, `description` TEXT, `image_url` TEXT, `expires_at` INTEGER, `background_color` TEXT, `deep_link` TEXT, `link` TEXT, `filled_at` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

                // BannerPayloads holds only its key and the link to a banner. Deleting a banner
                // cascades to its payloads at commit.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BannerPayloads` (`banner_id` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`banner_id`) REFERENCES `Banners`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("CREATE  INDEX `index_BannerPayloads_banner_id` ON `BannerPayloads` (`banner_id`)")

                // This DROP has no IF EXISTS, so JobChecklists must already exist or the migration
                // throws. No checklist rows are copied, and the table comes back empty.
                database.execSQL("DROP TABLE `JobChecklists`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `JobChecklists` (`type` INTEGER, `payload_id` INTEGER, `job_id` INTEGER, `job_history_id` INTEGER, `job_offer_id` INTEGER, `id` INTEGER NOT NULL, `sort` INTEGER, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Jobs`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_offer_id`) REFERENCES `JobOffers`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`job_history_id`) REFERENCES `JobHistories`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`payload_id`) REFERENCES `BannerPayloads`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("CREATE  INDEX `index_JobChecklists_job_id` ON `JobChecklists` (`job_id`)")
                database.execSQL("CREATE  INDEX `index_JobChecklists_job_offer_id` ON `JobChecklists` (`job_offer_id`)")
                database.execSQL("CREATE  INDEX `index_JobChecklists_job_history_id` ON `JobChecklists` (`job_history_id`)")

                // These DELETEs also need both tables to exist. The tables and their definitions
                // stay, but every row is removed.
                database.execSQL("DELETE FROM `JobChecklistChoices`")
                database.execSQL("DELETE FROM `JobChecklistChoiceItems`")
            }
        }

    }
}
