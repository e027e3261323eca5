package com.daltavia.bfantastic.app.application.db.models.job.comments;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobCommentTagDao extends FOSBaseDatabaseModelDao<FOSJobCommentTag> {

    /**
     * Selects the tags of the comment with this local id (comment_id); an empty list when none match.
     */
    @Query("SELECT * FROM " + FOSJobCommentTag.TABLE_NAME + " WHERE comment_id = (:event_id)")
    List<FOSJobCommentTag> getAllByCommentId(long event_id);

}
