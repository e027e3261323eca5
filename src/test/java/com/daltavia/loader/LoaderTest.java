/*
 * Robolectric test that logs in through the workflow manager against the stub server, then opens
 * the loader coordinator fragment in a bare AppCompat activity. The fragment is given a delegate
 * key and code, and the results it posts into the shared view model are filtered by that key. The
 * single result must carry status 1 and an api bundle holding the session id read from the cache
 * after login, together with the server URL. The fragment must also have removed itself.
 */
package com.daltavia.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.mireria.core.presentation.fragment.BaseFragment;
import app.mireria.core.presentation.viewmodel.shared.SharedViewModel;
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultData;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.FOSServer;

/**
 * The loader keeps the configuration the app gives it at start and at login, and its screen hands
 * that configuration back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Before
    public void setUp() throws Exception {
        FOSServer.start(Integer.getInteger("fos.server.port", FOSServer.DEFAULT_PORT));
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void theLoaderScreenHandsBackTheConfigurationOfTheLoggedInWorker() {
        AtomicBoolean done = new AtomicBoolean();
        // The callback only flags completion and its arguments are not checked, so it is the
        // session id read below that shows the login worked.
        FOSCacheManager.getInstance().getWorkflowManager().logIn("worker@example.com", "secret", (completed, result, status) -> done.set(true));
        // Polls for up to 20 seconds, idling the main looper so callbacks posted there can run;
        // the assertTrue after the loop fails if time ran out.
        long end = System.currentTimeMillis() + 20000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.get());
        String sid = FOSCacheManager.getInstance().getDataManager().getUserAuthorizationToken().getSid();

        BaseFragment<?> loader = (BaseFragment<?>) LoaderProvider.INSTANCE.createLoaderCoordinatorFragment("charge");
        // Key "host" with code 1001; the results below are filtered on the same key.
        loader.setDelegateFragment("host", 1001);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Added on the back stack under the fragment's unique key; the final assertion expects the
        // manager to be empty once the result is handed back.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, loader).addToBackStack(loader.getUniqueKey()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        List<ViewModelResultData> results = new ArrayList<>();
        // Each pending result is tagged with the key of the fragment it is meant for; only those
        // for "host" are kept.
        for (SharedViewModel.FragmentResultsData pending : loader.getSharedViewModel().getFragmentResults().getValue()) {
            if (pending.getFragmentKey().equals("host")) results.add(pending.getResult().getData());
        }

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStatusCode());
        Bundle api = ((Bundle) results.get(0).getParams().getData()).getBundle("api");
        assertEquals(sid, api.getString("sid"));
        assertEquals("http://127.0.0.1:8765/", api.getString("server_url"));
        // Handing it back ends the loader screen.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
