/*
 * Data access contract for traffic records, adding bulk deletion and listing of every row to the
 * operations of the base interface it extends.
 */
package com.daltavia.bfantastic.app.application.db.models.traffic;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSTrafficDao extends FOSBaseDatabaseModelDao<FOSTraffic> {
    void deleteAllTraffics();

    List<FOSTraffic> getTraffics();
}
