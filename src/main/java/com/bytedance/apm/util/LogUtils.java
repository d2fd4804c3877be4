package com.bytedance.apm.util;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing when the tag or the message is null or empty.
     */
    public static void logLong(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 4260).isSupported) {
            if (str != null && str.length() != 0 && str2 != null && str2.length() != 0) {
                if (((long) str2.length()) <= 3072) {
                    Log.d(str, str2);
                    return;
                }
                // Log in chunks to stay under the logcat line limit
                while (str2.length() > 3072) {
                    String substring = str2.substring(0, 3072);
                    str2 = str2.substring(3072);
                    Log.d(str, substring);
                }
                Log.d(str, str2);
            }
        }
    }
}
