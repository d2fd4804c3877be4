// Stand-in for the device-registration ROM info (outside code): a = the ROM display string.
package com.ss.android.deviceregister.d;

import android.os.Build;

public class d {
    public static String a() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }
}
