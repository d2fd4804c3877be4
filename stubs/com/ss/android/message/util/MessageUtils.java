// Stand-in for the push SDK's message utilities (outside code): push monitoring is off; the app's version code.
package com.ss.android.message.util;

import android.content.Context;

public class MessageUtils {
    public static boolean isMonitorEnabled(Context context) {
        return false;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
