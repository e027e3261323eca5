/*
 * One call in a request batch: an HTTP method name, a path, optional parameters and optional JSON
 * data. These four fields carry @Expose, so a Gson that requires that annotation writes only them.
 * The listener lacks @Expose and stays out of such JSON; it is only held here for the caller.
 */
package fos.api.v2.service.client.android.models.requests;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.models.ApiRequestListener;

public class FOSV2ServiceRequest {

    @Expose
    private String method;

    @Expose
    private String path;

    @Expose
    private FOSV2ServiceParams params;

    @Expose
    private JsonElement data;

    private ApiRequestListener m_listener;

    public FOSV2ServiceRequest(FOSV2ServiceMethod method,
                               String path,
                               FOSV2ServiceParams params,
                               JsonElement data) {
        // method must not be null; only its string value is kept, so setMethod can later store any
        // string.
        this.method = method.getValue();
        this.path = path;
        this.params = params;
        this.data = data;
    }

    public ApiRequestListener getListener() {
        return m_listener;
    }

    public void setListener(ApiRequestListener listener) {
        this.m_listener = listener;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FOSV2ServiceParams getParams() {
        return params;
    }

    public void setParams(FOSV2ServiceParams params) {
        this.params = params;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
