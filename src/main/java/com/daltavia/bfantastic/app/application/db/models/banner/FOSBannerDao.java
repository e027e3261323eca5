/*
 * Declares Room queries on the Banners table: fetch one row with no ordering, and delete every
 * row, alongside the inherited base operations.
 */
package com.daltavia.bfantastic.app.application.db.models.banner;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

/**
 * Dao to manage banners.
 */
@Dao
public interface FOSBannerDao extends FOSBaseDatabaseModelDao<FOSBanner> {

    @Query("SELECT * FROM Banners LIMIT 1")
    FOSBanner getBanner();

    @Query("DELETE FROM Banners")
    void deleteAll();

}
