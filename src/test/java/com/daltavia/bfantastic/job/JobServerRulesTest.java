/*
 * Plain JUnit tests that speak HTTP to the stub server the way the app's batch client does. Each
 * call wraps a single request in a batch, posts it, and returns the first response entry. setUp
 * logs in while no session is held yet, then keeps the session id so that later calls send it.
 * Each test then posts calls the server must refuse or accept in order. It checks errorCode's
 * first error code, or it reads the state back with a GET or from the server's store. Both
 * firstJob and errorCode read the response entry without any further request.
 */
package com.daltavia.bfantastic.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.FOSServer;

/**
 * The rules the replacement server keeps for the job screens' calls (stubs/server JobHandlers), as
 * the app's client sends them: one batch request per call, with the session of the seed worker.
 */
public class JobServerRulesTest {

    /**
     * Started once per test; its store is read directly in the phone test.
     */
    private FOSServer server;
    /**
     * Null until login returns; call sends it as the Authorization header only once it is set.
     */
    private String sid;

    @Before
    public void setUp() throws Exception {
        // Port 0 starts the server on any free port.
        server = FOSServer.start(0);
        // The login call goes out with no Authorization header, since sid is still null.
        JsonObject data = call("POST", "login", null,
                "{\"username\":\"worker@example.com\",\"password\":\"secret\"}").getAsJsonObject("data");
        sid = data.getAsJsonObject("session").get("sid").getAsString();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void checklistReportNeedsEveryRequiredAnswerAndCheckOutNeedsCheckIn() throws Exception {
        // An event of type 2 is refused with 4422 until an event of type 1 has been posted.
        assertEquals(4422, errorCode(call("POST", "jobs/7001/events", null, "{\"type\":2}")));
        call("POST", "jobs/7001/events", null, "{\"type\":1}");

        // Answers only item 90121, which the server refuses with 4422.
        String missing = "{\"type\":20,\"checklist_id\":901,\"choice_items\":[{\"id\":90121,\"value\":\"all good\"}]}";
        assertEquals(4422, errorCode(call("POST", "jobs/7001/checklist_reports", null, missing)));
        // Answers item 90111, which the server accepts; it returns the new report's id.
        String filled = "{\"type\":20,\"checklist_id\":901,\"choice_items\":[{\"id\":90111,\"value\":\"1\"}]}";
        long reportId = call("POST", "jobs/7001/checklist_reports", null, filled).getAsJsonObject("data").get("id").getAsLong();
        // Posts the same answers to the report's own path; the type 2 event is accepted after
        // that.
        call("POST", "jobs/7001/checklist_reports/" + reportId, null, filled);
        call("POST", "jobs/7001/events", null, "{\"type\":2}");

        // Both the report and the performed flag are now on job 7001.
        JsonObject job = firstJob(call("GET", "jobs/7001", null, null));
        assertEquals(1, job.getAsJsonArray("checklist_reports").size());
        assertEquals(1, job.get("performed").getAsInt());
    }

    @Test
    public void priceIsPreviewedWithinLimitsAndAppliedOnlyWhenNotReadOnly() throws Exception {
        String mods = "[{\"id\":1001,\"value\":\"1\"},{\"id\":1002,\"value\":\"1.5\"},{\"id\":1004,\"value\":\"2\"}]";
        JsonObject preview = call("POST", "jobs/7001/modify_price", null, "{\"read_only\":true,\"price_modifications\":" + mods + "}");
        // 45 + 15 (extra bathroom) + 1.5 h x 20 + 12.50 (double oven)
        assertEquals("£102.50", preview.getAsJsonObject("data").get("price_formatted").getAsString());
        // The stored job still has its starting total after the preview.
        assertEquals("£45.00", firstJob(call("GET", "jobs/7001", null, null)).get("total_formatted").getAsString());

        // A value of 9 for modification 1002 is refused with 4422.
        assertEquals(4422, errorCode(call("POST", "jobs/7001/modify_price", null,
                "{\"read_only\":true,\"price_modifications\":[{\"id\":1002,\"value\":\"9\"}]}")));

        // With read_only false the same modifications are applied to the job.
        call("POST", "jobs/7001/modify_price", null, "{\"read_only\":false,\"price_modifications\":" + mods + "}");
        assertEquals("£102.50", firstJob(call("GET", "jobs/7001", null, null)).get("total_formatted").getAsString());
    }

    @Test
    public void offersAreTakenOnceAndDeclinesNeedTheReasonsComment() throws Exception {
        // Replying to offer 9102 is refused with 9014, while offer 9101 is accepted and returns
        // job 7101.
        assertEquals(9014, errorCode(call("POST", "reply_job_offer", null, "{\"reply\":1,\"job_offer_id\":9102}")));
        JsonObject accepted = call("POST", "reply_job_offer", null, "{\"reply\":1,\"job_offer_id\":9101}").getAsJsonObject("data");
        assertEquals(7101, accepted.getAsJsonArray("responses").get(0).getAsJsonObject().get("id").getAsInt());
        // The job list now holds the accepted job as well, three in all.
        assertEquals(3, call("GET", "jobs", null, null).getAsJsonArray("data").size());

        // A decline with a reason but no comment is refused with 4422; with a comment it removes
        // the job.
        assertEquals(4422, errorCode(call("POST", "jobs/7002/decline", null, "{\"reason_id\":12}")));
        call("POST", "jobs/7002/decline", null, "{\"reason_id\":12,\"comment\":\"The car broke down\"}");
        assertEquals(2, call("GET", "jobs", null, null).getAsJsonArray("data").size());
        // After the decline, asking for job 7002 fails with 4404.
        assertEquals(4404, errorCode(call("GET", "jobs/7002", null, null)));
    }

    @Test
    public void phoneIsVerifiedOnlyWithTheCodeSentForIt() throws Exception {
        // The number "12" is refused with 4422.
        assertEquals(4422, errorCode(call("POST", "request_update_phone", null, "{\"phone\":\"12\"}")));
        call("POST", "request_update_phone", null, "{\"phone\":\"+447700900123\"}");
        // The code the server stored for the pending number is read straight from its store.
        JsonObject user = server.store().userByName("worker@example.com");
        String code = user.get("pending_phone_code").getAsString();
        // Picks a code that is sure to differ from the real one: "1111" if the real code is
        // "0000", else "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals(4422, errorCode(call("POST", "validate_phone", null,
                "{\"phone\":\"+447700900123\",\"validation_code\":\"" + wrong + "\"}")));
        call("POST", "validate_phone", null, "{\"phone\":\"+447700900123\",\"validation_code\":\"" + code + "\"}");
        // Only the right code moves the number into the profile.
        assertEquals("+447700900123", user.getAsJsonObject("profile").get("phone").getAsString());
    }

    // ------------------------------------------------------------------------------

    private static JsonObject firstJob(JsonObject response) {
        // The first element of the response's data array.
        return response.getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static int errorCode(JsonObject response) {
        // Fails the test, printing the whole response, when there is no error to read; otherwise
        // returns the first error's code.
        JsonArray errors = response.getAsJsonArray("errors");
        assertTrue("an error was expected: " + response, errors != null && errors.size() > 0);
        return errors.get(0).getAsJsonObject().get("code").getAsInt();
    }

    /** One request in a batch, as FOSV2ServiceClient sends it; returns its response entry. */
    private JsonObject call(String method, String path, String params, String data) throws Exception {
        // Params and data are given as JSON text, parsed here, and left out when null.
        JsonObject request = new JsonObject();
        request.addProperty("method", method);
        request.addProperty("path", path);
        if (params != null) request.add("params", JsonParser.parseString(params));
        if (data != null) request.add("data", JsonParser.parseString(data));
        JsonArray requests = new JsonArray();
        requests.add(request);
        JsonObject batch = new JsonObject();
        batch.add("requests", requests);

        // Posted to the server's API address with its app token; the session goes in Authorization
        // only once it is known.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("X-Application", server.store().appToken());
        if (sid != null) connection.setRequestProperty("Authorization", sid);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(batch.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here on an error status, so server errors must
        // come back in the body.
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement responses = JsonParser.parseString(body).getAsJsonObject().get("responses");
        // The only response entry, matching the only request sent.
        return responses.getAsJsonArray().get(0).getAsJsonObject();
    }
}
