/*
 * Room queries on the VirtualBadges table: observe the badge, observe whether exactly one row
 * exists, and delete all rows.
 */
package com.daltavia.bfantastic.app.application.db.models.virtualbadge

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel

@Dao
interface VirtualBadgeDao : FOSBaseDatabaseModelDao<VirtualBadge> {

    @Query("SELECT V.* " +
            "FROM ${VirtualBadge.TABLE_NAME} AS V "
    )
    /**
     * With no WHERE or LIMIT, Room yields the first row returned, or null when the table is empty.
     */
    fun virtualBadge() : LiveData<VirtualBadge?>

    @Query("SELECT (COUNT(${FOSBaseServerModel.COLUMN_PRIMARY}) = 1) " +
            "FROM ${VirtualBadge.TABLE_NAME}")
    fun virtualBadgeExists() : LiveData<Boolean?>

    @Query("DELETE " +
            "FROM ${VirtualBadge.TABLE_NAME}")
    fun deleteAll()
}
