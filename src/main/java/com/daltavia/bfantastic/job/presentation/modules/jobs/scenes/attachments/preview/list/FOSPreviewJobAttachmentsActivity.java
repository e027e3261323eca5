/*
 * Shows a three-column grid of one job's attachments, limited to the media types passed in the
 * intent. onCreate binds the views, reads the extras and looks the job up through
 * FOSCacheManager's data manager. If no job is found, the screen finishes and setup stops.
 * Otherwise the action bar, grid and adapter are set up, and the filtered list goes to the adapter
 * with an empty-state text shown when nothing matched. Tapping a cell opens a PDF in a web view
 * through a document viewer URL, and any other type in the single-attachment pager.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.list;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.customui.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FOSPreviewJobAttachmentsActivity extends FOSBaseActivity implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Intent keys read in initExtras. EXTRA_MEDIA_TYPES must hold a Serializable List whose
     * elements are compared with each attachment's media type.
     */
    public static final String EXTRA_JOB_ID = "job-id";
    public static final String EXTRA_MEDIA_TYPES = "media-types";
    public static final String EXTRA_TITLE_STRING = "title-string";
    public static final String EXTRA_EMPTY_STRING = "empty-string";

    public RecyclerView mRecyclerView;

    public TextView mEmptyTextView;

    private FOSPreviewJobAttachmentsAdapter mAdapter;

    private FOSJob mJob;
    /**
     * Filtered subset of mJob's attachments, built in initExtras. Grid positions index this list,
     * not the job's full list.
     */
    private List<FOSAttachmentJobEvent> mAttachments;

    private String mTitleString;
    private String mEmptyString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_attachments);
        initUI();
        initExtras();
        // initExtras has already called finish() for an unknown job. Returning here keeps the
        // later steps from using a null mJob.
        if (mJob == null) {
            return;
        }
        setupActionBar();
        setupRecyclerView();
        loadJobAttachments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {

        // The position is the index in the filtered list shown by the adapter; the pager screen
        // pages over all of the job's attachments, so it gets the index there.
        FOSAttachmentJobEvent attachment = (FOSAttachmentJobEvent) mAdapter.getItem(position);

        if (attachment.isPdf()) {
            // Uri.encode percent-encodes the attachment URL so it stays inside the single url
            // query parameter. Locale.US keeps String.format free of locale-specific formatting.
            String pdfUrl = String.format(Locale.US, "http://docs.google.com/gview?embedded=true&url=%s", Uri.encode(attachment.getUrl()));
            FOSCacheManager.getInstance().getScreenManager().showWebViewActivity("PDF", pdfUrl);
        } else {
            // indexOf maps the grid item back to its place in the job's full list using the list's
            // equality. For example, if the filter kept job items 1 and 4, tapping grid position 1
            // passes index 4.
            FOSCacheManager.getInstance().getScreenManager().showPreviewJobAttachmentActivity(mJob.getAttachments().indexOf(attachment), mJob.getId());
        }
    }

    ///******************************************************************************************************************
    /// SETUP
    ///******************************************************************************************************************

    private void initUI() {
        mRecyclerView = findViewById(R.id.rv_gallery);
        mEmptyTextView = findViewById(R.id.tv_empty);
    }

    private void initExtras() {
        // A missing job id defaults to 0, which is then looked up like any other id.
        int jobId = getIntent().getIntExtra(EXTRA_JOB_ID, 0);
        // mediaTypes is read without a null check, and the loop below calls contains on it, so
        // callers must always send this extra.
        List<?> mediaTypes = (List<?>) getIntent().getSerializableExtra(EXTRA_MEDIA_TYPES);
        mTitleString = getIntent().getStringExtra(EXTRA_TITLE_STRING);
        mEmptyString = getIntent().getStringExtra(EXTRA_EMPTY_STRING);
        mJob = FOSCacheManager.getInstance().getDataManager().getJobById(jobId);

        if (mJob == null) {
            finish();
            return;
        }

        // Appends each matching attachment in the job's own order, so the grid keeps the same
        // relative order as the job.
        mAttachments = new ArrayList<>();
        for (FOSAttachmentJobEvent attachment : mJob.getAttachments()) {
            if (mediaTypes.contains(attachment.getAttachmentMediaType())) {
                mAttachments.add(attachment);
            }
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // setTitle receives null when the title extra was not sent.
        actionBar.setTitle(mTitleString);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupRecyclerView() {
        mAdapter = new FOSPreviewJobAttachmentsAdapter(this);
        mAdapter.setOnRecyclerItemClickListener(this);
        // Items are spaced by 20 through SpacesItemDecoration and laid out three per row.
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    ///******************************************************************************************************************
    /// JOB
    ///******************************************************************************************************************

    private void loadJobAttachments() {
        // Replaces the adapter's items with the filtered list. The empty text is shown only when
        // that list has no items.
        mAdapter.clearAndAddAll(mAttachments);
        mEmptyTextView.setText(mEmptyString);
        mEmptyTextView.setVisibility(mAttachments.isEmpty() ? View.VISIBLE : View.GONE);
    }


}
