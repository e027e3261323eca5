/*
 * Gson model of the error part of a response: a numeric code and a message, read from same-named
 * JSON keys.
 */
package com.daltavia.bfantastic.app.application.net.refactoring;

import com.google.gson.annotations.Expose;

/**
 * Error part of a server response.
 */
public class FOSRequestError {

    @Expose
    private int code;

    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
