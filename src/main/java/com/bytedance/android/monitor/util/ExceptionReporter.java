/*
 * Forwards caught throwables to whatever ExceptionHandler HybridMonitor.getInstance() currently
 * holds. With no handler set, the throwable is dropped without any output.
 */
package com.bytedance.android.monitor.util;

import com.bytedance.android.monitor.HybridMonitor;
import com.bytedance.android.monitor.payload.ExceptionHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ExceptionReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportException(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable},
                null, changeQuickRedirect, true, 744).isSupported) {
            return;
        }

        // The handler is looked up on each call, so a handler set later still receives the reports
        // that follow.
        ExceptionHandler exceptionHandler = HybridMonitor.getInstance().getExceptionHandler();
        if (exceptionHandler != null) {
            exceptionHandler.handle(throwable);
        }
    }
}
