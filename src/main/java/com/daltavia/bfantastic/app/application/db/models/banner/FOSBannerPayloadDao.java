/*
 * Declares Room access to FOSBannerPayload using only the inherited base operations.
 */
package com.daltavia.bfantastic.app.application.db.models.banner;

import androidx.room.Dao;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSBannerPayloadDao extends FOSBaseDatabaseModelDao<FOSBannerPayload> {


}
