/*
 * Moves the database from schema version 2 to 3 through five separate Migration objects, each
 * declaring the same 2→3 range and each running raw SQL on the open database. DROP TABLE IF EXISTS
 * succeeds whether or not the table is present. Each ADD COLUMN fails if the column already
 * exists, because SQLite rejects duplicate column names. Added columns have no default, so every
 * existing row holds NULL in them.
 */
package com.daltavia.bfantastic.app.application.db.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.daltavia.bfantastic.app.application.db.FOSDatabaseHelper;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;

import java.util.Locale;

public class Migration_2_3 {
    /**
     * ProfilePhones rows are dropped, not copied into the new phone column, so existing profiles
     * start with phone NULL.
     */
    public static final Migration MIGRATION_PROFILE = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Drop 'ProfilePhones' table
            database.execSQL("DROP TABLE IF EXISTS ProfilePhones");
            // Add 'phone' column
            database.execSQL("ALTER TABLE Profiles  ADD COLUMN phone TEXT");
            // Add 'available_for_ondemand_jobs' column
            database.execSQL("ALTER TABLE Profiles ADD COLUMN 'available_for_ondemand_jobs' INTEGER");
            // Drop table 'ProfilePermissions'
            database.execSQL("DROP TABLE IF EXISTS 'ProfilePermissions'");
            //Drop table 'ProfileAvatars'
            database.execSQL("DROP TABLE IF EXISTS 'ProfileAvatars'");
        }
    };

    /**
     * A single idempotent drop: running it on a database without LatestVersion does nothing.
     */
    public static final Migration MIGRATION_DROP_LATEST_VERSION = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Drop table 'LatestVersion'
            database.execSQL("DROP TABLE IF EXISTS LatestVersion");
        }
    };

    public static final Migration MIGRATION_JOB_CLIENT_CONTACTS = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Recreate table of JobClientContacts
            database.execSQL("DROP TABLE IF EXISTS 'JobClientContacts'");
            // Recreating the table discards every stored contact. The column types, NOT NULL flags
            // and primary key must match the entity, or Room's schema check after migration fails.
            database.execSQL("CREATE TABLE 'JobClientContacts' ('local_id' INTEGER NOT NULL, 'id' INTEGER NOT NULL, 'sort' INTEGER, 'info' TEXT, 'type' INTEGER NOT NULL, 'client_id' INTEGER NOT NULL, PRIMARY KEY('local_id'))");
        }
    };

    /**
     * Existing attachment rows get source NULL.
     */
    public static final Migration MIGRATION_JOB_ATTACHMENTS_SOURCE = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Add 'source' column
            database.execSQL("ALTER TABLE JobEventAttachments  ADD COLUMN source INTEGER");
        }
    };

    public static final Migration MIGRATION_JOB_TABLES = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Walks every entity class and alters only FOSJob and its subclasses, so each job
            // table gains both TEXT columns. A class whose table name comes back null is skipped.
            for (Class entityClass : FOSDatabaseHelper.getAllEntityClasses()) {
                if (FOSJob.class.isAssignableFrom(entityClass)) {
                    String tableName = FOSDatabaseHelper.getTableName(entityClass);
                    if (tableName == null) {
                        continue;
                    }
                    // Add 'serverAttachments' column
                    database.execSQL(String.format(Locale.US, "ALTER TABLE %s ADD COLUMN serverAttachments TEXT", tableName));
                    // Add 'permissions' column
                    database.execSQL(String.format("ALTER TABLE %s ADD COLUMN permissions TEXT", tableName));
                }
            }
        }
    };

}
