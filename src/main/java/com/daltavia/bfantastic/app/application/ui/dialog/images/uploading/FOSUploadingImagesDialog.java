/*
 * Shows upload progress for a list of local attachments in a dialog whose content is an inflated
 * FOSUploadingImagesView. The overrides give BFBaseDialog its title, custom view, positive button
 * title and listeners. The public upload methods pass straight through to that view. Callers set
 * the listeners, show the dialog, load data with updateAdapterData, then report each attachment's
 * start and end and the overall percentage.
 */
package com.daltavia.bfantastic.app.application.ui.dialog.images.uploading;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import java.util.List;

public class FOSUploadingImagesDialog extends BFBaseDialog {

    /**
     * Inflated once in the constructor with no parent; the cast needs the layout's root to be an
     * FOSUploadingImagesView, or it throws ClassCastException.
     */
    private final FOSUploadingImagesView mUploadingImagesView;

    /**
     * Both listeners stay null until their setters run and are handed to the base dialog as they
     * are.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    private DialogInterface.OnClickListener mOnClickListener;

    private final boolean mHideButtonEnabled;

    public FOSUploadingImagesDialog(Context context, boolean hideButtonEnabled) {
        super(context);
        mUploadingImagesView = (FOSUploadingImagesView) LayoutInflater.from(context).inflate(R.layout.view_uploading_images, null);
        mHideButtonEnabled = hideButtonEnabled;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the enabled state is applied to the dialog as shown; when
        // hideButtonEnabled is false the Hide button stays disabled.
        setPositiveButtonEnabled(mHideButtonEnabled);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.textAlertDialogUploading);
    }

    @Override
    protected View getCustomContent() {
        return mUploadingImagesView;
    }

    @Override
    protected String getPositiveButtonTitle() {
        return getContext().getString(R.string.textAlertDialogHide);
    }

    @Override
    protected DialogInterface.OnDismissListener getDismissListener() {
        return mOnDismissListener;
    }

    @Override
    protected DialogInterface.OnClickListener getClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void onAttachmentBeginUploading(int index){
        mUploadingImagesView.onAttachmentBeginUploading(index);
    }

    public void onAttachmentEndUploading(int index, boolean legalAsk){
        mUploadingImagesView.onAttachmentEndUploading(index, legalAsk);
    }

    public void updateAdapterData(List<FOSLocalAttachmentJobEvent> data){
        mUploadingImagesView.updateAdapterData(data);
    }

    public void updateProgress(int value){
        mUploadingImagesView.updateProgress(value);
    }
}
