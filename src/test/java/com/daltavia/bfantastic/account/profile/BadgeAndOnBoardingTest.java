/*
 * Robolectric tests for the virtual badge, the star rating view and the on-boarding pager, each
 * run with the server started and the worker logged in. The badge test opens the check-in screen
 * for a job and presses the badge button and then the close button. The pager test hands in two
 * pages and follows the button's label and the screen's result.
 */
package com.daltavia.bfantastic.account.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingActivity;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingItem;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.views.rating.RatingView;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * The virtual badge, opened from a job's check-in screen as the worker opens it, and the
 * on-boarding pages.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeAndOnBoardingTest {

    @Before
    public void setUp() throws Exception {
        // The returned server handle is not kept, because these tests never read the store.
        JobTestSupport.startServer();
        AccountTestAccess.logIn();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void theBadgeShowsTheWorkersCardAndClosesAgain() {
        // The check-in screen is built straight from an intent carrying job id 7001, since the
        // badge button is on that screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCheckInCheckOutActivity.class)
                .putExtra(JobCheckInCheckOutActivity.EXTRA_JOB_ID, 7001);
        JobCheckInCheckOutActivity activity = Robolectric.buildActivity(JobCheckInCheckOutActivity.class, intent).setup().get();

        activity.findViewById(R.id.badgeImageButton).performClick();
        ShadowLooper.idleMainLooper();

        // Waits for the worker's name, then checks the card's title and a skill on the same screen
        // text.
        AccountTestAccess.waitForText(activity, "Alex Worker");
        String shown = AccountTestAccess.shown(activity);
        assertTrue(shown, shown.contains("Cleaning professional"));
        assertTrue(shown, shown.contains("Ovens"));

        activity.findViewById(R.id.closeImageButton).performClick();
        // The badge counts as closed once its front view is no longer in the activity's hierarchy.
        ScreensTestSupport.waitFor("badge closed", () -> activity.findViewById(R.id.badgeFrontView) == null);
    }

    @Test
    public void aRatingJustAboveAWholeNumberShowsItsFiveStars() {
        RatingView stars = new RatingView(RuntimeEnvironment.getApplication());

        // 4.01 is just above a whole number, and the view still holds five star children.
        stars.setRating(4.01);

        assertEquals(5, stars.getChildCount());
    }

    @Test
    public void onBoardingPagesEndWithStart() {
        ArrayList<FOSOnBoardingItem> items = new ArrayList<>();
        // Two titles give a pager with two pages, at indexes 0 and 1.
        for (int title : new int[]{R.string.flyers_request_code, R.string.flyers_voucher_codes}) {
            FOSOnBoardingItem item = new FOSOnBoardingItem();
            item.setTitleTextResId(title);
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FOSOnBoardingActivity.class)
                .putExtra(FOSOnBoardingActivity.KEY_ITEMS, items);
        FOSOnBoardingActivity activity = Robolectric.buildActivity(FOSOnBoardingActivity.class, intent).setup().get();
        Button next = activity.findViewById(R.id.buttonStart);
        // On the first page the single button reads the "next" label.
        assertEquals(activity.getString(R.string.on_boarding_next), next.getText().toString());
        AccountTestAccess.waitForText(activity, activity.getString(R.string.flyers_request_code));

        next.performClick();
        ShadowLooper.idleMainLooper();
        // One click moves the pager from index 0 to 1, the last page, and the same button changes
        // to the "start" label.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(activity.getString(R.string.on_boarding_start), next.getText().toString());

        // Start on the last page finishes the screen; the result code stays RESULT_CANCELED, the
        // value left when no other result is set.
        next.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
