/*
 * Wraps a FOSPreviewImagesView in a BFBaseDialog for reviewing images before sending. The
 * constructor inflates the view, turns each AttachmentFile into a FOSLocalAttachmentJobEvent and
 * fills in the comment. The overrides hand the base class its title, the view, the Send and
 * Discard labels and the click listener. The other public methods pass straight through to the
 * view, so callers read the chosen attachments and the Wi-Fi switch through this dialog.
 */
package com.daltavia.bfantastic.app.application.ui.dialog.images.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.ui.adapter.FOSPhotosAttachAdapter;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile;

import java.util.List;

public class FOSPreviewImagesDialog extends BFBaseDialog {

    private final FOSPreviewImagesView mPreviewImagesView;
    /**
     * Null until setDialogClickListener is called; getClickListener returns whatever is stored
     * when the base class asks for it.
     */
    private DialogInterface.OnClickListener mDialogClickListener;

    public FOSPreviewImagesDialog(Context context, List<AttachmentFile> attachmentFiles, String comment) {
        super(context);
        // The cast requires view_preview_images to have FOSPreviewImagesView as its root.
        // Inflation also runs the view's onFinishInflate, which builds the adapter that the calls
        // below rely on.
        mPreviewImagesView = (FOSPreviewImagesView) LayoutInflater.from(context).inflate(R.layout.view_preview_images, null);
        addAttachmentFiles(attachmentFiles);
        setCommentText(comment);
    }

    public void setDialogClickListener(final DialogInterface.OnClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    public void setOnPhotoItemClickListener(FOSPhotosAttachAdapter.OnPhotoItemClickListener listener) {
        mPreviewImagesView.setOnPhotoItemClickListener(listener);
    }

    public void setOnCommentTextChangedListener(FOSPreviewImagesView.OnCommentTextChangedListener listener) {
        mPreviewImagesView.setOnCommentTextChangedListener(listener);
    }

    public void addAttachmentFiles(List<AttachmentFile> attachmentFiles) {

        // Each file becomes a new local event marked as not sent, carrying only its path and
        // source, and is appended to the adapter with an animation. An empty list adds nothing.
        for (AttachmentFile attachmentFile : attachmentFiles) {
            FOSLocalAttachmentJobEvent attachmentJobEvent = new FOSLocalAttachmentJobEvent();
            attachmentJobEvent.setSend(false);
            attachmentJobEvent.setLocalPath(attachmentFile.getFilePath());
            attachmentJobEvent.setSource(attachmentFile.getSource());
            mPreviewImagesView.addAttachmentJobEvent(attachmentJobEvent);
        }
    }

    public void setCommentText(String comment) {
        mPreviewImagesView.setComment(comment);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.textAttachImages);
    }

    @Override
    protected View getCustomContent() {
        return mPreviewImagesView;
    }

    @Override
    protected String getPositiveButtonTitle() {
        return getContext().getString(R.string.textAlertDialogSend);
    }

    @Override
    protected String getNegativeButtonTitle() {
        return getContext().getString(R.string.textAlertDialogDiscard);
    }

    @Override
    protected DialogInterface.OnClickListener getClickListener() {
        return mDialogClickListener;
    }

    public List<FOSLocalAttachmentJobEvent> getAttachmentsForUpload() {
        return mPreviewImagesView.getAttachmentsForUpload();
    }

    public void removeItemAtPosition(final int position) {
        mPreviewImagesView.removeItemAtPosition(position);
    }

    public boolean isSendOverWiFiChecked() {
        return mPreviewImagesView.isSendOverWiFiChecked();
    }
}
