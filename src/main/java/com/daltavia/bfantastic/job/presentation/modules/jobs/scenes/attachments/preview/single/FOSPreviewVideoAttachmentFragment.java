/*
 * Plays one video attachment on its pager page. newInstance serializes the attachment into the
 * arguments, and onCreateView reads it back. The VideoView is pointed at the local path when one
 * exists, or at the remote URL otherwise. Playback starts immediately, and the attachment's note
 * is shown below. Missing arguments or a missing attachment leave the views untouched.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseFragment;

public class FOSPreviewVideoAttachmentFragment extends FOSBaseFragment {

    public static final String KEY_ATTACHMENT = "attachment";

    public static final String FRAGMENT_TAG = FOSPreviewVideoAttachmentFragment.class.getSimpleName();

    @BindView(R.id.video_view)
    public VideoView videoView;

    @BindView(R.id.text_view)
    public TextView textView;

    @BindView(R.id.pb_loading)
    public ProgressBar progressBar;

    public static BFBaseFragment newInstance(FOSAttachmentJobEvent attachment) {
        BFBaseFragment fragment = new FOSPreviewVideoAttachmentFragment();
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

        // Same source choice as the image page: the local file first, then the full URL.
        String url = attachment.hasLocalPath() ? attachment.getLocalPath() : attachment.getUrl();
        videoView.setVideoURI(Uri.parse(url));
        // start() is called right after setting the URI, and VideoView begins playback once the
        // source is prepared.
        videoView.start();
        textView.setText(attachment.getNote());
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.item_preview_attachment_video;
    }


}
