/*
 * Writes a message to the Android debug log and splits anything longer than 3072 characters into
 * consecutive pieces, so no single log call exceeds that length.
 */
package com.bytedance.apm.util;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logLong(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 4260).isSupported) {
            // A null or empty tag or message logs nothing at all.
            if (tag != null && tag.length() != 0 && msg != null && msg.length() != 0) {
                if (((long) msg.length()) <= 3072) {
                    Log.d(tag, msg);
                    return;
                }
                // Log in chunks to stay under the logcat line limit
                while (msg.length() > 3072) {
                    // A 7000-character message logs as pieces of 3072, 3072 and a final 856.
                    String substring = msg.substring(0, 3072);
                    msg = msg.substring(3072);
                    Log.d(tag, substring);
                }
                Log.d(tag, msg);
            }
        }
    }
}
