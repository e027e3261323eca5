package com.daltavia.bfantastic.app.application.db.models.notification;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

/**
 * Defines methods to access notification related operations
 */
public interface FOSNotificationDao extends FOSBaseDatabaseModelDao<FOSNotification> {
    /**
     * Removes every notification row in a single statement.
     */
    void deleteAll();

    /** Returns all notifications, newest first. */
    List<FOSNotification> getAll();
}
