/*
 * Reuses FOSJob unchanged except for its own table name constant and the fixed path that getPath
 * returns.
 */
package com.daltavia.bfantastic.app.application.db.models.job.history;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;

public class FOSJobHistory extends FOSJob {

    public static final String TABLE_NAME = "JobHistories";

    public FOSJobHistory() {
        super();
    }

    @Override
    public String getPath() {
        return "jobs_history";
    }
}
