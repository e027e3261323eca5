package com.daltavia.bfantastic.app.application.db.models.logs;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

/**
 * Defines methods to access log related operations
 */
public interface FOSUserActivityDao extends FOSBaseDatabaseModelDao<FOSUserActivity> {
    /** Keeps only the newest {@code numberOfItems} records. */
    void deleteOldRecords(int numberOfItems);
}
