/*
 * Room data access for stored location events: reading every row, and trimming the table to its
 * newest rows by local_id.
 */
package com.daltavia.bfantastic.app.application.db.models.location;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSLocationEventDao extends FOSBaseDatabaseModelDao<FOSLocationEvent> {
    @Query("SELECT * FROM Locations")
    List<FOSLocationEvent> getAll();

    /**
     * Keeps only the limit rows with the largest local_id; for example, limit 100 over 150 rows
     * deletes the 50 lowest ids, and limit 0 empties the table.
     */
    @Query("DELETE FROM Locations WHERE local_id NOT IN (SELECT local_id FROM Locations ORDER BY local_id DESC LIMIT (:limit))")
    void deleteOldRecords(int limit);
}
