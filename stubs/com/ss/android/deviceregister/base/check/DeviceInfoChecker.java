// Stand-in for the device-registration device check (outside code): a low device is one the system marks as low-RAM.
package com.ss.android.deviceregister.base.check;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceInfoChecker {
    public static boolean isLowDevice(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return am != null && am.isLowRamDevice();
        } catch (Throwable t) {
            return false;
        }
    }
}
