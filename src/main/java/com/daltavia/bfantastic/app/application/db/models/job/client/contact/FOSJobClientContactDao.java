/*
 * Declares the Room data access interface for JobClientContacts rows and adds a lookup by
 * client_id on top of the inherited base operations.
 */
package com.daltavia.bfantastic.app.application.db.models.job.client.contact;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobClientContactDao extends FOSBaseDatabaseModelDao<FOSJobClientContact> {
    @Query("SELECT * FROM JobClientContacts WHERE client_id = (:client_id)")
    public List<FOSJobClientContact> getAllByClientId(long client_id);
}
