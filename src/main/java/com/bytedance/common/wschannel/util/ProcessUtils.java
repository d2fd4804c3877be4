/*
 * Static helpers, most of which identify the current Android process. getProcessName tries four
 * sources in order: the API 28 Application.getProcessName, a reflective call to
 * ActivityThread.currentProcessName, the /proc/<pid>/cmdline file, and ActivityManager's
 * running-process list. The result is cached in a static field. isMainProcess builds on that
 * result and treats a name without ':' that equals the package name as the main process. The
 * remaining helpers format bytes as hex, hash a string with MD5 and format a timestamp, and each
 * method first lets the hotfix PatchProxy supply its result.
 */
package com.bytedance.common.wschannel.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;

public class ProcessUtils {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by all callers and overwritten by every source tried in getProcessName. It is served
     * only when non-empty, so a failed lookup is retried on the next call. It is not synchronized,
     * so concurrent first calls may each run the lookup.
     */
    private static String cachedProcessName;

    /**
     * Each byte is masked to 0–255 and padded to two hex digits, with a space after each. For
     * example, {0x0A, (byte) 0xFF} builds "0a ff ", which is then upper-cased and trimmed to "0A
     * FF". An empty array gives an empty string.
     */
    public static String toHexString(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, 7795);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < data.length; n++) {
            stmp = Integer.toHexString(data[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * Returns the 32-character lowercase hex MD5 digest of the string's bytes in the platform
     * default charset. Null or empty input, or a missing MD5 algorithm, gives an empty string.
     */
    public static String md5(String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, null, patchRedirect, true, 7801);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            int unsignedByte = (b & 0xFF);
            String hexByte = Integer.toHexString(unsignedByte);
            // Pads single-digit values so that each byte contributes exactly two characters; for
            // example, byte 0x05 gives "5", which becomes "05".
            if (hexByte.length() == 1) {
                hexByte = '0' + hexByte;
            }
            hex.append(hexByte);
        }
        return hex.toString();
    }

    /**
     * Uses the default locale's date-time style and the default time zone, and treats time as
     * milliseconds since the epoch.
     */
    public static String formatTime(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, null, patchRedirect, true, 7802);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        return dateFormat.format(new Date(time));
    }

    /**
     * Any name containing ':' (e.g. "com.example.app:push") is a secondary process. Otherwise the
     * process is main only when its name equals the package name, and an unresolved null name
     * counts as not main.
     */
    public static boolean isMainProcess(Context ctx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx}, null, patchRedirect, true, 7796);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        String processName = getProcessName(ctx);
        if (processName != null && processName.contains(":")) {
            return false;
        }
        return processName != null && processName.equals(ctx.getPackageName());
    }

    /**
     * Same rule as isMainProcess, applied to a name the caller already has, so no lookup is done.
     */
    public static boolean isMainProcessName(Context ctx, String processName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx, processName}, null, patchRedirect, true, 7800);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (processName != null && processName.contains(":")) {
            return false;
        }
        return processName != null && processName.equals(ctx.getPackageName());
    }

    public static String getProcessName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 7797);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String processName;

        // A non-empty cached name from an earlier call is returned without touching any source.
        processName = cachedProcessName;
        if (!StringUtils.isEmpty(processName)) {
            return processName;
        }

        // Try each source in turn until one yields a name.
        processName = getApplicationProcessName();
        // The cache is written even when the result is null or empty; the emptiness checks stop
        // such values from being served later.
        cachedProcessName = processName;
        if (!StringUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessNameReflect();
        cachedProcessName = processName;
        if (!StringUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameFromProc();
        cachedProcessName = processName;
        if (!StringUtils.isEmpty(processName)) {
            return processName;
        }

        // Last resort: whatever this returns, including null, is both cached and returned.
        processName = getProcessNameFromAm(context);
        cachedProcessName = processName;
        return processName;
    }

    private static String getApplicationProcessName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7799);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Application.getProcessName exists only from API 28 (P); on older versions this returns
        // null and the caller moves on to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static String getCurrentProcessNameReflect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7803);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // ActivityThread is a framework class reached by reflection, and passing false loads
            // it without initializing it. Any failure, such as a missing class or method or denied
            // access, is caught and ends as null.
            Class activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class
                    .getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName", new Class[0]);
            method.setAccessible(true);
            Object invoke = method.invoke(null);
            // A non-String result, including null, is treated as no answer.
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getProcessNameFromAm(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 7798);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (context == null) {
            return null;
        }

        String currentProcessName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService
                    (Context.ACTIVITY_SERVICE);
            // If several entries share the pid, the last one wins. A null process list throws
            // inside the try and ends as null.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    if (Logger.debug()) {
                        Logger.d("Process", "processName = " + appProcess.processName);
                    }
                    currentProcessName = appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }

    private static String getProcessNameFromProc() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7804);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BufferedReader bufferedReader = null;
        try {
            int pid = android.os.Process.myPid();
            // ISO-8859-1 maps each byte to exactly one char, so the bytes are read back unchanged
            // with no charset decoding errors.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"), "iso-8859-1"));
            StringBuilder processName = new StringBuilder();
            int c;

            // cmdline is NUL-terminated; stop at the first NUL or end of stream
            while ((c = bufferedReader.read()) > 0) {
                processName.append((char) c);
            }

            if (Logger.debug()) {
                Logger.d("Process", "get processName = " + processName.toString());
            }

            // A file that starts with NUL yields an empty string, which getProcessName treats as
            // no answer.
            return processName.toString();
        } catch (Throwable e) {
        } finally {
            // The reader is closed on every path, and failures while closing it are ignored.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e2) {

            }
        }

        return null;
    }

    public static boolean isPushProcess(String processName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{processName}, null, patchRedirect, true, 7805);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Matches only the ":push" suffix: "com.example.app:push" is true, "com.example.app:pushd"
        // is false, and null is false.
        return processName != null && processName.endsWith(":push");
    }

}
