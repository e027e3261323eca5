package com.daltavia.bfantastic.app.application.manager.screen.interfaces;

/**
 * Outcome of a permission request: true when every requested permission is granted.
 */
public interface FOSOnRequestPermissionsResultListener {

    void onRequestPermissionsResult(boolean granted);
}
