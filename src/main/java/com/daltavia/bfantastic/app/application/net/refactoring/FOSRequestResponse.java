/*
 * Gson-mapped envelope of a server response: the payload is kept as a raw JsonElement for the
 * caller to map further, next to an error object, and both fields are marked for exposure.
 */
package com.daltavia.bfantastic.app.application.net.refactoring;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

/**
 * FOS bfantastic server wrapper for responses
 */
public class FOSRequestResponse<T> {

    @Expose
    private JsonElement data;

    @Expose
    private FOSRequestError error;

    public FOSRequestResponse() {
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public FOSRequestError getError() {
        return error;
    }

    public void setError(FOSRequestError error) {
        this.error = error;
    }
}
