// Stand-in for the AppLog NetworkUtils (outside code): reads the active network from ConnectivityManager.
package com.ss.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public enum NetworkType {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, WIFI
    }

    private static NetworkInfo activeInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return b(context) == NetworkType.WIFI;
    }

    /** The type of the active network, as the common utility stand-in classifies it. */
    public static NetworkType b(Context context) {
        return NetworkType.valueOf(com.bytedance.common.utility.NetworkUtils.getNetworkType(context).name());
    }
}
