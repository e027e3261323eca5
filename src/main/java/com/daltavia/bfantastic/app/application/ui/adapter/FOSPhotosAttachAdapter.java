package com.daltavia.bfantastic.app.application.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Item 0 is a placeholder "add photo" button with id -1. Every item, the button included, is cast
 * to FOSLocalAttachmentJobEvent.
 */
public class FOSPhotosAttachAdapter extends FOSBaseRecyclerAdapter {
    // This ID is used as flag for add photos button.
    public final static int ID_ADD_PHOTO_BUTTON = -1;

    private int mCurrentSendingImagePosition = -1;
    private FOSPhotosAttachAdapter.OnPhotoItemClickListener mOnPhotoItemClickListener;

    public FOSPhotosAttachAdapter(Context context) {
        super(context);

        Context appContext = FOSCacheManager.getInstance().getContext();
        // android.resource://<package name>/<resource id>
        String localPath = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.drawable.ic_add_photo).toString();
        FOSLocalAttachmentJobEvent localAttachmentJobEvent = new FOSLocalAttachmentJobEvent();
        localAttachmentJobEvent.setLocalPath(localPath);
        localAttachmentJobEvent.setId(ID_ADD_PHOTO_BUTTON);
        // addFirst keeps the button ahead of all photos.
        addFirst(localAttachmentJobEvent);
    }

    /**
     * An unknown localId leaves the position at -1, which clears the sending state for every row.
     */
    public void setInProgress(long localId) {
        mCurrentSendingImagePosition = -1;
        for (int i = 0; i < getItemCount(); i++) {
            FOSLocalAttachmentJobEvent localJobEvent = (FOSLocalAttachmentJobEvent) getItem(i);
            if (localJobEvent.hasLocalId() && localJobEvent.getLocalId() == localId) {
                mCurrentSendingImagePosition = i;
                break;
            }
        }
        // Every row's look depends on mCurrentSendingImagePosition, so all rows are rebound.
        notifyDataSetChanged();
    }

    public List<FOSLocalAttachmentJobEvent> getAttachmentsForUpload() {
        List<FOSLocalAttachmentJobEvent> attachments = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            FOSLocalAttachmentJobEvent attachment = (FOSLocalAttachmentJobEvent) getItem(i);
            // The placeholder button is never uploaded.
            if (attachment.hasId() && attachment.getId() == ID_ADD_PHOTO_BUTTON) {
                continue;
            }
            attachments.add(attachment);
        }
        return attachments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FOSPhotosAttachAdapterViewHolder vh = new FOSPhotosAttachAdapterViewHolder(this, getView(R.layout.adapter_photos_attach, parent));
        // The listener is copied into the holder when it is created. A later
        // setOnPhotoItemClickListener call does not reach holders that already exist.
        vh.setOnPhotoItemClickListener(mOnPhotoItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FOSPhotosAttachAdapterViewHolder) {
            setPhotosAttachAdapterViewHolder((FOSPhotosAttachAdapterViewHolder) holder, position);
        }
    }

    private void setPhotosAttachAdapterViewHolder(FOSPhotosAttachAdapterViewHolder viewHolder, int position) {
        viewHolder.setupAttachment((FOSLocalAttachmentJobEvent) getItem(position));
    }

    public class FOSPhotosAttachAdapterViewHolder extends FOSBaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        public ImageView imageView;
        @BindView(R.id.btn_delete)
        public ImageView mDeleteButton;
        @BindView(R.id.pb_loading)
        public ProgressBar mProgressBar;
        @BindView(R.id.iv_status)
        public ImageView mStatusImageView;
        @BindView(R.id.iv_overlay)
        public ImageView mOverlyImageView;
        private OnPhotoItemClickListener mOnPhotoItemClickListener;

        public FOSPhotosAttachAdapterViewHolder(FOSBaseRecyclerAdapter adapter, View view) {
            super(adapter, view);
        }

        @OnClick(R.id.iv_image)
        public void onImageClicked() {
            FOSAttachmentJobEvent attachment = (FOSAttachmentJobEvent) FOSPhotosAttachAdapter.this.getItem(getAdapterPosition());
            // Taps on real photos are ignored. Only the placeholder opens the photo browser.
            if (!attachment.hasId() || attachment.getId() != ID_ADD_PHOTO_BUTTON) {
                return;
            }

            if (mOnPhotoItemClickListener != null) {
                mOnPhotoItemClickListener.onBrowsePhotosClicked();
            }
        }

        @OnClick(R.id.btn_delete)
        public void onDeleteClicked() {
            if (mOnPhotoItemClickListener != null) {
                // The position counts the placeholder, so the first real photo is at 1.
                mOnPhotoItemClickListener.onPhotoDeleteClicked(getAdapterPosition());
            }
        }

        public void setOnPhotoItemClickListener(OnPhotoItemClickListener clickListener) {
            mOnPhotoItemClickListener = clickListener;
        }

        public void setupAttachment(FOSAttachmentJobEvent attachmentJobEvent) {
            // The button shows only its image, with no overlay, status, spinner or delete.
            if (attachmentJobEvent.hasId() && attachmentJobEvent.getId() == ID_ADD_PHOTO_BUTTON) {
                mOverlyImageView.setVisibility(View.GONE);
                mStatusImageView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mDeleteButton.setVisibility(View.GONE);
            } else {
                mOverlyImageView.setVisibility(View.VISIBLE);
                mStatusImageView.setVisibility(View.VISIBLE);
                mStatusImageView.setBackgroundResource(0);

                // Only the row being sent gets the sending look.
                if (mCurrentSendingImagePosition != getAdapterPosition()) {
                    mProgressBar.setVisibility(View.GONE);
                    // Sent photos show a check and cannot be deleted. Unsent ones get the darker
                    // overlay and a delete button.
                    if (attachmentJobEvent.isSend()) {
                        mOverlyImageView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorNoNameWhiteOpacity50));
                        mStatusImageView.setBackgroundResource(R.drawable.check);
                        mDeleteButton.setVisibility(View.GONE);
                    } else {
                        mOverlyImageView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorNoNameBlackOpacity90));
                        mDeleteButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    mOverlyImageView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorNoNameBlackOpacity90));
                    mProgressBar.setVisibility(View.VISIBLE);
                    mDeleteButton.setVisibility(View.GONE);
                }
            }

            Glide.with(getContext())
                    .load(attachmentJobEvent.getLocalPath())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
    }

    public interface OnPhotoItemClickListener {
        void onPhotoDeleteClicked(int position);

        void onBrowsePhotosClicked();
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
        mOnPhotoItemClickListener = listener;
    }
}
