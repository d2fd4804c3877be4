/*
 * Reports whether the JS worker runtime is ready and initializes it on demand. A successful
 * initialization is remembered in a static flag, so later calls return at once. A false result or
 * a thrown error leaves the flag false, and the next call tries again.
 */
package com.ss.android.homed.pm_app_base.initwork.webinit;

import com.bytedance.crash.CrashReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.vmsdk.worker.JsWorker;

/**
 * Description :  jsworker是否加载完成
 */
public class JsWorkerChecker {
    public static ChangeQuickRedirect patchRedirect;
    private static boolean jsWorkerReady = false;

    public static boolean isAvailable(boolean fetchLazyTask) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fetchLazyTask ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 40455);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (jsWorkerReady) {
            return true;
        }
        jsWorkerReady = initJsWorker();
        return jsWorkerReady;

    }

    private static boolean initJsWorker() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 40454);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            return JsWorker.initialize();
        } catch (Throwable t) {
            // Any Throwable, not only exceptions, is reported to CrashReporter and turned into
            // false instead of reaching the caller.
            CrashReporter.reportException(t, "JsWorkerChecker initJsWorker");
        }
        return false;
    }
}
