// Stand-in for the AppLog ProcessNameUtils (outside code): process-name and ROM checks.
package com.ss.android.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class ProcessNameUtils {
    /** The current process name. */
    public static String getCurProcessName(Context context) {
        return ToolUtils.getCurProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        String name = ToolUtils.getCurProcessName(context);
        return name != null && name.equals(context.getPackageName());
    }

    /** The ":push" process that handles messages. */
    public static boolean isMessageProcess(Context context) {
        String name = ToolUtils.getCurProcessName(context);
        return name != null && name.endsWith(":push");
    }

    /** The part of the process name after ':', or "" for the main process. */
    public static String getProcessNameSuffix(Context context) {
        String name = ToolUtils.getCurProcessName(context);
        if (name == null) return "";
        int index = name.indexOf(':');
        return index < 0 ? "" : name.substring(index + 1);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMeizu() {
        String display = Build.DISPLAY;
        return (display != null && display.toLowerCase().contains("flyme"))
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String systemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
