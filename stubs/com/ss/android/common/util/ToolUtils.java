// Stand-in for the AppLog ToolUtils (outside code): finds the name of the current process.
package com.ss.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;

public class ToolUtils {
    private static volatile String sCurProcessName;

    public static String getCurProcessName(Context context) {
        String name = sCurProcessName;
        if (name != null) return name;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        sCurProcessName = info.processName;
                        return info.processName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) end++;
            if (end > 0) {
                sCurProcessName = new String(buf, 0, end);
                return sCurProcessName;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
