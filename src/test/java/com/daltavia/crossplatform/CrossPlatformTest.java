/*
 * Robolectric tests of the React Native bundle lifecycle and of the job's charge modal, run
 * against the stub server on the port named by fos.server.port or its default. Before every test
 * the update handler's version status must reach Ready. Bundles are either in-memory zips that the
 * server publishes, or version.json and main.jsbundle written into the app data's
 * ReactNative/current_version or ReactNative/ready_version folder. The charge tests log in, open
 * job 7001 in JobActivity, call chargeClient and idle the main looper. They then search the
 * fragment tree for the loading, scene or coordinator fragment. Some tests start the content
 * provider directly, which acts as a process start and consumes a ready_version folder.
 */
package com.daltavia.crossplatform;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.daltavia.crossplatform.application.modules.generic.GenericReactModule;
import com.daltavia.crossplatform.application.modules.search.SearchServiceReactModule;
import com.daltavia.crossplatform.domain.downloader.ReactUpdateHandler;
import com.daltavia.crossplatform.domain.update.UpdateState;
import com.daltavia.crossplatform.presentation.CrossPlatformCoordinatorFragment;
import com.daltavia.crossplatform.presentation.scenes.crossplatform.CrossPlatformFragment;
import com.daltavia.crossplatform.presentation.scenes.loading.LoadingFragment;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.FOSServer;
import stubserver.handlers.CallAndBundleHandlers;

/**
 * The React Native bundle kept up to date from the server, and the charge-the-client modal of a job
 * showing it on the stand-in React host.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPlatformTest {

    /**
     * Job id that logIn waits to see cached and that openJob puts into the intent.
     */
    private static final int JOB_ID = 7001;

    private FOSServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port from the fos.server.port system property, else DEFAULT_PORT; the same lookup is
        // used in the other stub-server tests.
        server = FOSServer.start(Integer.getInteger("fos.server.port", FOSServer.DEFAULT_PORT));
        app = RuntimeEnvironment.getApplication();
        // The update handler is a singleton, so this waits until its version status is Ready
        // before a test reads or changes any bundle file.
        waitFor("bundle ready", () -> ReactUpdateHandler.Companion.getInstance().getVersionStatus().getValue() == UpdateState.Ready);
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void aNewerBuildNamedByTheServerReplacesTheCurrentBundle() throws Exception {
        // The preloaded bundle of the app's assets, applied at the start.
        assertEquals(1, CrossPlatformProvider.getCurrentReactVersion());
        // Published before login, and the zip carries versionNumber 5, so the server has build 5
        // to name as soon as the app starts asking.
        CallAndBundleHandlers.publishReactBuild(server, 5, bundleZip(5));

        logIn();

        // The version moves from 1 to 5 only once the download is applied, and after that the
        // handler's bundle file path exists on disk.
        waitFor("react version 5", () -> CrossPlatformProvider.getCurrentReactVersion() == 5);
        assertTrue(new File(ReactUpdateHandler.Companion.getInstance().getJSBundleFilePath()).exists());
    }

    @Test
    public void theUpdatedVersionIsReportedToTheServer() throws Exception {
        // Here login comes before publishing, so build 5 can only be learned from a request made
        // after the login.
        logIn();
        CallAndBundleHandlers.publishReactBuild(server, 5, bundleZip(5));

        // The next reply names the build; once it is in place, the device reports it.
        openJob();

        // reportedReactVersion gives -1 until the server stores an application report, so this
        // polls until the newest report carries 5.
        waitFor("version 5 reported", () -> reportedReactVersion() == 5);
    }

    @Test
    public void aReadyBundleIsAppliedWhenTheProcessStarts() throws Exception {
        // A ready_version folder holding version 3 is a bundle that is on disk but not yet in use.
        File ready = new File(app.getApplicationInfo().dataDir, "ReactNative/ready_version");
        writeBundle(ready, 3);

        // As at the next process start.
        Robolectric.setupContentProvider(CrossPlatformContentProvider.class);
        // Starting the provider begins the apply, so this waits again for Ready before checking
        // the result.
        waitFor("bundle ready", () -> ReactUpdateHandler.Companion.getInstance().getVersionStatus().getValue() == UpdateState.Ready);

        assertEquals(3, CrossPlatformProvider.getCurrentReactVersion());
        // Applying consumes the folder: once version 3 is current, ready_version no longer exists.
        assertFalse(ready.exists());
    }

    @Test
    public void theChargeModalShowsTheReactSceneAndAnEventFromItClosesTheModal() throws Exception {
        // Version 2 is written straight into current_version, so no apply is pending when the
        // modal opens.
        writeBundle(new File(app.getApplicationInfo().dataDir, "ReactNative/current_version"), 2);
        logIn();
        JobActivity job = openJob();

        job.chargeClient();
        // Idling runs the fragment transactions that chargeClient posted; without it the find
        // calls would not see the scene.
        shadowOf(Looper.getMainLooper()).idle();

        CrossPlatformFragment scene = find(job.getSupportFragmentManager(), CrossPlatformFragment.class);
        assertNotNull(scene);
        ReactRootView rootView = scene.getMReactRootView();
        assertEquals("App", rootView.getJSModuleName());
        // The deep link carries the job id, 7001 from JOB_ID, as job_id; the payload and
        // configuration bundles are nested inside the app properties.
        assertEquals("?fc_screen=charge_options&job_id=7001", rootView.getAppProperties().getString("deep_link"));
        assertTrue(rootView.getAppProperties().getBundle("payload").getBoolean("focus_on_load"));
        assertNotNull(rootView.getAppProperties().getBundle("configuration").getBundle("api").getString("server_url"));

        // Focusing the search bar is an action for the host, which closes the modal.
        SearchServiceReactModule search = scene.getMReactInstanceManager().getCurrentReactContext().getNativeModule(SearchServiceReactModule.class);
        // The call goes through the native module of the live React context, as JavaScript would
        // make it.
        search.searchBarFocused();
        shadowOf(Looper.getMainLooper()).idle();

        // After idling, the coordinator is removed and the action bar is showing.
        assertNull(find(job.getSupportFragmentManager(), CrossPlatformCoordinatorFragment.class));
        assertTrue(job.getSupportActionBar().isShowing());
    }

    @Test
    public void theChargeModalShowsTheLoadingSceneUntilTheBundleIsApplied() throws Exception {
        writeBundle(new File(app.getApplicationInfo().dataDir, "ReactNative/ready_version"), 3);
        logIn();

        // As at a process start on slow storage: the job is opened while the ready bundle is still applied.
        CountDownLatch storage = new CountDownLatch(1);
        // Every getAssets call on this wrapper blocks on the latch, so the provider's apply of
        // ready_version cannot finish while the modal opens.
        ContextWrapper slowStorage = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                try {
                    storage.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.getAssets();
            }
        };
        // Starts a provider on the blocking wrapper, which acts as a process start on slow
        // storage.
        new CrossPlatformContentProvider().attachInfo(slowStorage, null);
        JobActivity job = openJob();
        try {
            job.chargeClient();
            shadowOf(Looper.getMainLooper()).idle();

            LoadingFragment loading = find(job.getSupportFragmentManager(), LoadingFragment.class);
            assertTrue(loading.requireView().findViewById(com.daltavia.loader.R.id.progressBar).isShown());
            assertNull(find(job.getSupportFragmentManager(), CrossPlatformFragment.class));
        } finally {
            // Released in finally so a failing assertion above does not leave the getAssets call
            // waiting.
            storage.countDown();
        }

        // Once released, the apply finishes and the loading fragment is replaced by the scene
        // without further calls from the test; version 3 is then current.
        waitFor("cross-platform screen", () -> find(job.getSupportFragmentManager(), CrossPlatformFragment.class) != null);
        assertNull(find(job.getSupportFragmentManager(), LoadingFragment.class));
        assertEquals(3, CrossPlatformProvider.getCurrentReactVersion());
        // The handler holds its context weakly; the system keeps the provider's alive.
        Reference.reachabilityFence(slowStorage);
    }

    @Test
    public void theGenericModuleHandsItsEventOnAndAMissingBundleShowsTheErrorThatClosesTheModal() throws Exception {
        logIn();
        // Deleting the current bundle file means the modal opens with no bundle to run.
        new File(ReactUpdateHandler.Companion.getInstance().getJSBundleFilePath()).delete();
        JobActivity job = openJob();

        job.chargeClient();
        shadowOf(Looper.getMainLooper()).idle();

        // The error appears as the newest AlertDialog, and its positive button closes the whole
        // coordinator, not only the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(job.getSupportFragmentManager(), CrossPlatformCoordinatorFragment.class));

        // With a bundle, a JS event reaches the scene's view model as a React action.
        writeBundle(new File(app.getApplicationInfo().dataDir, "ReactNative/current_version"), 2);
        job.chargeClient();
        shadowOf(Looper.getMainLooper()).idle();
        CrossPlatformFragment scene = find(job.getSupportFragmentManager(), CrossPlatformFragment.class);
        GenericReactModule generic = scene.getMReactInstanceManager().getCurrentReactContext().getNativeModule(GenericReactModule.class);
        // The event is a map with a name and params, wrapped as a dynamic, which is what the
        // module receives from JavaScript; after idling the coordinator must be gone.
        generic.didReceiveEvent(new DynamicFromObject(JavaOnlyMap.of("name", "charge-done", "params", JavaOnlyMap.of("amount", "12.50"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(job.getSupportFragmentManager(), CrossPlatformCoordinatorFragment.class));
    }

    // ------------------------------------------------------------------------------ helpers

    private JobActivity openJob() {
        Intent intent = new Intent(app, JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, JOB_ID);
        // setup runs create, start and resume; the idle then runs whatever those posted.
        JobActivity activity = Robolectric.buildActivity(JobActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search over each fragment and then its child manager. It returns the first
     * instance of the type in list order, or null when there is none, as after the coordinator is
     * removed.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The seed worker logs in as the login screen does. */
    private static void logIn() {
        ScreensTestSupport.logIn();
        // After the shared login this waits until job 7001 is cached, because openJob opens
        // JobActivity by that id.
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(JOB_ID) != null);
    }

    private int reportedReactVersion() {
        // Reads under the store's lock, the same lock the other store readers in these tests take.
        synchronized (server.store()) {
            JsonArray all = server.store().array("user_applications");
            // Returns -1 when nothing is stored; otherwise it returns the newest entry's
            // react_bundle_version, so a later report overrides an earlier one.
            return all.size() == 0 ? -1 : all.get(all.size() - 1).getAsJsonObject().get("react_bundle_version").getAsInt();
        }
    }

    /**
     * Builds a zip in memory with version.json, holding versionNumber, and main.jsbundle. Closing
     * the zip stream in try-with-resources writes the archive's end records before toByteArray
     * reads the bytes.
     */
    private static byte[] bundleZip(int version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(("{\"versionNumber\":" + version + "}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("main.jsbundle"));
            zip.write("// bundle".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Writes the same two files as plain files into a folder, creating any missing parent folders;
     * for example, version 2 gives version.json with {"versionNumber":2}.
     */
    private static void writeBundle(File directory, int version) throws IOException {
        directory.mkdirs();
        try (FileWriter writer = new FileWriter(new File(directory, "version.json"))) {
            writer.write("{\"versionNumber\":" + version + "}");
        }
        try (FileWriter writer = new FileWriter(new File(directory, "main.jsbundle"))) {
            writer.write("// bundle");
        }
    }
}
