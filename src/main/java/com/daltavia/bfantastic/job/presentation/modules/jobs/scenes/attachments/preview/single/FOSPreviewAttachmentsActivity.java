/*
 * Shows all attachments of one job in a swipeable ViewPager, opening at a given index. onCreate
 * binds the pager and reads the job id and start position from the intent. It resolves the job
 * through FOSCacheManager and takes the job's full attachment list, then sets up the action bar
 * and the pager adapter with a zoom page transformer. When the intent, its extras or the job is
 * missing, initExtras calls finish(), but onCreate still runs the remaining setup with an empty
 * list.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FOSPreviewAttachmentsActivity extends FOSBaseActivity {

    public static final String EXTRA_JOB_ID = "jobId";
    public static final String EXTRA_POSITION = "position";

    /**
     * Starts empty, so the pager adapter gets a non-null list even when initExtras returns early.
     */
    private List<FOSAttachmentJobEvent> mAttachments = new ArrayList<>();
    private ViewPager mViewPager;
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_job_attachment);
        initUI();
        initExtras();
        setupActionBar();
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ///******************************************************************************************************************
    /// SETUP
    ///******************************************************************************************************************

    private void initUI() {
        mViewPager = findViewById(R.id.vp_attachments);
    }

    private void initExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }

        // Both values default to 0, so a missing position opens the first page.
        int jobId = getIntent().getIntExtra(EXTRA_JOB_ID, 0);
        FOSJob job = FOSCacheManager.getInstance().getDataManager().getJobById(jobId);
        if (job == null) {
            finish();
            return;
        }
        mPosition = extras.getInt(EXTRA_POSITION, 0);
        // The full, unfiltered list. The index sent by the grid screen is computed against this
        // same list.
        mAttachments = job.getAttachments();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupRecyclerView() {
        FOSPreviewAttachmentsPagerAdapter adapter = new FOSPreviewAttachmentsPagerAdapter(getSupportFragmentManager(), mAttachments);
        // Passing true draws the pages in reverse order while the transformer runs.
        mViewPager.setPageTransformer(true, new FOSZoomPageTransformer());
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, because the page count is needed to place the start page.
        // ViewPager clamps an out-of-range position into the valid page range.
        mViewPager.setCurrentItem(mPosition);
    }
}
