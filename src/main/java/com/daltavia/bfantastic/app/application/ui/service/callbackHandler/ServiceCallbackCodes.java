/*
 * Message codes that ServiceCallbackHandler switches on.
 */
package com.daltavia.bfantastic.app.application.ui.service.callbackHandler;

public class ServiceCallbackCodes {
    public static final int ERROR_SERVER_CONNECTION = 5000;
    public static final int ADD_CALLBACK = 200;
}
