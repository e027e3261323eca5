/*
 * Declares the profile DAO's extra FOSProfile operations: fetching all rows, finding one by
 * username, and a bulk delete taking a local id.
 */
package com.daltavia.bfantastic.app.application.db.models.profile;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSProfileDao extends FOSBaseDatabaseModelDao<FOSProfile> {

    List<FOSProfile> getAll();

    FOSProfile getUserByUsername(String username);

    void deleteAllWithoutId(long localId);
}
