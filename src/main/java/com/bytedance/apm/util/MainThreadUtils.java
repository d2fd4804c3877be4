/*
 * Reports whether the calling thread is the main Looper's thread, unless PatchProxy supplies the
 * answer first.
 */
package com.bytedance.apm.util;

import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MainThreadUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static boolean isMainThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 4421);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return false;
        } else {
            return true;
        }
    }
}
