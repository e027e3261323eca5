/*
 * Deletes the ITT reminder alarm for one job through the data manager. Like the create operation,
 * it is named with the job id; unlike it, run has no shouldExecute gate and reports no completion
 * status.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.itt;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;

public class FOSRemoveITTReminderOperation extends FOSBaseOperation {

    private FOSJob mJob;

    public FOSRemoveITTReminderOperation(FOSJob job) {
        // For example, a job with id 42 gives the name "FOSRemoveITTReminderOperation-42".
        super(FOSRemoveITTReminderOperation.class.getSimpleName() + "-" + job.getId());
        mJob = job;
    }

    public void run() {
        FOSCacheManager.getInstance().getDataManager().deleteAlarmForITTReminder(mJob.getId());
    }

    public enum FOSRemoveITTReminderCompletedListener {
        ErrorNotNeeded,
        Success
    }

}
