/*
 * Reports true only when an active network exists, is connected and is of Wi-Fi type. It returns
 * false when the connectivity service or the active network is missing.
 */
package com.norterix.moke.custom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network in use.
 */
public class ConnectionNetType {

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
