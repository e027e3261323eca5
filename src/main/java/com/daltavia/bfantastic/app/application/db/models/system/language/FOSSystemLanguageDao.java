/*
 * Declares the queries for the SystemLanguages table, adding them to the insert, update and delete
 * methods inherited from FOSBaseDatabaseModelDao.
 */
package com.daltavia.bfantastic.app.application.db.models.system.language;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSSystemLanguageDao extends FOSBaseDatabaseModelDao<FOSSystemLanguage> {
    @Query("SELECT * FROM SystemLanguages")
    List<FOSSystemLanguage> getAll();

    @Query("DELETE FROM SystemLanguages")
    void deleteAll();

    /**
     * Returns null when no row has this code.
     */
    @Query("SELECT * FROM SystemLanguages WHERE code = (:code) LIMIT 1")
    FOSSystemLanguage getFirstByCode(String code);
}
