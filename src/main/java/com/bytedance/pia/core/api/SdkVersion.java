/*
 * Reports whether the running device's API level is Lollipop or newer.
 */
package com.bytedance.pia.core.api;

import android.os.Build;

public class SdkVersion {
    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
