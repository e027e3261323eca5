/*
 * Robolectric test of the animated schedule-change screen. The screen is opened through its
 * companion's starting intent with a fixed title, text, the Added type and an optional
 * call-to-action label. The open helper idles the main looper so that posted work runs before any
 * assertion. The single test opens the screen twice. With a label, clicking the CTA finishes with
 * RESULT_FIRST_USER; with null, the CTA button is GONE and OK finishes with RESULT_OK.
 */
package com.daltavia.bfantastic.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges.FOSInfoAnimatedActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges.FOSJobChangesAnimatedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The schedule-change screen a push opens: the animation of the change, OK, and the call to
 * action that the caller tells apart from OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleChangesTest {

    private static Activity open(String cta) {
        Intent intent = FOSInfoAnimatedActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication(),
                "Your schedule changed", "A job was added", FOSJobChangesAnimatedView.Type.Added, cta);
        Activity activity = JobTestSupport.open(FOSInfoAnimatedActivity.class, intent);
        // Runs the work posted to the main thread, so the content frame already holds its child
        // when the test looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void okAndCallToActionFinishWithTheirOwnResults() {
        Activity activity = open("See my jobs");
        // Exactly one child must be in the content frame after idling.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.contentView)).getChildCount());
        activity.findViewById(R.id.ctaButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());

        Activity withoutCta = open(null);
        assertEquals(android.view.View.GONE, withoutCta.findViewById(R.id.ctaButton).getVisibility());
        withoutCta.findViewById(R.id.okButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(withoutCta).getResultCode());
    }
}
