/*
 * Room DAO for JobOffers: besides the inherited base operations, it looks up one offer by id and
 * clears the table.
 */
package com.daltavia.bfantastic.app.application.db.models.job.offer;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSJobOfferDao extends FOSBaseDatabaseModelDao<FOSJobOffer> {

    /**
     * Filters on the id column, not the offerId primary key; Room returns null when no row
     * matches.
     */
    @Query("SELECT * FROM " + FOSJobOffer.TABLE_NAME + " WHERE id = (:jobId)")
    FOSJobOffer getJobById(int jobId);

    @Query("DELETE FROM " + FOSJobOffer.TABLE_NAME)
    void deleteAll();
}
