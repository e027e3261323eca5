/*
 * Two-state flag for whether the backend is reachable: ONLINE or OFFLINE.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum BackendConnectivity {
    ONLINE,
    OFFLINE
}
