// Stand-in for the socialbase downloader's feature switches (outside code): no host switches are set, so each is off.
package com.ss.android.socialbase.downloader.utils;

public class FeatureFlags {
    public static boolean isEnabled(int flag) {
        return false;
    }
}
