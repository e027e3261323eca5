/*
 * Room queries for the Weathers table, added on top of the shared base DAO's insert, update and
 * delete.
 */
package com.daltavia.bfantastic.app.application.db.models.weather;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSWeatherDao extends FOSBaseDatabaseModelDao<FOSWeather> {

    /**
     * Oldest entry first, the order in which WeatherView walks them.
     */
    @Query("SELECT * FROM Weathers ORDER BY timestamp ASC")
    List<FOSWeather> getWeathers();

    /**
     * Empties the whole table in one statement and returns no row count.
     */
    @Query("DELETE FROM Weathers")
    void deleteAllWeathers();
}
