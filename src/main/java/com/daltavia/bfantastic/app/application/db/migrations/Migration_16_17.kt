/*
 * Moves the database from version 16 to 17 by adding a nullable purchase_order_number TEXT column
 * to Jobs, JobOffers and JobHistories, in that order.
 */
package com.daltavia.bfantastic.app.application.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils

class Migration_16_17 {

    companion object {

        val jobsMigrationPurchaseOrderNumber = object : Migration(16, 17) {

            override fun migrate(database: SupportSQLiteDatabase) {

                try {

                    // Existing rows in each table read NULL for the new column.
                    database.execSQL(
                        "ALTER TABLE Jobs " +
                        "ADD COLUMN purchase_order_number TEXT"
                    )
                    database.execSQL(
                        "ALTER TABLE JobOffers " +
                        "ADD COLUMN purchase_order_number TEXT"
                    )
                    database.execSQL(
                        "ALTER TABLE JobHistories " +
                        "ADD COLUMN purchase_order_number TEXT"
                    )

                } catch (e: Exception) {

                    // A failure on one table skips the tables after it. The message is logged at
                    // debug level and not rethrown.
                    FOSLogUtils.debug(e.localizedMessage)
                }
            }
        }
    }
}
