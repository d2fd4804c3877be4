// Stand-in for the red-badge SDK's activity monitor (outside code): counts whether an activity of the app is in front.
package com.ss.android.newmedia.redbadge;

import android.content.Context;

public class RedBadgeActivityMonitor {
    private static RedBadgeActivityMonitor instance;
    private int resumed;

    public static synchronized RedBadgeActivityMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new RedBadgeActivityMonitor();
        }
        return instance;
    }

    public synchronized void onActivityResume() {
        resumed++;
    }

    public synchronized void onActivityPause() {
        if (resumed > 0) {
            resumed--;
        }
    }

    public synchronized boolean isForeground() {
        return resumed > 0;
    }
}
