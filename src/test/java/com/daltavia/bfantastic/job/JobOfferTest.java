package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.layOut;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.manager.FOSPushNotificationManager;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.OnDemandActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.BFJobOfferFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.BFJobOfferSuccessFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.BFJobOfferTakenFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.FOSJobOfferSkippedFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * An on-demand offer reaching the worker: the offer screen rings, the worker accepts (or declines),
 * and the result screen tells whether the job is now theirs or was taken by someone else.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobOfferTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        // the offer screen rings with res/raw/sub
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = JobTestSupport.startServer();
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    private OnDemandActivity acceptFirstOffer() {
        return answerFirstOffer(R.id.accept_job_offer_btn, R.string.textJobOfferWantAcceptJob);
    }

    /** Fetches the offers as the app does on a push and returns the offer screen's intent that the app starts. */
    private static Intent requestOfferScreen() {
        Application app = RuntimeEnvironment.getApplication();
        FOSPushNotificationManager.getInstance().requestNotifications();
        Intent[] started = new Intent[1];
        waitFor("offer screen started", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(OnDemandActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Opens the offer screen that the app asks for and answers. */
    private OnDemandActivity answerFirstOffer(int button, int question) {
        Application app = RuntimeEnvironment.getApplication();
        OnDemandActivity activity = JobTestSupport.open(OnDemandActivity.class, requestOfferScreen());
        waitFor("offer shown", () -> activity.findViewById(R.id.accept_job_offer_btn) != null);
        activity.findViewById(button).performClick();
        JobTestSupport.click(JobTestSupport.waitForDialog(app.getString(question)), DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    private static Fragment waitForFragment(OnDemandActivity activity, Class<?> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            found[0] = type.isInstance(fragment) ? fragment : null;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void acceptedOfferBecomesTheWorkersJob() {
        OnDemandActivity activity = acceptFirstOffer();
        Fragment success = waitForFragment(activity, BFJobOfferSuccessFragment.class);
        layOut(activity.getWindow().getDecorView());
        String shown = texts(success.requireView());
        assertTrue(shown, shown.contains(activity.getString(R.string.textJobOfferAccepted)));
        assertTrue(shown, shown.contains("Carpet cleaning"));

        assertNotNull(Store.findById(server.store().array("jobs"), 7101));
        assertEquals(1, Store.findById(server.store().array("job_offers"), 7101).get("taken_by").getAsInt());
    }

    @Test
    public void offerTakenBySomeoneElseShowsTheTakenScreen() {
        // only the offer that another worker has already taken is left
        JsonArray offers = server.store().array("job_offers");
        offers.remove(Store.findById(offers, 7101));

        OnDemandActivity activity = acceptFirstOffer();
        Fragment taken = waitForFragment(activity, BFJobOfferTakenFragment.class);
        layOut(activity.getWindow().getDecorView());
        String shown = texts(taken.requireView());
        assertTrue(shown, shown.contains(activity.getString(R.string.textJobOfferTaken)));
    }

    @Test
    public void declinedOfferIsNoLongerOfferedToTheWorker() {
        OnDemandActivity activity = answerFirstOffer(R.id.cancel_job_offer_btn, R.string.textAlertDialogCancelJobOfferMessage);
        waitForFragment(activity, FOSJobOfferSkippedFragment.class);

        JsonObject offer = Store.findById(server.store().array("job_offers"), 7101);
        assertEquals(0, offer.getAsJsonArray("offered_to").size());
        assertNull(Store.findById(server.store().array("jobs"), 7101));
    }

    @Test
    public void secondAddressOpensMapsWithItsOwnPostcode() {
        Store.findById(server.store().array("job_offers"), 7101).getAsJsonArray("addresses").add(JsonParser.parseString(
                "{\"id\":407,\"postcode\":\"SW1A 1AA\",\"address\":\"Buckingham Palace, London\"}"));
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(waze);
        OnDemandActivity activity = JobTestSupport.open(OnDemandActivity.class, requestOfferScreen());
        View root = activity.getWindow().getDecorView();
        waitFor("second address shown", () -> {
            layOut(root);
            return JobTestSupport.findText(root, "Address 2: SW1A 1AA") != null;
        });

        View row = JobTestSupport.findText(root, "Address 2: SW1A 1AA");
        while (row.getId() != R.id.content_job_detail) row = (View) row.getParent();
        row.performClick();
        assertEquals("waze://?q=SW1A%201AA%20Buckingham%20Palace%20London&navigate=yes",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void offerIsStillShownAfterTheScreenTurns() {
        ActivityController<OnDemandActivity> controller = Robolectric.buildActivity(OnDemandActivity.class, requestOfferScreen()).setup();
        try {
            waitForFragment(controller.get(), BFJobOfferFragment.class);

            controller.recreate();
            assertFalse(controller.get().isFinishing());
            waitForFragment(controller.get(), BFJobOfferFragment.class);
            waitFor("offer shown", () -> controller.get().findViewById(R.id.accept_job_offer_btn) != null);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void askingForOneOfferFetchesOnlyThatOffer() {
        List<FOSJobOffer>[] fetched = new List[1];
        FOSCacheManager.getInstance().getServiceManager().getJobOffers(7102, new FOSServiceManager.OnDataReceivedListener<List<FOSJobOffer>>() {
            @Override
            public void onSuccess(List<FOSJobOffer> data) {
                fetched[0] = data;
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
        waitFor("offers fetched", () -> fetched[0] != null);

        assertEquals(1, fetched[0].size());
        assertEquals(7102, fetched[0].get(0).getId());
    }
}
