// Stand-in for the ttnet process helper (outside code): b = main process, c = the ":push" message process.
package com.bytedance.frameworks.baselib.network.http.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class f {
    public static String a(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) return info.processName;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static boolean b(Context context) {
        String name = a(context);
        return name != null && context != null && name.equals(context.getPackageName());
    }

    public static boolean c(Context context) {
        String name = a(context);
        return name != null && name.endsWith(":push");
    }
}
