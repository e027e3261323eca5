/*
 * Runs the Android API client against an in-process stub server, started on a free loopback port
 * before each test and stopped after it. Each test seeds the server's store or registers a
 * handler, makes a call through the client, then spins the main looper in await until a listener
 * fills an AtomicReference. It then asserts on the delivered value and often on the server store
 * itself. Two shared records, the unauthorized counter and completedPaths, are fed by the client
 * listener built in newClient, so a test can also check how many times that listener fired.
 */
package fos.api.v2.service.client.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.documentfile.provider.DocumentFile;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientFileUploadResponseListener;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientListener;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.ApiRequestExecutor;
import fos.api.v2.service.client.android.models.ApiRequestExecutorListener;
import fos.api.v2.service.client.android.models.ApiRequestListener;
import fos.api.v2.service.client.android.models.ApiResource;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;
import fos.api.v2.service.client.android.models.session.FOSV2ServiceSession;
import fos.api.v2.service.client.android.utils.sort.SortManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiError;
import stubserver.FOSServer;
import stubserver.Store;

/**
 * The API client against the replacement server, started in-process on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class FOSV2ServiceClientTest {

    /** A resource as the app's models are: its path comes from getPath(). */
    public static class Note extends ApiResource {
        /**
         * Serialized under the key "text", matching the objects built by note(); id and sort come
         * from the same JSON, and the id is read back through getId.
         */
        @Expose @SerializedName("text") public String text;

        @Override
        public String getPath() {
            // Resource reads and creates for Note go to this path, which is the one setUp and the
            // create test register handlers for.
            return "test_notes";
        }
    }

    /** The same resource read from a path of its own. */
    public static class OtherNote extends Note {
        @Override
        public String getPath() {
            // A separate path lets a test register its own payload without replacing the default
            // test_notes handler from setUp.
            return "test_other_notes";
        }
    }

    private FOSServer server;
    private Application app;
    private FOSV2ServiceClient client;
    /**
     * Counts onUnauthorizedErrorReceived calls; JUnit makes a new instance per test, so each test
     * starts from zero.
     */
    private final AtomicInteger unauthorized = new AtomicInteger();
    /**
     * One entry per onRequestCompleted call, holding the request paths that call reported; a batch
     * of two requests yields a single two-path entry.
     */
    private final List<List<String>> completedPaths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the client is then pointed at apiUrl(),
        // which carries the port actually bound.
        server = FOSServer.start(0);
        app = RuntimeEnvironment.getApplication();
        client = newClient("local-app-token");
        // Three notes in id order 2, 1, 3 with sort values 20, 10, 30, so any test that expects
        // "first" at index 0 proves that sorting happened rather than relying on the server's
        // order.
        server.registry().registerPublic("GET", "test_notes", call -> {
            JsonArray notes = new JsonArray();
            notes.add(note(2, 20, "second"));
            notes.add(note(1, 10, "first"));
            notes.add(note(3, 30, "third"));
            return call.page(notes);
        });
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next setUp starts a fresh server with an empty registry
        // and store.
        FOSServer.stop();
    }

    private FOSV2ServiceClient newClient(String appToken) {
        // Every client built here shares the same two records, so a second client with a different
        // token in a test still reports into unauthorized and completedPaths.
        return FOSV2ServiceClient.newInstance(app)
                .setServerURL(server.apiUrl())
                .setApplicationToken(appToken)
                .setServiceClientListener(new FOSV2ServiceClientListener() {
                    public void onReachabilityStatusChanged(boolean isReachable) { }
                    public void onUnauthorizedErrorReceived() { unauthorized.incrementAndGet(); }
                    public void onInvalidProfileReceived() { }
                    public void onRedirectToDomain() { }
                    public void onMetaReceived(FOSV2ServiceMeta meta) { }
                    public void onRequestCompleted(long duration, boolean wasSuccess, List<String> paths) {
                        completedPaths.add(paths);
                    }
                })
                .build();
    }

    @Test
    public void batchGivesEachRequestItsOwnResponseInOrder() {
        // Both requests go out as one batch: the known path succeeds and the unknown one fails, so
        // the test can check that results are split per request.
        ApiRequestExecutor executor = new ApiRequestExecutor(client);
        AtomicReference<JsonElement> firstData = new AtomicReference<>();
        AtomicReference<FOSV2ServiceMessage> secondError = new AtomicReference<>();
        AtomicReference<FOSV2ServiceResponses> all = new AtomicReference<>();
        FOSV2ServiceRequest read = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, "test_notes", null, null);
        read.setListener(requestListener(firstData, null));
        FOSV2ServiceRequest unknown = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, "no_such_thing", null, null);
        unknown.setListener(requestListener(null, secondError));
        executor.addRequest(read);
        executor.addRequest(unknown);
        executor.setListener(new ApiRequestExecutorListener() {
            public void onRequestCompleted(FOSV2ServiceResponses response) { all.set(response); }
            public void onRequestFailed(FOSV2ServiceMessage errorMessage) { fail("batch failed"); }
        });

        // The per-request listeners set firstData and secondError, and the executor listener sets
        // all; only all is awaited, so the per-request callbacks are expected to have run by then.
        executor.executeRequests();
        await(all);

        assertEquals(3, firstData.get().getAsJsonArray().size());
        // The failure stays on the second request: the batch as a whole reports 200, and the
        // executor's onRequestFailed, which would fail the test, is never called.
        assertEquals(404, secondError.get().getCode());
        assertEquals("GET", all.get().getResponseAt(1).getRequestMethod());
        assertEquals(200, all.get().getHttpStatusCode());
        // Entry 0 because the batch completes once, listing its paths in the order the requests
        // were added.
        assertEquals(List.of("test_notes", "no_such_thing"), completedPaths.get(0));
    }

    @Test
    public void readResourcesParsesThePageIntoResources() {
        AtomicReference<ArrayList<Note>> notes = new AtomicReference<>();
        FOSV2ServiceParams params = new FOSV2ServiceParams();
        // Offset 0 and limit 2 expect two of the three notes. With the handler's order 2, 1, 3,
        // the page holds ids 2 and 1, and sorting puts id 1 (sort 10) ahead of id 2 (sort 20).
        params.setPaging(0, 2);
        client.readResources(Note.class, params, listener(notes, null));
        await(notes);

        List<Note> sorted = SortManager.sort(notes.get());
        assertEquals(2, sorted.size());
        assertEquals("first", sorted.get(0).text);
        assertEquals(Long.valueOf(1), sorted.get(0).getId());
    }

    @Test
    public void resourcesWithoutASortOrderAreSortedAfterTheOthers() {
        // Order here is 3, the unsorted note, then 1, so the expected result must come from
        // sorting and not from the payload order.
        server.registry().registerPublic("GET", "test_other_notes", call -> {
            JsonArray notes = new JsonArray();
            notes.add(note(3, 30, "third"));
            JsonObject unsorted = note(4, 0, "unsorted");
            // With the key removed rather than left at 0, the note has no sort order at all, and
            // the assertions expect it after both sorted notes.
            unsorted.remove("sort");
            notes.add(unsorted);
            notes.add(note(1, 10, "first"));
            return call.page(notes);
        });
        AtomicReference<ArrayList<OtherNote>> notes = new AtomicReference<>();
        client.readResources(OtherNote.class, listener(notes, null));
        await(notes);

        List<OtherNote> sorted = SortManager.sort(notes.get());
        assertEquals("first", sorted.get(0).text);
        assertEquals("third", sorted.get(1).text);
        assertEquals("unsorted", sorted.get(2).text);
    }

    @Test
    public void createAnsweredWithAListGivesTheListenerAnError() {
        // The handler answers the create with an empty JSON array where a single object would be
        // parsed; the client is expected to deliver error code -150 instead of success.
        server.registry().registerPublic("POST", "test_notes", call -> new JsonArray());
        Note note = new Note();
        note.text = "new";
        AtomicReference<List<FOSV2ServiceMessage>> errors = new AtomicReference<>();
        client.createResource(note, listener(null, errors));
        await(errors);
        assertEquals(-150, errors.get().get(0).getCode());
    }

    @Test
    public void loginCreatesASessionWhoseSidIsSentAfterwards() {
        AtomicReference<JsonElement> login = new AtomicReference<>();
        // The response carries a session object with sid, create_time and expire_time; the test
        // checks the sid against the server store directly.
        client.executeAction("login", null, credentials("secret"), listener(login, null));
        await(login);
        JsonObject session = login.get().getAsJsonObject().getAsJsonObject("session");
        String sid = session.get("sid").getAsString();
        assertTrue(server.store().sessions.containsKey(sid));
        // expire_time is in seconds, so it is compared with the current time divided by 1000.
        assertTrue(session.get("expire_time").getAsLong() > System.currentTimeMillis() / 1000);

        // The session from the login answer is handed to the client before logout, so logout is
        // sent with that sid.
        client.setSession(new FOSV2ServiceSession(sid, session.get("create_time").getAsLong(),
                session.get("expire_time").getAsLong()));
        AtomicReference<Object> logout = new AtomicReference<>();
        client.executeAction("logout", listener(logout, null));
        await(logout);

        // The listener is typed Object because logout succeeds with a list; an empty store
        // afterwards shows that the session was removed on the server.
        assertTrue(logout.get() instanceof List);
        assertTrue(server.store().sessions.isEmpty());
        assertEquals(0, unauthorized.get());
    }

    @Test
    public void uploadedFileIsServedAtTheReturnedUrl() throws Exception {
        // A session made directly in the store lets the upload run without a login call.
        Store.Session session = server.store().createSession(1);
        client.setSession(new FOSV2ServiceSession(session.sid, session.createTime, session.expireTime));
        File file = new File(app.getCacheDir(), "photo.png");
        // Uncommon byte values check that the served file matches byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);
        AtomicReference<JsonElement> uploaded = new AtomicReference<>();

        client.uploadFile(DocumentFile.fromFile(file), new FOSV2ServiceClientFileUploadResponseListener() {
            public void onFileUploaded(JsonElement data) { uploaded.set(data); }
            public void onFileUploadFailed(List<FOSV2ServiceMessage> errors) { fail(errors.get(0).getMessage()); }
        }, percentage -> { });
        await(uploaded);

        JsonObject data = uploaded.get().getAsJsonObject();
        assertNotNull(data.get("token").getAsString());
        // The returned URL is opened with plain java.net.URL, outside the client, to show that the
        // server really serves the upload there.
        try (InputStream in = new URL(data.get("url").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertEquals("image/png", server.store().files.get(data.get("token").getAsString()).contentType);
    }

    @Test
    public void unauthorizedAnswersReachTheClientListener() {
        AtomicReference<List<FOSV2ServiceMessage>> noSession = new AtomicReference<>();
        client.executeAction("logout", listener(null, noSession));
        await(noSession);
        assertEquals(5142, noSession.get().get(0).getCode());
        assertEquals(1, unauthorized.get());

        Store.Session expired = server.store().createSession(1);
        // Expiry one second in the past gives a session that is known to the store but no longer
        // valid; the answer is 5200 and the counter reaches 2.
        expired.expireTime = System.currentTimeMillis() / 1000 - 1;
        client.setSession(new FOSV2ServiceSession(expired.sid, expired.createTime, expired.expireTime));
        AtomicReference<List<FOSV2ServiceMessage>> expiredSession = new AtomicReference<>();
        client.executeAction("logout", listener(null, expiredSession));
        await(expiredSession);
        assertEquals(5200, expiredSession.get().get(0).getCode());
        assertEquals(2, unauthorized.get());
    }

    @Test
    public void errorAnswerReachesTheCallerAndIsReportedToTheServer() {
        // With logging on, an error answer is also reported back to the server as an exception
        // record, which happens after the caller's listener has run.
        client.enableExceptionsLogging(true);
        AtomicReference<List<FOSV2ServiceMessage>> errors = new AtomicReference<>();
        client.executeAction("login", null, credentials("wrong"), listener(null, errors));
        await(errors);
        assertEquals(4101, errors.get().get(0).getCode());

        JsonObject report = null;
        // The report is written on its own schedule, so the test polls the store's exceptions
        // array with its own 10-second deadline instead of using await.
        long end = System.currentTimeMillis() + 10_000;
        while (report == null && System.currentTimeMillis() < end) {
            idle();
            // The store is read under its own monitor while the server may still be appending to
            // the exceptions array.
            synchronized (server.store()) {
                for (JsonElement reported : server.store().array("exceptions")) {
                    JsonElement code = reported.getAsJsonObject().get("exception");
                    if (code != null && "4101".equals(code.getAsString())) {
                        report = reported.getAsJsonObject();
                    }
                }
            }
        }
        assertNotNull("no exception report for the failed login", report);
        assertTrue(report.get("path").getAsString().endsWith("/login"));
        // the password is not sent along with the report
        assertNull(report.getAsJsonObject("body").getAsJsonObject("request").getAsJsonObject("data").get("password"));
    }

    @Test
    public void wrongAppTokenGivesInvalidCredentialsText() {
        // Same server and password as a good login; only the application token differs, and the
        // answer is expected to be 5510.
        FOSV2ServiceClient stranger = newClient("not-the-token");
        AtomicReference<List<FOSV2ServiceMessage>> errors = new AtomicReference<>();
        stranger.executeAction("login", null, credentials("secret"), listener(null, errors));
        await(errors);
        assertEquals(5510, errors.get().get(0).getCode());
        // The localized text is expected to equal the app's string resource for invalid client
        // credentials.
        assertEquals(app.getString(R.string.error_invalid_client_credentials), errors.get().get(0).getLocalizedMessage());
    }

    @Test
    public void serverMetaIsPublishedToObservers() {
        // The version fields are seeded into the server's meta so that they reach the client with
        // the next answer.
        server.store().object("meta").add("new_version", parse("{\"build\":99,\"react_build\":7,\"force_update\":true}"));
        server.registry().register("GET", "test_changed", call -> {
            // Marks "profile" as changed in the answer; the client is expected to publish this
            // list through getChangesLiveData.
            call.change("profile");
            return new JsonObject();
        });
        Store.Session session = server.store().createSession(1);
        // The handler is added with register rather than registerPublic, and a session is set
        // before calling it.
        client.setSession(new FOSV2ServiceSession(session.sid, session.createTime, session.expireTime));
        AtomicReference<JsonElement> done = new AtomicReference<>();
        client.executeAction(FOSV2ServiceMethod.GET, "test_changed", listener(done, null));
        await(done);

        assertEquals(List.of("profile"), client.getChangesLiveData().getValue());
        assertEquals(99, client.getVersionLiveData().getValue().getBuild());
        assertEquals(7, client.getVersionLiveData().getValue().getReactBuild());
    }

    // ------------------------------------------------------------------------------ helpers

    private static JsonObject credentials(String password) {
        // The username is fixed; "secret" is the password that logs in, and "wrong" is expected to
        // give 4101.
        JsonObject data = new JsonObject();
        data.addProperty("username", "worker@example.com");
        data.addProperty("password", password);
        return data;
    }

    private static JsonObject note(long id, long sort, String text) {
        // Tests remove "sort" from the result to build a note without a sort order.
        JsonObject note = new JsonObject();
        note.addProperty("id", id);
        note.addProperty("sort", sort);
        note.addProperty("text", text);
        return note;
    }

    private static JsonObject parse(String json) {
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * A null reference marks that outcome as unexpected: fail throws at once, so set is never
     * reached on the null reference.
     */
    private static <T> FOSV2ServiceResponseListener<T> listener(AtomicReference<? super T> success,
                                                               AtomicReference<List<FOSV2ServiceMessage>> errors) {
        return new FOSV2ServiceResponseListener<T>() {
            public void onSuccess(T response) {
                if (success == null) fail("unexpected success");
                success.set(response);
            }

            public void onErrors(List<FOSV2ServiceMessage> list) {
                // The first error's code and message go into the failure text so an unexpected
                // error shows why it happened.
                if (errors == null) fail("unexpected error " + list.get(0).getCode() + " " + list.get(0).getMessage());
                errors.set(list);
            }
        };
    }

    /**
     * The batch test gives only one of the two references, matching the one outcome it expects for
     * that request.
     */
    private static ApiRequestListener requestListener(AtomicReference<JsonElement> data,
                                                      AtomicReference<FOSV2ServiceMessage> error) {
        return new ApiRequestListener() {
            public boolean onRequestComplete(JsonElement responseData, List<? extends FOSV2ServiceMessage> successes,
                                             List<? extends FOSV2ServiceMessage> warnings) {
                data.set(responseData);
                return true;
            }

            public void onRequestFailed(FOSV2ServiceMessage errorMessage) {
                error.set(errorMessage);
            }
        };
    }

    /** Runs the main looper (where the client's callbacks arrive) until the value is set. */
    private static void await(AtomicReference<?> value) {
        // Waits on a non-null value, so a callback that delivered null would run until the
        // 10-second deadline and fail.
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null) {
            if (System.currentTimeMillis() > end) fail("no answer from the server");
            idle();
        }
    }

    private static void idle() {
        // The client's callbacks are queued on the main looper and run only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // A short sleep gives the server and network threads time to progress between idles.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
