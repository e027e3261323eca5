package com.daltavia.crossplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.daltavia.crossplatform.application.modules.generic.GenericReactModule;
import com.daltavia.crossplatform.application.modules.search.SearchServiceReactModule;
import com.daltavia.crossplatform.domain.downloader.ReactUpdateHandler;
import com.daltavia.crossplatform.domain.update.UpdateState;
import com.daltavia.crossplatform.presentation.CrossPlatformCoordinatorFragment;
import com.daltavia.crossplatform.presentation.scenes.crossplatform.CrossPlatformFragment;
import com.daltavia.crossplatform.presentation.scenes.crossplatform.data.CrossPlatformResultData;
import com.daltavia.loader.LoaderProvider;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.JavaOnlyMap;

import app.mireria.core.model.provider.CoreProvider; // TEMP
import app.mireria.core.presentation.viewmodel.shared.SharedViewModel;
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultData;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.session.FOSV2ServiceSession;
import fos.api.v2.service.client.android.FOSV2ServiceCallback;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.FOSServer;
import stubserver.Store;
import stubserver.handlers.CallAndBundleHandlers;

/**
 * The React Native bundle kept up to date from the server, and the cross-platform modal showing it
 * on the stand-in React host; the loader's configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossPlatformTest {

    private FOSServer server;
    private Application app;
    private FOSV2ServiceClient client;

    @Before
    public void setUp() throws Exception {
        server = FOSServer.start(0);
        app = RuntimeEnvironment.getApplication();
        client = FOSV2ServiceClient.newInstance(app).setServerURL(server.apiUrl()).setApplicationToken("local-app-token").build();
        Store.Session session = server.store().createSession(1);
        client.setSession(new FOSV2ServiceSession(session.sid, session.createTime, session.expireTime));
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("server_url", server.apiUrl());
        configuration.put("app_token", "local-app-token");
        configuration.put("sid", session.sid);
        LoaderProvider.init(configuration);
        CoreProvider.getInstance(new java.lang.ref.WeakReference<android.content.Context>(app)); // TEMP
        waitFor(() -> ReactUpdateHandler.Companion.getInstance().getVersionStatus().getValue() == UpdateState.Ready);
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void aNewerBuildNamedByTheServerReplacesTheCurrentBundle() throws Exception {
        AtomicInteger updatedTo = new AtomicInteger();
        CrossPlatformProvider.setup(client, updatedTo::set);
        assertEquals(0, CrossPlatformProvider.getCurrentReactVersion());

        CallAndBundleHandlers.publishReactBuild(server, 5, bundleZip(5));
        anyRequest();

        waitFor(() -> updatedTo.get() == 5);
        assertEquals(5, CrossPlatformProvider.getCurrentReactVersion());
        assertTrue(new File(ReactUpdateHandler.Companion.getInstance().getJSBundleFilePath()).exists());
    }

    @Test
    public void aReadyBundleIsAppliedWhenTheProcessStarts() throws Exception {
        File ready = new File(app.getApplicationInfo().dataDir, "ReactNative/ready_version");
        writeBundle(ready, 3);

        Robolectric.setupContentProvider(CrossPlatformContentProvider.class);
        waitFor(() -> ReactUpdateHandler.Companion.getInstance().getVersionStatus().getValue() == UpdateState.Ready);

        assertEquals(3, CrossPlatformProvider.getCurrentReactVersion());
        assertTrue(!ready.exists());
    }

    @Test
    public void theModalShowsTheReactSceneWhoseModulesReachTheDelegate() throws Exception {
        writeBundle(new File(app.getApplicationInfo().dataDir, "ReactNative/current_version"), 2);
        CrossPlatformCoordinatorFragment coordinator = (CrossPlatformCoordinatorFragment)
                CrossPlatformProvider.createCrossPlatformCoordinatorFragment("?fc_screen=charge_options&job_id=7001");
        List<ViewModelResultData> results = show(coordinator);

        CrossPlatformFragment scene = (CrossPlatformFragment) coordinator.getChildFragmentManager().findFragmentById(R.id.container);
        assertNotNull(scene);
        ReactRootView rootView = scene.getMReactRootView();
        assertEquals("App", rootView.getJSModuleName());
        assertEquals("?fc_screen=charge_options&job_id=7001", rootView.getAppProperties().getString("deep_link"));
        assertEquals(server.apiUrl(), rootView.getAppProperties().getBundle("configuration").getBundle("api").getString("server_url"));

        SearchServiceReactModule search = scene.getMReactInstanceManager().getCurrentReactContext().getNativeModule(SearchServiceReactModule.class);
        search.serviceSelected(new DynamicFromObject(JavaOnlyMap.of("link", JavaOnlyMap.of("url", "app://services/12"))));
        GenericReactModule generic = scene.getMReactInstanceManager().getCurrentReactContext().getNativeModule(GenericReactModule.class);
        generic.didReceiveEvent(new DynamicFromObject(JavaOnlyMap.of("name", "charge-done", "params", JavaOnlyMap.of("amount", "12.50"))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        CrossPlatformResultData selected = (CrossPlatformResultData) results.get(0).getParams().getData();
        assertEquals("service-selected", selected.getAction());
        assertEquals("app://services/12", selected.getParams().get("deep_link"));
        CrossPlatformResultData event = (CrossPlatformResultData) results.get(1).getParams().getData();
        assertEquals("charge-done", event.getAction());
        assertEquals("12.50", event.getParams().get("amount"));
    }

    // ------------------------------------------------------------------------------ helpers

    /** Shows the modal as a host screen does; what it hands to its delegate comes back in the list. */
    private List<ViewModelResultData> show(CrossPlatformCoordinatorFragment coordinator) {
        coordinator.setDelegateFragment("host", 1002);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, coordinator).commitNow();
        List<ViewModelResultData> results = new ArrayList<>();
        coordinator.getSharedViewModel().getFragmentResults().observeForever(pending -> {
            for (SharedViewModel.FragmentResultsData result : pending) {
                if (result.getFragmentKey().equals("host") && !results.contains(result.getResult().getData())) {
                    results.add(result.getResult().getData());
                }
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    private void anyRequest() {
        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, "jobs", null, null);
        client.executeRequest(request, new FOSV2ServiceCallback(request) {
            @Override
            public void onResponseReceived(FOSV2ServiceResponses serviceResponses) {
            }
        });
    }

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

    private static void writeBundle(File directory, int version) throws IOException {
        directory.mkdirs();
        try (FileWriter writer = new FileWriter(new File(directory, "version.json"))) {
            writer.write("{\"versionNumber\":" + version + "}");
        }
        try (FileWriter writer = new FileWriter(new File(directory, "main.jsbundle"))) {
            writer.write("// bundle");
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
