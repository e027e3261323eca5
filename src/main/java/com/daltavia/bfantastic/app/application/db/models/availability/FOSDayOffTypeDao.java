/*
 * Room access interface for DayOffTypes rows that adds reading and clearing the whole table to the
 * inherited insert, update, delete and raw-query methods.
 */
package com.daltavia.bfantastic.app.application.db.models.availability;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSDayOffTypeDao extends FOSBaseDatabaseModelDao<FOSDayOffType> {

    @Query("SELECT * FROM DayOffTypes")
    List<FOSDayOffType> getAll();

    @Query("DELETE FROM DayOffTypes")
    void deleteAll();

}
