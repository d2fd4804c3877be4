/*
 * Answers questions about the running app process. getProcessName reads the process name from
 * /proc/<pid>/cmdline and caches it in the shared static processName, and isMainProcess builds on
 * that name. Each method first asks PatchProxy with its own id; when the result is supported, that
 * result is returned and the body is skipped.
 */
package com.bytedance.apm.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 进程相关的工具方法
 */
public class ProcessUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache shared by every call; it is set by getProcessName, and a failed or empty read leaves
     * it empty so the next call reads again.
     */
    public static String processName;

    public static boolean isMainProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4139);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String mainProcessName = getProcessName(android.os.Process.myPid());
        // A name with a colon, such as "com.example:push", marks a secondary process; otherwise
        // only an exact match with the package name counts, and a null name gives false.
        if (mainProcessName != null && mainProcessName.contains(":")) {
            return false;
        } else {
            return mainProcessName != null && mainProcessName.equals(context.getPackageName());
        }
    }

    public static String getProcessName(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pid)}, null, changeQuickRedirect, true, 4141);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Once a non-empty name is cached, later calls return it without opening the file.
        if (TextUtils.isEmpty(processName)) {
            BufferedReader cmdlineReader = null;
            try {
                cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                String line = cmdlineReader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    // trim also drops trailing NUL characters, which end the cmdline contents.
                    line = line.trim();
                }
                processName = line;
                return line;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        return processName;
    }

    public static Application getApplication(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4142);
        if (result.isSupported) {
            return (Application) result.result;
        }
        if (context == null) {
            return null;
        } else {
            // An Application is returned as is; any other Context yields its application context,
            // cast to Application.
            return (Application) ((context instanceof Application) ? context : context.getApplicationContext());
        }
    }
}
