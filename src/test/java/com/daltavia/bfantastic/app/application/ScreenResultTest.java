/*
 * Tests RxActivityResult's hand-off. The caller's request starts a HolderActivity, which in turn
 * starts the target for a result. The test feeds a result to the holder through its shadow and
 * checks that the subscriber receives the code, the data and the caller, and that the holder
 * finishes. A second test queues two requests before any holder exists and checks that they are
 * served in order.
 */
package com.daltavia.bfantastic.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.Result;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.RxActivityResult;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen started for a result through RxActivityResult (registered by FOSApplication): the
 * invisible HolderActivity launches it, hands its result back and closes, and never becomes the
 * screen manager's top activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenResultTest {

    @Test
    public void resultOfTheLaunchedScreenReachesTheCallerThroughTheHolder() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent target = new Intent("com.daltavia.bfantastic.PICK");
        AtomicReference<Result<Activity>> received = new AtomicReference<>();

        // Nothing is received until a holder has started the target and got its result back.
        RxActivityResult.on(caller).startIntent(target).subscribe(received::set);

        // The caller starts the holder, not the target.
        Intent holderIntent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), holderIntent.getComponent().getClassName());
        // Robolectric does not start activities by itself, so the holder is built from the intent
        // the caller sent.
        ActivityController<HolderActivity> holder = Robolectric.buildActivity(HolderActivity.class, holderIntent).setup();
        assertSame(caller, FOSCacheManager.getInstance().getScreenManager().getActivity());

        ShadowActivity.IntentForResult launched = shadowOf(holder.get()).getNextStartedActivityForResult();
        assertEquals("com.daltavia.bfantastic.PICK", launched.intent.getAction());
        assertNull(received.get());

        // Delivers the target's result to the holder as its onActivityResult.
        shadowOf(holder.get()).receiveResult(launched.intent, Activity.RESULT_OK, new Intent().putExtra("picked", 3));

        assertEquals(Activity.RESULT_OK, received.get().resultCode());
        assertEquals(3, received.get().data().getIntExtra("picked", 0));
        assertSame(caller, received.get().targetUI());
        // Once it has passed the result on, the holder is finishing.
        assertTrue(holder.get().isFinishing());
    }

    @Test
    public void twoRequestsMadeBeforeAnyHolderStartsBothGetTheirResults() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Result<Activity>> first = new AtomicReference<>();
        AtomicReference<Result<Activity>> second = new AtomicReference<>();
        // Both requests are made before any holder exists.
        RxActivityResult.on(caller).startIntent(new Intent("com.daltavia.bfantastic.FIRST")).subscribe(first::set);
        RxActivityResult.on(caller).startIntent(new Intent("com.daltavia.bfantastic.SECOND")).subscribe(second::set);

        // each holder takes the next request in order
        for (String action : new String[] {"com.daltavia.bfantastic.FIRST", "com.daltavia.bfantastic.SECOND"}) {
            // The caller's started intents come back in request order, and each holder launches
            // the matching target.
            HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            ShadowActivity.IntentForResult launched = shadowOf(holder).getNextStartedActivityForResult();
            assertEquals(action, launched.intent.getAction());
            shadowOf(holder).receiveResult(launched.intent, Activity.RESULT_OK, new Intent());
        }

        assertEquals(Activity.RESULT_OK, first.get().resultCode());
        assertEquals(Activity.RESULT_OK, second.get().resultCode());
    }
}
