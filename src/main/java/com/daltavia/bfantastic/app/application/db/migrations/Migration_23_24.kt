/*
 * Rebuilds the Jobs, JobOffers and JobHistories tables for the 23 to 24 upgrade and keeps their
 * rows and local_id values. Each table goes through the same order of steps: create a Temp table,
 * copy the rows in, drop the old index and table, rename Temp to the real name, then recreate the
 * unique index on id. Every step needs the one before it. After all three rebuilds succeed, the
 * sync entry named 'FOSJob' has its timestamp set to 0.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration_23_24 {

    private var migrationExecuted=false

    @JvmStatic
    var updateJobsMigration: Migration = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // One try block covers all three rebuilds. A failure in any statement reaches the same
            // catch, whichever table it was working on.
            try {
                // Create a temporary table with the new schema
                database.execSQL("CREATE TABLE IF NOT EXISTS JobsTemp (currency_code TEXT, app_time INTEGER NOT NULL, flexible_from INTEGER NOT NULL, flexible_to INTEGER NOT NULL, insufficient_travel_time_warning_time INTEGER NOT NULL, total_formatted TEXT, base_total_formatted TEXT, require_summary INTEGER NOT NULL, work_time INTEGER NOT NULL, can_cross_sell INTEGER NOT NULL, performed INTEGER NOT NULL, status TEXT, paid INTEGER, company_name TEXT, company_phone TEXT, brand TEXT, raw_data TEXT, client_confirmed_job INTEGER NOT NULL, valid_to INTEGER, reference_number TEXT, purchase_order_number TEXT, messageTemplates TEXT, serviceDetails TEXT, serverAttachments TEXT, price_notes TEXT, phones TEXT, permissions TEXT, id INTEGER NOT NULL, sort INTEGER, local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                
                // Copy data from the old table into the temporary table
                database.execSQL("INSERT INTO JobsTemp SELECT currency_code, app_time, flexible_from, flexible_to, insufficient_travel_time_warning_time, total_formatted, base_total_formatted, require_summary, work_time, can_cross_sell, performed, status, paid, company_name, company_phone, brand, raw_data, client_confirmed_job, valid_to, reference_number, purchase_order_number, messageTemplates, serviceDetails, serverAttachments, price_notes, phones, permissions, id, sort, local_id FROM Jobs")
                
                // Drop the old index and table
                database.execSQL("DROP INDEX index_Jobs_id")
                // Only the columns named in the SELECT above reach JobsTemp. Any other column of
                // the old Jobs table, together with its values, is gone once this drop runs.
                database.execSQL("DROP TABLE IF EXISTS Jobs")
                
                // Rename the temporary table to the original name
                database.execSQL("ALTER TABLE JobsTemp RENAME TO Jobs")
                
                // Create indices
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_Jobs_id ON Jobs (id)")
                
                // Same for JobOffers
                database.execSQL("CREATE TABLE IF NOT EXISTS JobOffersTemp (offer_id INTEGER NOT NULL, offer_expire_time INTEGER NOT NULL, available INTEGER NOT NULL, offer_status INTEGER NOT NULL, currency_code TEXT, app_time INTEGER NOT NULL, flexible_from INTEGER NOT NULL, flexible_to INTEGER NOT NULL, insufficient_travel_time_warning_time INTEGER NOT NULL, total_formatted TEXT, base_total_formatted TEXT, require_summary INTEGER NOT NULL, work_time INTEGER NOT NULL, can_cross_sell INTEGER NOT NULL, performed INTEGER NOT NULL, status TEXT, paid INTEGER, company_name TEXT, company_phone TEXT, brand TEXT, raw_data TEXT, client_confirmed_job INTEGER NOT NULL, valid_to INTEGER, reference_number TEXT, purchase_order_number TEXT, messageTemplates TEXT, serviceDetails TEXT, serverAttachments TEXT, price_notes TEXT, phones TEXT, permissions TEXT, id INTEGER NOT NULL, sort INTEGER, local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // INSERT without a column list fills JobOffersTemp by position. The SELECT must
                // therefore name the columns in exactly the order the CREATE declares them,
                // starting with the four offer_ columns. Reordering only one of the two would put
                // values into the wrong columns, or fail on a NOT NULL column. The SELECT also
                // needs every named column to exist in the old JobOffers.
                database.execSQL("INSERT INTO JobOffersTemp SELECT offer_id, offer_expire_time, available, offer_status, currency_code, app_time, flexible_from, flexible_to, insufficient_travel_time_warning_time, total_formatted, base_total_formatted, require_summary, work_time, can_cross_sell, performed, status, paid, company_name, company_phone, brand, raw_data, client_confirmed_job, valid_to, reference_number, purchase_order_number, messageTemplates, serviceDetails, serverAttachments, price_notes, phones, permissions, id, sort, local_id FROM JobOffers")
                // DROP INDEX has no IF EXISTS, so the migration needs index_JobOffers_id to be
                // present. If it is missing, this throws and the catch rethrows it.
                database.execSQL("DROP INDEX index_JobOffers_id")
                database.execSQL("DROP TABLE IF EXISTS JobOffers")
                // The rename must come after the drop, because JobOffers must no longer exist when
                // JobOffersTemp takes that name.
                database.execSQL("ALTER TABLE JobOffersTemp RENAME TO JobOffers")
                // Index names are shared across the whole SQLite schema, and the old index was
                // dropped above, so this CREATE really builds the index. If two copied rows share
                // an id, the unique index cannot be built. The statement then throws and the
                // migration fails.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_JobOffers_id ON JobOffers (id)")
                
                // Same for JobHistories
                database.execSQL("CREATE TABLE IF NOT EXISTS JobHistoriesTemp (currency_code TEXT, app_time INTEGER NOT NULL, flexible_from INTEGER NOT NULL, flexible_to INTEGER NOT NULL, insufficient_travel_time_warning_time INTEGER NOT NULL, total_formatted TEXT, base_total_formatted TEXT, require_summary INTEGER NOT NULL, work_time INTEGER NOT NULL, can_cross_sell INTEGER NOT NULL, performed INTEGER NOT NULL, status TEXT, paid INTEGER, company_name TEXT, company_phone TEXT, brand TEXT, raw_data TEXT, client_confirmed_job INTEGER NOT NULL, valid_to INTEGER, reference_number TEXT, purchase_order_number TEXT, messageTemplates TEXT, serviceDetails TEXT, serverAttachments TEXT, price_notes TEXT, phones TEXT, permissions TEXT, id INTEGER NOT NULL, sort INTEGER, local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("INSERT INTO JobHistoriesTemp SELECT currency_code, app_time, flexible_from, flexible_to, insufficient_travel_time_warning_time, total_formatted, base_total_formatted, require_summary, work_time, can_cross_sell, performed, status, paid, company_name, company_phone, brand, raw_data, client_confirmed_job, valid_to, reference_number, purchase_order_number, messageTemplates, serviceDetails, serverAttachments, price_notes, phones, permissions, id, sort, local_id FROM JobHistories")
                database.execSQL("DROP INDEX index_JobHistories_id")
                database.execSQL("DROP TABLE IF EXISTS JobHistories")
                database.execSQL("ALTER TABLE JobHistoriesTemp RENAME TO JobHistories")
                // JobHistories goes through the same steps as Jobs and has the same column list.
                // JobOffers differs from both only by its four leading offer columns.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_JobHistories_id ON JobHistories (id)")
                
            } catch (e: Exception) {
                // Errors are printed and rethrown, so the migration fails instead of leaving some
                // tables rebuilt and others not, or a leftover *Temp table.
                e.printStackTrace()
                throw e
            }
            
            // This sits outside the try and runs only after a successful rebuild. If it throws, the
            // migration itself fails.
            database.execSQL("UPDATE SyncEntries SET timestamp = 0 WHERE name = 'FOSJob';")
        }
    }
}
