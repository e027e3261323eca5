package com.daltavia.bfantastic.app.application.db.models.job.events;

import androidx.room.Dao;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSJobEventDao extends FOSBaseDatabaseModelDao<FOSJobEvent> {
}
