/*
 * Reads the device's active network through ConnectivityManager and sorts it into NONE, MOBILE or
 * WIFI, each carrying a fixed int value.
 */
package com.bytedance.news.preload.cache.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on, reported with each fetched preload entry.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public enum NetworkType {
        NONE(0), MOBILE(1), WIFI(2);

        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        // A null context, a null service or no active network all give NONE below.
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Only TYPE_WIFI is WIFI; every other connected type, such as ethernet, counts as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}
