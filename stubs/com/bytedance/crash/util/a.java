// Stand-in for the crash SDK's process helper (outside code): b = this is the app's main process.
package com.bytedance.crash.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class a {
    public static boolean b(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null || am.getRunningAppProcesses() == null) return false;
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return context.getPackageName().equals(info.processName);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
