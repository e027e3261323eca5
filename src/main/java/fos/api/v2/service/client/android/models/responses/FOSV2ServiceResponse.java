/*
 * Gson model of one service reply. The exposed fields map to the JSON keys shown. Status code,
 * status message and headers are transient, so Gson skips them, and callers fill them through the
 * setters after parsing. The has* checks treat a null and an empty value the same way. Success is
 * derived from the errors list alone.
 */
package fos.api.v2.service.client.android.models.responses;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.paging.FOSV2ServicePaging;

import java.util.List;

import okhttp3.Headers;

/**
 * One entry of the batch reply (or the whole reply of an upload). The serialized names are the
 * wire format; the HTTP fields are filled locally by the callbacks and never (de)serialized.
 * An entry is a failure exactly when it carries errors.
 */
public class FOSV2ServiceResponse {

    /**
     * Kept as a raw JsonElement so each caller can convert it to its own type.
     */
    @Expose
    @SerializedName("data")
    private JsonElement data;

    @Expose
    @SerializedName("errors")
    private List<FOSV2ServiceMessage> errors;

    @Expose
    @SerializedName("successes")
    private List<FOSV2ServiceMessage> successes;

    @Expose
    @SerializedName("warnings")
    private List<FOSV2ServiceMessage> warnings;

    @Expose
    @SerializedName("meta")
    private FOSV2ServiceMeta meta;

    @Expose
    @SerializedName("paging")
    private FOSV2ServicePaging paging;

    @Expose
    @SerializedName("method")
    private String requestMethod;

    /**
     * Transient fields are skipped by Gson in both directions, so they stay 0 or null unless a
     * setter is called.
     */
    private transient int httpStatusCode;
    private transient String httpStatusMessage;
    private transient Headers headers;

    /**
     * Warnings and a missing successes list don't count. An entry whose errors list is null or
     * empty is a success, even if it is otherwise empty.
     */
    public boolean isSuccess() {
        return !hasErrors();
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Both a missing value and a JSON null element count as no data.
     */
    public boolean hasData() {
        return data != null && !data.isJsonNull();
    }

    public List<FOSV2ServiceMessage> getErrors() {
        return errors;
    }

    public void setErrors(List<FOSV2ServiceMessage> errors) {
        this.errors = errors;
    }

    /**
     * A null list and an empty list both mean no errors.
     */
    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    public List<FOSV2ServiceMessage> getSuccesses() {
        return successes;
    }

    public boolean hasSuccesses() {
        return successes != null && !successes.isEmpty();
    }

    public List<FOSV2ServiceMessage> getWarnings() {
        return warnings;
    }

    public boolean hasWarnings() {
        return warnings != null && !warnings.isEmpty();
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

    public FOSV2ServicePaging getPaging() {
        return paging;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getHttpStatusMessage() {
        return httpStatusMessage;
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
