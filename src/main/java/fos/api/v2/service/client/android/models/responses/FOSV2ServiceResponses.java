/*
 * Gson model of the batch envelope. Responses and meta come from JSON, while the transient HTTP
 * status and headers are set afterwards by whoever received the call. The status message has only
 * a setter here.
 */
package fos.api.v2.service.client.android.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * The batch reply: one response per request, in request order, plus an optional top-level meta.
 * The HTTP fields are filled locally by the callback and never (de)serialized.
 */
public class FOSV2ServiceResponses {

    /**
     * Starts as an empty list, but setResponses accepts null, so hasResponses checks for both.
     */
    @Expose
    @SerializedName("responses")
    private List<FOSV2ServiceResponse> responses = new ArrayList<>();

    @Expose
    @SerializedName("meta")
    private FOSV2ServiceMeta meta;

    private transient int httpStatusCode;
    private transient String httpStatusMessage;
    private transient Headers headers;

    public List<FOSV2ServiceResponse> getResponses() {
        return responses;
    }

    public void setResponses(List<FOSV2ServiceResponse> responses) {
        this.responses = responses;
    }

    public boolean hasResponses() {
        return responses != null && !responses.isEmpty();
    }

    /**
     * There is no bounds check. An index outside 0..size-1 throws IndexOutOfBoundsException, and a
     * null list throws NullPointerException.
     */
    public FOSV2ServiceResponse getResponseAt(int index) {
        return responses.get(index);
    }

    public FOSV2ServiceMeta getMeta() {
        return meta;
    }

    public void setMeta(FOSV2ServiceMeta meta) {
        this.meta = meta;
    }

    public boolean hasMeta() {
        return meta != null;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setHttpStatusMessage(String httpStatusMessage) {
        this.httpStatusMessage = httpStatusMessage;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
