/*
 * Checks that the availability screen mounts its React Native root with the props the app builds,
 * and that the package's native modules can close that screen. Each test first starts the job
 * server, logs the seed worker in through the workflow and waits for the React bundle, and only
 * then builds an activity. The first test reads the root view's app properties as nested Bundles.
 * The second creates the modules itself and calls the availability module directly.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.react.RNAvailabilityActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.react.module.NativeReactPackage;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;

/**
 * A React Native screen mounted on the stand-in host from the preloaded bundle, with the props the
 * app builds, and the native modules the JS side calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactScreensTest {

    @Before
    public void setUp() throws Exception {
        // Must come before logIn, which waits up to 20 seconds for the workflow callback and then
        // asserts that it completed.
        JobTestSupport.startServer();
        logIn();
        // Blocking here means every test builds its activity only after the bundle is ready.
        AccountTestAccess.waitForReactBundle();
    }

    @After
    public void tearDown() {
        // JUnit runs @After after every test, passed or failed, so no server is left running into
        // the next test.
        FOSServer.stop();
    }

    @Test
    public void theAvailabilityScreenMountsTheAppWithTheSessionAndModule() {
        // setup() takes the activity through create, start and resume; find then searches the
        // whole decor view tree for the root view.
        RNAvailabilityActivity activity = Robolectric.buildActivity(RNAvailabilityActivity.class).setup().get();
        ReactRootView root = JobTestSupport.find(activity.getWindow().getDecorView(), ReactRootView.class);
        assertEquals("App", root.getJSModuleName());
        // The props nest: legacySetup holds moduleName, reactVersion, serviceSetup and theme, and
        // each getBundle step must find its key.
        Bundle legacySetup = root.getAppProperties().getBundle("legacySetup");
        assertEquals("AvailabilityModule", legacySetup.getString("moduleName"));
        assertEquals("1", legacySetup.getString("reactVersion"));
        Bundle serviceSetup = legacySetup.getBundle("serviceSetup");
        assertEquals("api/v2.1", serviceSetup.getString("version"));
        // The sid passed to JS must be the one the login stored on the unit service client's
        // session.
        assertEquals(FOSCacheManager.getInstance().getServiceManager().getUnitServiceClient().getSession().getSid(),
                serviceSetup.getString("sid"));
        // Only the form of the colour is checked, not its value.
        assertTrue(legacySetup.getBundle("theme").getBundle("colors").getString("amante").startsWith("#"));
    }

    @Test
    public void theNativeModulesCloseTheShownScreen() {
        List<NativeModule> modules = new NativeReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        Set<String> names = new HashSet<>();
        for (NativeModule module : modules) names.add(module.getName());
        // A set counts distinct names, so two modules sharing one name would bring the count below
        // 3.
        assertEquals(3, names.size());

        // The module is never given this activity, so closing it depends on the module reaching
        // the shown screen by itself.
        RNAvailabilityActivity activity = Robolectric.buildActivity(RNAvailabilityActivity.class).setup().get();
        for (NativeModule module : modules) {
            if (module.getName().equals("AvailabilityViewController")) {
                ((com.daltavia.bfantastic.app.application.ui.react.module.AvailabilityNativeModule) module).leftNavBarItemPressed();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
