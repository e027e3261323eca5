/*
 * Callback with one hook, called when an unauthorized error is received.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.listeners;

public interface FOSBaseServiceClientListener {

    void onUnauthorizedErrorReceived();
}
