/*
 * Reports network state through system services taken from the Context held by the FOSCacheManager
 * singleton, so that singleton must already hold a context before either check runs.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

public class InternetConnectivity {

    public static boolean hasInternet() {
        ConnectivityManager cm = getConnectivityManager();
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means there is no default network, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean hasWiFi() {
        Context context = FOSCacheManager.getInstance().getContext().getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            // getNetworkId is -1 when Wi-Fi is switched on but joined to no network, so an enabled
            // radio on its own returns false.
            final int networkId = wifiManager.getConnectionInfo().getNetworkId();
            return networkId != -1;
        } else {
            return false;
        }
    }

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) FOSCacheManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
