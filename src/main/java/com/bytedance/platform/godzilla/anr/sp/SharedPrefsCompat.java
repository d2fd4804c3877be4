/*
 * Flushes queued work by platform level unless PatchProxy handles it first. Below Android O it
 * calls LegacySpFlusher.flushQueuedWork, which takes no argument; from O onward it passes tid to
 * SpFlusher.flushQueuedWork.
 */
package com.bytedance.platform.godzilla.anr.sp;

import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class SharedPrefsCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void flushQueuedWork(String tid) {
        if (PatchProxy.proxy(new Object[]{tid}, null, changeQuickRedirect, true, 22832).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LegacySpFlusher.flushQueuedWork();
        } else {
            SpFlusher.flushQueuedWork(tid);
        }
    }

}
