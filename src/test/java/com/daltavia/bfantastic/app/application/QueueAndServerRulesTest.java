/*
 * Tests FOSQueueManager with Step, an operation that logs its identifier when run and completes
 * only when finish() is called, so the log shows which operation the queue started and when. The
 * other tests log in against the stub server and check three things. A rejected session sends the
 * user to AuthActivity. A pending event stays or goes depending on its error code.
 * FOSKeyStoreManager encryption is randomised per call, while decryption fails on a wrong alias or
 * altered text.
 */
package com.daltavia.bfantastic.app.application;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.PASSWORD;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.USER;
import static com.daltavia.bfantastic.app.application.ApplicationLayerTest.logIn;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.config.constants.FOSNetworkConstants;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEvent;
import com.daltavia.bfantastic.app.application.manager.FOSKeyStoreManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSQueueManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSLoginOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;

/**
 * The rules the jobs rest on: queue order and priorities, the server codes that log the user out,
 * which failed events are sent again, and the stored secrets' encryption.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueAndServerRulesTest {

    /**
     * Used to clear the server's sessions so the next request is refused.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        // On a free port; the database helper's DAOs bound to this test's database.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    /** Records its run; completes only when told to. */
    private static class Step extends FOSBaseOperation<Void, Void> {
        /**
         * Shared with the test, which reads the run order from it.
         */
        private final List<String> log;

        Step(String name, FOSOperationPriority priority, List<String> log) {
            // The name becomes the identifier that run() logs and that the queue compares.
            super(name, priority);
            this.log = log;
        }

        @Override
        public void run() {
            // Returns without completing, so the queue keeps this operation as current until
            // finish() is called.
            log.add(getIdentifier());
        }

        void finish() {
            // Reports success with no result, after which the queue starts its next operation on
            // the same call.
            onOperationCompleted(true, null, null);
        }
    }

    @Test
    public void queueRunsOneAtATimeByPriorityThenAgeDropsDuplicatesAndHighestClearsIt() {
        List<String> log = new ArrayList<>();
        FOSQueueManager queue = new FOSQueueManager("TestQueue", RuntimeEnvironment.getApplication());
        Step first = new Step("first", FOSOperationPriority.MEDIUM, log);
        queue.addOperation(first);
        Step low = new Step("low", FOSOperationPriority.LOW, log);
        Step high = new Step("high", FOSOperationPriority.HIGH, log);
        queue.addOperation(low);
        queue.addOperation(high);
        // A second "high" with the same name is dropped: only one "high" is ever logged.
        queue.addOperation(new Step("high", FOSOperationPriority.HIGH, log));
        // Only "first" runs while it is unfinished; "low" and "high" wait even though "high" has a
        // greater priority.
        assertEquals(Arrays.asList("first"), log);

        // Each finish starts the next operation synchronously, so the log can be read right away;
        // "high" runs before "low", though it was added later.
        first.finish();
        high.finish();
        low.finish();
        assertEquals(Arrays.asList("first", "high", "low"), log);

        Step busy = new Step("busy", FOSOperationPriority.MEDIUM, log);
        queue.addOperation(busy);
        queue.addOperation(new Step("waiting", FOSOperationPriority.LOW, log));
        // A HIGHEST operation starts at once while "busy" still runs, and the pending "waiting" is
        // discarded, leaving the queue empty.
        queue.addOperation(new Step("urgent", FOSOperationPriority.HIGHEST, log));
        assertEquals(Arrays.asList("first", "high", "low", "busy", "urgent"), log);
        assertTrue(queue.getPriorityQueue().isEmpty());
    }

    @Test
    public void anOperationDisplacedByAHighestOneFinishingLateLeavesTheNewOneRunning() {
        List<String> log = new ArrayList<>();
        FOSQueueManager queue = new FOSQueueManager("TestQueue", RuntimeEnvironment.getApplication());
        Step busy = new Step("busy", FOSOperationPriority.MEDIUM, log);
        queue.addOperation(busy);
        queue.addOperation(new Step("urgent", FOSOperationPriority.HIGHEST, log));
        queue.addOperation(new Step("next", FOSOperationPriority.MEDIUM, log));

        // The displaced operation finishing late does not start "next" and does not replace
        // "urgent" as the current operation.
        busy.finish();
        assertEquals(Arrays.asList("busy", "urgent"), log);
        assertEquals("urgent", queue.getCurrentOperation().getIdentifier());
    }

    @Test
    public void unauthorizedAnswerLogsTheUserOutWithTheSessionError() {
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // A plain started activity whose shadow records the AuthActivity launch.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        server.store().sessions.clear();

        // With the sessions cleared, this profile request draws the server's unauthorized answer.
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);

        waitFor("logout", () -> !FOSCacheManager.getInstance().getDataManager().isUserLogged());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The login screen receives ERROR_CODE_UNAUTHORIZED under "extra_error_code".
        assertEquals(FOSNetworkConstants.ERROR_CODE_UNAUTHORIZED, next.getIntExtra("extra_error_code", 0));
    }

    @Test
    public void failedEventIsSentAgainOnlyForCodesBelowZero() {
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // Saving a location queues one pending location event, which the test then fails by hand.
        FOSCacheManager.getInstance().getLocationManager().saveLocation(1, 2);
        FOSLocationEvent location = FOSCacheManager.getInstance().getDataManager().<FOSLocationEvent>getPendingEvents().get(0);

        // A code below zero, -10 here, keeps the event pending so it is sent again.
        location.receivedError(-10, "no connection");
        assertEquals(1, FOSCacheManager.getInstance().getDataManager().getPendingEvents().size());

        // A positive code such as 4001 removes it for good.
        location.receivedError(4001, "rejected");
        assertTrue(FOSCacheManager.getInstance().getDataManager().getPendingEvents().isEmpty());
    }

    @Test
    public void storedSecretsAreEncryptedPerAliasAndTamperingReadsAsNothing() {
        FOSKeyStoreManager keyStore = new FOSKeyStoreManager(RuntimeEnvironment.getApplication());
        String first = keyStore.encrypt("token", "sid-123");
        String second = keyStore.encrypt("token", "sid-123");
        // Encrypting the same text twice gives different results, yet each decrypts, even with a
        // new manager instance.
        assertFalse(first.equals(second));
        assertEquals("sid-123", keyStore.decrypt("token", first));
        assertEquals("sid-123", new FOSKeyStoreManager(RuntimeEnvironment.getApplication()).decrypt("token", second));

        assertNull(keyStore.decrypt("username", first));
        char[] chars = first.toCharArray();
        // Changes the middle character to 'A', or to 'B' if it already is 'A', so the text always
        // differs; decryption then yields null rather than wrong data.
        chars[chars.length / 2] = chars[chars.length / 2] == 'A' ? 'B' : 'A';
        assertNull(keyStore.decrypt("token", new String(chars)));
    }
}
