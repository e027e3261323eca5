/*
 * Shows a horizontal image strip with a comment box and a Wi-Fi switch, built from an inflated
 * layout. onFinishInflate finds the child views, attaches the comment watcher, sets the switch's
 * visibility and creates the adapter. Every other method works on those fields, so the view must
 * be inflated from XML; the constructors alone leave them null. Changes to the comment are pushed
 * to the registered listener, while attachments and the switch state are read on demand.
 */
package com.daltavia.bfantastic.app.application.ui.dialog.images.preview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.ui.adapter.FOSPhotosAttachAdapter;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;

import java.util.List;

public class FOSPreviewImagesView extends LinearLayout {

    private FOSPhotosAttachAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private EditText mCommentEditText;
    private SwitchCompat mSwitchCompat;

    private OnCommentTextChangedListener mOnCommentTextChangedListener;

    public FOSPreviewImagesView(Context context) {
        super(context);
    }

    public FOSPreviewImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FOSPreviewImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_images);
        mCommentEditText = (EditText) findViewById(R.id.et_comment);
        mSwitchCompat = (SwitchCompat) findViewById(R.id.sc_wi_fi);
        mCommentEditText.addTextChangedListener(mCommentTextWatcher);
        // Visibility is decided once, at inflate time: the switch is hidden when Wi-Fi is already
        // available and is not updated if connectivity changes later.
        mSwitchCompat.setVisibility(InternetConnectivity.hasWiFi() ? GONE : VISIBLE);
        setupAdapter();
    }

    private void setupAdapter() {
        mAdapter = new FOSPhotosAttachAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setComment(String comment) {
        // setText fires the watcher, so a listener that is already registered also hears comments
        // set from code.
        mCommentEditText.setText(comment);
    }

    /**
     * Created as a field initializer, so it exists before onFinishInflate attaches it. Only
     * onTextChanged reports, once per change, passing the whole current text.
     */
    private TextWatcher mCommentTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mOnCommentTextChangedListener != null) {
                mOnCommentTextChangedListener.onCommentTextChanged(s.toString());
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public void setOnPhotoItemClickListener(FOSPhotosAttachAdapter.OnPhotoItemClickListener listener) {
        mAdapter.setOnPhotoItemClickListener(listener);
    }

    public void setOnCommentTextChangedListener(OnCommentTextChangedListener listener) {
        mOnCommentTextChangedListener = listener;
    }

    public void addAttachmentJobEvent(FOSLocalAttachmentJobEvent attachmentJobEvent) {
        mAdapter.addAnimated(attachmentJobEvent);
    }

    public interface OnCommentTextChangedListener {
        void onCommentTextChanged(String text);
    }

    public void removeItemAtPosition(final int position) {
        mAdapter.removeAnimated(position);
    }

    public List<FOSLocalAttachmentJobEvent> getAttachmentsForUpload() {
        return mAdapter.getAttachmentsForUpload();
    }

    public boolean isSendOverWiFiChecked() {
        // Reads the switch even when it is hidden; in that case the user cannot change it, so the
        // value is whatever state the layout gave it.
        return mSwitchCompat.isChecked();
    }
}
