/*
 * Room DAO for SystemTimes rows; it adds no queries of its own to the inherited base DAO methods.
 */
package com.daltavia.bfantastic.app.application.db.models.clock;

import androidx.room.Dao;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSSystemTimeDao extends FOSBaseDatabaseModelDao<FOSSystemTime> {
}
