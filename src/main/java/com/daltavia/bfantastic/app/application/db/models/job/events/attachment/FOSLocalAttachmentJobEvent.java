/*
 * Room entity storing attachment events in the JobEventAttachments table, keyed by local_id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.attachment;

import androidx.room.Entity;

@Entity(
        tableName = FOSLocalAttachmentJobEvent.TABLE_NAME,
        primaryKeys = {"local_id"}
)
public class FOSLocalAttachmentJobEvent extends FOSAttachmentJobEvent {

    public static final String TABLE_NAME = "JobEventAttachments";

    // Adds a non-empty app token to the base readiness check.
    @Override
    public boolean isReadyToSent() {
        return super.isReadyToSent() && hasAppToken();
    }

}
