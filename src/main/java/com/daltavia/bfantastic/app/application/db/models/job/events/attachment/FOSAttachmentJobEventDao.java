/*
 * Room queries over the JobEventAttachments table, added on top of the base insert, update and
 * delete operations.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.attachment;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSAttachmentJobEventDao extends FOSBaseDatabaseModelDao<FOSLocalAttachmentJobEvent> {

    @Query("SELECT * FROM JobEventAttachments WHERE local_id = :localId")
    FOSLocalAttachmentJobEvent getByLocalId(long localId);

    /**
     * Rows not yet sent that have a non-empty app token and no choice item, lowest local id first.
     */
    @Query("SELECT * FROM JobEventAttachments " +
            "WHERE is_send = 0 " +
            "AND app_token NOT NULL " +
            "AND app_token != '' " +
            "AND choice_item_id IS NULL " +
            "ORDER BY local_id")
    List<FOSLocalAttachmentJobEvent> getUnsentAttachments();

    @Query("SELECT * FROM JobEventAttachments " +
            "WHERE job_id = :jobId AND is_send = 1 " +
            "AND app_token NOT NULL " +
            "AND app_token != '' " +
            "AND choice_item_id IS NULL " +
            "ORDER BY local_id")
    List<FOSLocalAttachmentJobEvent> getByJobId(long jobId);

    /**
     * Unlike getByJobId, this query does not require an app token.
     */
    @Query("SELECT * FROM JobEventAttachments WHERE choice_item_id = :choiceItemId AND is_send = 1 ORDER BY local_id")
    List<FOSLocalAttachmentJobEvent> getByChoiceItemId(long choiceItemId);

    /**
     * Writes state into the doNotSendToServer column and returns how many rows changed, which is 0
     * when no row has that local id.
     */
    @Query("UPDATE JobEventAttachments SET doNotSendToServer = :state WHERE local_id = :localId")
    int updateAttachmentHideButtonState(int state, long localId);

}
