/*
 * Renders one attachment page from the serialized attachment in its arguments. newInstance stores
 * the attachment under KEY_ATTACHMENT, and onCreateView reads it back. Video attachments get a
 * large placeholder; other types load through Glide, with a progress drawable while loading and a
 * close icon on failure. The attachment's note fills the text view. Missing arguments or a missing
 * attachment leave the views as inflated.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseFragment;

public class FOSPreviewImageAttachmentFragment extends FOSBaseFragment {

    public static final String FRAGMENT_TAG = FOSPreviewImageAttachmentFragment.class.getSimpleName();

    public static final String KEY_ATTACHMENT = "attachment";

    @BindView(R.id.image_view)
    public ImageView imageView;

    @BindView(R.id.text_view)
    public TextView textView;

    @BindView(R.id.pb_loading)
    public ProgressBar progressBar;

    /**
     * The attachment travels by serialization in the arguments Bundle, which the fragment keeps
     * when it is recreated.
     */
    public static BFBaseFragment newInstance(FOSAttachmentJobEvent attachment) {
        BFBaseFragment fragment = new FOSPreviewImageAttachmentFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ATTACHMENT, attachment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        FOSAttachmentJobEvent attachment = (FOSAttachmentJobEvent) bundle.getSerializable(KEY_ATTACHMENT);
        if (attachment == null) {
            return;
        }

        // The pager adapter routes videos to the video fragment. If one arrives here, it gets a
        // centered placeholder instead of a player.
        if (attachment.isVideo()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_video_placeholder_large);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Unlike the grid cell, this page skips the thumbnail and loads the local file when
            // present, otherwise the full URL.
            String url = attachment.hasLocalPath() ? attachment.getLocalPath() : attachment.getUrl();

            // centerInside together with FIT_CENTER keeps the whole image visible without
            // cropping. progress_dark shows until the load finishes.
            Glide.with(getContext()).load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().centerInside()
                            .placeholder(R.drawable.progress_dark)
                            .error(R.drawable.ic_toolbar_close))
                    .into(imageView);
        }

        // The note is set for every attachment type, after either branch.
        textView.setText(attachment.getNote());
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.item_preview_attachment_image;
    }


}
