/*
 * Shows a horizontal strip of attachment thumbnails with a progress bar and a percentage label for
 * an upload in progress. onFinishInflate finds the child views and wires up the
 * FOSAttachmentAdapter, so every other method needs the view to come from a layout holding
 * rv_images, pb_loading and tv_progress. Data comes in through updateAdapterData. After that,
 * begin and end calls for each item update the adapter and keep the active item scrolled into
 * view.
 */
package com.daltavia.bfantastic.app.application.ui.dialog.images.uploading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSAttachmentAdapter;

import java.util.List;
import java.util.Locale;

public class FOSUploadingImagesView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mProgressTextView;

    private FOSAttachmentAdapter mAdapter;

    public FOSUploadingImagesView(Context context) {
        super(context);
    }

    public FOSUploadingImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FOSUploadingImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields are set only here; a view built in code without inflation leaves them null.
        mRecyclerView = findViewById(R.id.rv_images);

        mProgressBar = findViewById(R.id.pb_loading);
        mProgressTextView = findViewById(R.id.tv_progress);

        setupAdapter();
        // Starts the label at "Uploaded: 0%" before any data arrives.
        updateProgress(0);

    }

    private void setupAdapter() {
        mAdapter = new FOSAttachmentAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateAdapterData(List<FOSLocalAttachmentJobEvent> data){
        mAdapter.clearAndAddAll(data);
        // Mark the first attachment that still has a local file as uploading
        for (int i = 0; i < data.size(); i++) {
            // The cast lets hasLocalPath be called. If no item has a local path, no item is
            // marked, and an empty list skips the loop.
            if (((FOSAttachmentJobEvent) data.get(i)).hasLocalPath()) {
                onAttachmentBeginUploading(i);
                break;
            }
        }
    }

    public void onAttachmentBeginUploading(int index){
        mAdapter.onAttachmentBeginUploading(index);
        mRecyclerView.scrollToPosition(index);
    }

    public void onAttachmentEndUploading(int index, boolean legalAsk){
        mAdapter.onAttachmentEndUploading(index, legalAsk);
    }

    public void updateProgress(int value){
        mProgressBar.setProgress(value);
        // Locale.US keeps the digits ASCII, and %% prints a literal percent sign, so 42 shows as
        // "Uploaded: 42%".
        mProgressTextView.setText(String.format(Locale.US, "Uploaded: %d%%", value));
    }

    public int getProgress(){
        return mProgressBar.getProgress();
    }

}
