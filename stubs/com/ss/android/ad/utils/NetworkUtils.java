// Stand-in for the ad utils SDK's network helper (outside code): reads the current connection type from ConnectivityManager.
package com.ss.android.ad.utils;

import android.content.Context;

public class NetworkUtils {
    public enum NetworkType {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, WIFI
    }

    /** The active network as the common utility stand-in classifies it; 5G counts as mobile here. */
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NONE;
        }
        com.bytedance.common.utility.NetworkUtils.NetworkType type = com.bytedance.common.utility.NetworkUtils.getNetworkType(context);
        return type == com.bytedance.common.utility.NetworkUtils.NetworkType.MOBILE_5G ? NetworkType.MOBILE : NetworkType.valueOf(type.name());
    }

    /** The access type as logged: wifi, 2g, 3g, 4g, mobile or "" without a connection. */
    public static String getNetworkAccessType(NetworkType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE:
                return "mobile";
            default:
                return "";
        }
    }
}
