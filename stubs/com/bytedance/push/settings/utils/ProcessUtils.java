// Stand-in for the push SDK's process helper (outside code): the current process name from the platform.
package com.bytedance.push.settings.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ProcessUtils {
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return context != null ? context.getPackageName() : null;
    }
}
