/*
 * Supplies one fragment per attachment to the ViewPager. Videos get the video player fragment, and
 * every other attachment gets the image fragment. FragmentStatePagerAdapter keeps nearby pages
 * alive and saves the state of the rest. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
 * page in view.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;

import java.util.List;

class FOSPreviewAttachmentsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is kept by reference. getCount reads its size on each call, and getItem indexes it
     * by page position.
     */
    private final List<FOSAttachmentJobEvent> mAttachments;

    public FOSPreviewAttachmentsPagerAdapter(FragmentManager fragmentManager, List<FOSAttachmentJobEvent> mAttachments) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mAttachments = mAttachments;
    }

    @Override
    public Fragment getItem(int position) {
        FOSAttachmentJobEvent attachment = mAttachments.get(position);
        if (attachment.isVideo()) {
            return FOSPreviewVideoAttachmentFragment.newInstance(attachment);
        }
        return FOSPreviewImageAttachmentFragment.newInstance(attachment);
    }

    @Override
    public int getCount() {
        return mAttachments.size();
    }
}
