/*
 * Data access contract for system contacts, adding reading all rows and wiping the table to the
 * base model operations.
 */
package com.daltavia.bfantastic.app.application.db.models.system.contact;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSSystemContactDao extends FOSBaseDatabaseModelDao<FOSSystemContact>{

    List<FOSSystemContact> getAll();

    void deleteAll();
}
