/*
 * Shows one job attachment as a grid cell. The adapter binds an attachment through setData, which
 * shows a video or PDF placeholder or starts a Glide image load. A tap on the image is passed back
 * through the base holder's item-click path. The checkbox is hidden when the holder is built, and
 * the play icon is hidden on each bind. The progress bar is shown only while an image load is
 * pending and hidden again when Glide reports success or failure.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.presentation.views.FOSProgressBar;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSImageSelectorViewHolder extends FOSBaseRecyclerViewHolder<FOSPreviewJobAttachmentsAdapter> implements View.OnClickListener {

    /**
     * Assigned from R.id.iv_image by the matching binding class before the constructor body runs,
     * which is why the constructor can use it at once.
     */
    @BindView(R.id.iv_image)
    public ImageView imageView;

    @BindView(R.id.chb_selected)
    public CheckBox checkBox;

    @BindView(R.id.iv_play)
    public ImageView playImageView;

    @BindView(R.id.pb_loading)
    public FOSProgressBar progressBar;


    public FOSImageSelectorViewHolder(FOSPreviewJobAttachmentsAdapter adapter, View itemView) {
        super(adapter, itemView);

        // Only the image view gets the listener, so a tap reaches onRecyclerItemClicked through
        // onClick below and taps elsewhere in the cell do not.
        imageView.setOnClickListener(this);
        // The checkbox stays hidden for every row of this screen, since no later code here makes
        // it visible.
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        onRecyclerItemClicked();
    }

    void setData(FOSAttachmentJobEvent attachment) {

        // One flag drives both the opacity and the source choice. Attachments with a local path
        // are drawn at 0.5 alpha, and all others at 1.0.
        boolean hasAnyPath = attachment.hasLocalPath();
        imageView.setAlpha(hasAnyPath ? 0.5f : 1.0f);

        // Source priority is the local path, then the thumbnail URL if present, then the full URL.
        // Only the image branch below uses the result, because video and PDF show fixed
        // placeholders.
        String url = hasAnyPath ? attachment.getLocalPath() : (attachment.hasThumbnailURL() ? attachment.getThumbnailURL() : attachment.getUrl());

        // Video is tested before PDF, so an attachment that reports both shows the video
        // placeholder.
        if (attachment.isVideo()) {
            setupWithVideoUrl();
        } else if (attachment.isPdf()) {
            setupWithPdfUrl();
        } else {
            setupWithImageUrl(url);
        }
    }


    /**
     * No load starts for video, so the progress bar is hidden here along with the play icon. Black
     * background and CENTER_INSIDE frame the placeholder icon.
     */
    private void setupWithVideoUrl() {
        playImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_video_placeholder);
    }

    /**
     * The progress bar is left to loadDisplayImageWithGlide, which shows it before the request.
     * CENTER_CROP fills the cell with the picture, unlike the CENTER_INSIDE placeholders.
     */
    private void setupWithImageUrl(String url) {
        playImageView.setVisibility(View.GONE);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadDisplayImageWithGlide(url, R.drawable.ic_toolbar_close);
    }

    private void setupWithPdfUrl() {
        playImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_pdf_placeholder);
    }


    /**
     * Shows the progress bar, then starts an asynchronous Glide load into imageView with a
     * cross-fade and errorResId as the failure image. Both callbacks hide the bar and return
     * false, so Glide still sets the loaded or error drawable itself. On failure the background
     * turns black behind the error image.
     */
    private void loadDisplayImageWithGlide(String url, int errorResId) {

        progressBar.setVisibility(View.VISIBLE);

        Glide.with(getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().error(errorResId))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setBackgroundColor(Color.BLACK);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

}
