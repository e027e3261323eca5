/*
 * Callback that receives a job event after it has been created.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events;

public interface FOSOnJobEventCreatedListener {
    void onEventCreated(FOSJobEvent event);
}
