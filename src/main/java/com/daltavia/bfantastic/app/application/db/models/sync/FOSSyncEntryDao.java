package com.daltavia.bfantastic.app.application.db.models.sync;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

/**
 * Data access object class for {@link FOSSyncEntry} entity.
 */
public interface FOSSyncEntryDao extends FOSBaseDatabaseModelDao<FOSSyncEntry> {

    List<FOSSyncEntry> getSyncEntries();

    /**
     * Returns the first entry with this name, or null if none matches.
     */
    FOSSyncEntry getSyncEntryByName(String name);
}
