package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent.AttachmentMediaType;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.list.FOSPreviewJobAttachmentsActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single.FOSPreviewAttachmentsActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single.FOSPreviewVideoAttachmentFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * A job's photos and videos: the grid shows only the chosen media types, and a tapped item opens
 * the full-screen pager on that same attachment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobAttachmentsTest {

    @Before
    public void setUp() throws Exception {
        FOSServer server = JobTestSupport.startServer();
        JsonArray attachments = JsonParser.parseString("["
                + "{\"id\":1,\"type\":1,\"mime_type\":\"application/pdf\",\"url\":\"http://127.0.0.1:1/files/a/plan.pdf\"},"
                + "{\"id\":2,\"type\":1,\"mime_type\":\"image/jpeg\",\"url\":\"http://127.0.0.1:1/files/b/kitchen.jpg\",\"note\":\"Kitchen\"},"
                + "{\"id\":3,\"type\":1,\"mime_type\":\"video/mp4\",\"url\":\"http://127.0.0.1:1/files/c/tour.mp4\"}]").getAsJsonArray();
        Store.findById(server.store().array("jobs"), 7002).add("attachments", attachments);
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    @Test
    public void tappedPhotoOpensThePagerOnThatPhotoAndVideosGetTheVideoPage() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor("attachments saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7002).getAttachments().size() == 3);

        Intent intent = new Intent(app, FOSPreviewJobAttachmentsActivity.class)
                .putExtra(FOSPreviewJobAttachmentsActivity.EXTRA_JOB_ID, 7002)
                .putExtra(FOSPreviewJobAttachmentsActivity.EXTRA_MEDIA_TYPES, new java.util.ArrayList<>(Arrays.asList(AttachmentMediaType.Image, AttachmentMediaType.Video)))
                .putExtra(FOSPreviewJobAttachmentsActivity.EXTRA_TITLE_STRING, "Photos")
                .putExtra(FOSPreviewJobAttachmentsActivity.EXTRA_EMPTY_STRING, "None");
        FOSPreviewJobAttachmentsActivity grid = JobTestSupport.open(FOSPreviewJobAttachmentsActivity.class, intent);
        RecyclerView list = grid.findViewById(R.id.rv_gallery);
        assertEquals(2, list.getAdapter().getItemCount());

        // the first photo of the grid is the job's second attachment (the PDF is left out)
        grid.onRecyclerItemClick(null, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FOSPreviewAttachmentsActivity.class.getName(), opened.getComponent().getClassName());
        FOSPreviewAttachmentsActivity pager = JobTestSupport.open(FOSPreviewAttachmentsActivity.class, opened);
        ViewPager viewPager = pager.findViewById(R.id.vp_attachments);
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(2) instanceof FOSPreviewVideoAttachmentFragment);

        // swiped on to the video: its page plays it from the job's URL
        viewPager.setCurrentItem(2, false);
        JobTestSupport.layOut(pager.getWindow().getDecorView());
        VideoView[] video = new VideoView[1];
        waitFor("video page", () -> {
            for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
                if (page instanceof FOSPreviewVideoAttachmentFragment && page.getView() != null) video[0] = page.getView().findViewById(R.id.video_view);
            }
            return video[0] != null;
        });
        assertEquals("http://127.0.0.1:1/files/c/tour.mp4", shadowOf(video[0]).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video[0]).getCurrentVideoState());
    }
}
