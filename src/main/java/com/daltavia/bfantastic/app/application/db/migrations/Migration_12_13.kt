/*
 * Moves the database from version 12 to 13 by rebuilding Jobs, JobOffers and JobHistories, in that
 * order, with the same recipe for each. The recipe creates a temp table with the new definition,
 * copies every row into it, drops the old index and table, renames the temp table to the old name
 * and recreates the unique index on id. In all three new definitions paid is INTEGER without NOT
 * NULL, so it accepts NULL. A rebuild is used because SQLite's ALTER TABLE cannot change a
 * column's constraints in place.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_12_13 {

    companion object {

        /**
         * Reachable as Migration_12_13.jobsMigrationNullablePaid without creating a
         * Migration_12_13.
         */
        val jobsMigrationNullablePaid = object : Migration(12, 13) {

            override fun migrate(database: SupportSQLiteDatabase) {

                // A failure at any step skips every later step, including the remaining tables.
                // The exception is printed and then rethrown.
                try {
                    // Column order here must match the current Jobs table column for column,
                    // because the INSERT below copies with SELECT *, which maps by position and
                    // not by name. If JobsTemp already exists, IF NOT EXISTS keeps its old
                    // definition and the rows are copied into that table.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS JobsTemp (" +
                                "currency_code TEXT, " +
                                "app_time INTEGER NOT NULL, " +
                                "flexible_from INTEGER NOT NULL, " +
                                "flexible_to INTEGER NOT NULL, " +
                                "insufficient_travel_time_warning_time INTEGER NOT NULL, " +
                                "total_formatted TEXT, " +
                                "require_summary INTEGER NOT NULL, " +
                                "work_time INTEGER NOT NULL, " +
                                "can_change_payment_method INTEGER NOT NULL, " +
                                "can_edit_booking_price INTEGER NOT NULL, " +
                                "can_cross_sell INTEGER NOT NULL, " +
                                "performed INTEGER NOT NULL, " +
                                "status TEXT, " +
                                "paid INTEGER, " +
                                "company_name TEXT, " +
                                "company_phone TEXT, " +
                                "brand TEXT, " +
                                "raw_data TEXT, " +
                                "client_confirmed_job INTEGER NOT NULL, " +
                                "valid_to INTEGER, " +
                                "reference_number TEXT, " +
                                "messageTemplates TEXT, " +
                                "serviceDetails TEXT, " +
                                "serverAttachments TEXT, " +
                                "price_notes TEXT, " +
                                "permissions TEXT, " +
                                "id INTEGER NOT NULL, " +
                                "sort INTEGER, " +
                                "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ")"
                    )
                    // Copies every row, local_id included, so existing primary keys are kept. For
                    // example, if the old table had sort before id, each id would land in sort
                    // without any error. A differing column count raises an error instead and ends
                    // the migration.
                    database.execSQL("INSERT INTO JobsTemp SELECT * FROM Jobs")
                    // Without IF EXISTS this throws when index_Jobs_id is missing. The name has to
                    // be free before it is created again on the new table.
                    database.execSQL("DROP INDEX index_Jobs_id")
                    // Dropping the table removes any indexes still on it and frees the name Jobs
                    // for the rename.
                    database.execSQL("DROP TABLE IF EXISTS Jobs")
                    // From here the rebuilt table answers to Jobs, holding the local_id values
                    // copied above.
                    database.execSQL("ALTER TABLE JobsTemp RENAME TO Jobs")
                    // Recreated after the rename so the index sits on the new Jobs table under
                    // Room's index_<table>_<column> name. Because the index is unique, this fails
                    // if two copied rows share an id.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_Jobs_id ON Jobs (id)")

                    // Same layout as JobsTemp with four offer columns in front. As before, this
                    // order must match the existing JobOffers table, because the copy below uses
                    // SELECT *.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS JobOffersTemp (" +
                                "offer_id INTEGER NOT NULL, " +
                                "offer_expire_time INTEGER NOT NULL, " +
                                "available INTEGER NOT NULL, " +
                                "offer_status INTEGER NOT NULL, " +
                                "currency_code TEXT, " +
                                "app_time INTEGER NOT NULL, " +
                                "flexible_from INTEGER NOT NULL, " +
                                "flexible_to INTEGER NOT NULL, " +
                                "insufficient_travel_time_warning_time INTEGER NOT NULL, " +
                                "total_formatted TEXT, " +
                                "require_summary INTEGER NOT NULL, " +
                                "work_time INTEGER NOT NULL, " +
                                "can_change_payment_method INTEGER NOT NULL, " +
                                "can_edit_booking_price INTEGER NOT NULL, " +
                                "can_cross_sell INTEGER NOT NULL, " +
                                "performed INTEGER NOT NULL, " +
                                "status TEXT, " +
                                "paid INTEGER, " +
                                "company_name TEXT, " +
                                "company_phone TEXT, " +
                                "brand TEXT, " +
                                "raw_data TEXT, " +
                                "client_confirmed_job INTEGER NOT NULL, " +
                                "valid_to INTEGER, " +
                                "reference_number TEXT, " +
                                "messageTemplates TEXT, " +
                                "serviceDetails TEXT, " +
                                "serverAttachments TEXT, " +
                                "price_notes TEXT, " +
                                "permissions TEXT, " +
                                "id INTEGER NOT NULL, " +
                                "sort INTEGER, " +
                                "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ")"
                    )
                    // Same copy, drop, rename and index steps as for Jobs, now applied to
                    // JobOffers.
                    database.execSQL("INSERT INTO JobOffersTemp SELECT * FROM JobOffers")
                    database.execSQL("DROP INDEX index_JobOffers_id")
                    database.execSQL("DROP TABLE IF EXISTS JobOffers")
                    database.execSQL("ALTER TABLE JobOffersTemp RENAME TO JobOffers")
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_JobOffers_id ON JobOffers (id)")

                    // Same column list as JobsTemp, and it must match JobHistories position by
                    // position for the SELECT * copy below.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS JobHistoriesTemp (" +
                                "currency_code TEXT, " +
                                "app_time INTEGER NOT NULL, " +
                                "flexible_from INTEGER NOT NULL, " +
                                "flexible_to INTEGER NOT NULL, " +
                                "insufficient_travel_time_warning_time INTEGER NOT NULL, " +
                                "total_formatted TEXT, " +
                                "require_summary INTEGER NOT NULL, " +
                                "work_time INTEGER NOT NULL, " +
                                "can_change_payment_method INTEGER NOT NULL, " +
                                "can_edit_booking_price INTEGER NOT NULL, " +
                                "can_cross_sell INTEGER NOT NULL, " +
                                "performed INTEGER NOT NULL, " +
                                "status TEXT, " +
                                "paid INTEGER, " +
                                "company_name TEXT, " +
                                "company_phone TEXT, " +
                                "brand TEXT, " +
                                "raw_data TEXT, " +
                                "client_confirmed_job INTEGER NOT NULL, " +
                                "valid_to INTEGER, " +
                                "reference_number TEXT, " +
                                "messageTemplates TEXT, " +
                                "serviceDetails TEXT, " +
                                "serverAttachments TEXT, " +
                                "price_notes TEXT, " +
                                "permissions TEXT, " +
                                "id INTEGER NOT NULL, " +
                                "sort INTEGER, " +
                                "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ")"
                    )
                    // Same steps as for Jobs. JobHistories is the last table, so reaching the end
                    // of this block means all three rebuilds ran.
                    database.execSQL("INSERT INTO JobHistoriesTemp SELECT * FROM JobHistories")
                    database.execSQL("DROP INDEX index_JobHistories_id")
                    database.execSQL("DROP TABLE IF EXISTS JobHistories")
                    database.execSQL("ALTER TABLE JobHistoriesTemp RENAME TO JobHistories")
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_JobHistories_id ON JobHistories (id)")

                } catch (e: Exception) {

                    // Prints the trace before rethrowing, so the failing statement shows in the
                    // log.
                    e.printStackTrace()
                    // Rethrowing lets the failure reach the caller of migrate, unlike the later
                    // migrations here that only log.
                    throw e
                }
            }
        }
    }
}
