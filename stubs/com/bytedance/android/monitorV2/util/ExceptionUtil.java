// Stand-in for the hybrid monitor SDK's exception helper (outside code): logs it.
package com.bytedance.android.monitorV2.util;

import android.util.Log;

public final class ExceptionUtil {
    public static void handleException(Throwable e) {
        Log.w("MonitorV2", e);
    }
}
