/*
 * Room queries that act only on badges with a non-null virtual_badge_id, so a wipe or read of
 * profile badges leaves rows without that link untouched.
 */
package com.daltavia.bfantastic.app.application.db.models.badge

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao

@Dao
interface BadgesDao : FOSBaseDatabaseModelDao<Badge> {


    @Query("DELETE FROM " + Badge.TABLE_NAME + " WHERE virtual_badge_id not null")
    fun deleteAllProfileBadges()

    /**
     * Returns LiveData, so observers get the list again after each change to the table.
     */
    @Query("SELECT * FROM "+Badge.TABLE_NAME+" WHERE virtual_badge_id not null")
    fun getAllProfileBadges() : LiveData<List<Badge>>

}
