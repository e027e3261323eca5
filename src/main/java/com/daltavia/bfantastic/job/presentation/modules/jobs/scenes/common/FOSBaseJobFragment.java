/*
 * Base fragment for job screens. onCreate reads an integer job id from the fragment arguments.
 * getJob looks that id up in the cache manager's data manager on every call, so it returns
 * whatever the cache holds at that moment. hasJob only checks that lookup for null.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.common;

import android.os.Bundle;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;

public abstract class FOSBaseJobFragment extends BFBaseFragment {

    public static final String EXTRA_JOB_ID = "jobId";

    private int mJobId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // With no arguments or no such key, the id stays 0.
        mJobId = bundle.getInt(EXTRA_JOB_ID, 0);
    }

    public FOSJob getJob() {
        return FOSCacheManager.getInstance().getDataManager().getJobById(mJobId);
    }

    public boolean hasJob() {
        final FOSJob job = getJob();
        return (job != null);
    }
}
