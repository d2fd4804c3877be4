/*
 * Static logging front end that forwards debug, warn, error and error-with-throwable calls to one
 * replaceable Logger.Delegate, a ConsoleLog by default. Setting the delegate to null silences all
 * four. Each call copies the field into a local before the null check, so a concurrent setDelegate
 * cannot null it between the check and the call. ConsoleLog writes through android.util.Log only
 * once ApmContext reports initialized, so messages logged earlier are dropped, not buffered.
 */
package com.bytedance.framwork.core.sdklib.apm6.safety;

import android.util.Log;

import com.bytedance.apm6.util.Logger;
import com.bytedance.framwork.core.sdklib.apm6.ApmContext;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SafeLog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Replaced by setDelegate; ProxyLog is one delegate that could be installed here to also
     * report errors.
     */
    private static Logger.Delegate delegate = new ConsoleLog();

    public static void setDelegate(Logger.Delegate logDelegate) {
        delegate = logDelegate;
    }

    public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, patchRedirect, true, 11249).isSupported) {
            return;
        }
        Logger.Delegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.debug(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, patchRedirect, true, 11246).isSupported) {
            return;
        }
        Logger.Delegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.warn(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, patchRedirect, true, 11247).isSupported) {
            return;
        }
        Logger.Delegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.error(tag, msg);
        }
    }

    /**
     * Goes to the delegate's three-argument error, so with ProxyLog installed the throwable also
     * reaches ErrorReporter.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, tr}, null, patchRedirect, true, 11251).isSupported) {
            return;
        }
        Logger.Delegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.error(tag, msg, tr);
        }
    }

    /**
     * Every level checks ApmContext.isInitialized before writing, so nothing reaches the console
     * until the APM context is set up.
     */
    public static class ConsoleLog implements Logger.Delegate {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void debug(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, patchRedirect, false, 11240).isSupported) {
                return;
            }
            if (ApmContext.isInitialized()) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void info(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, patchRedirect, false, 11241).isSupported) {
                return;
            }
            if (ApmContext.isInitialized()) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void warn(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, patchRedirect, false, 11237).isSupported) {
                return;
            }
            if (ApmContext.isInitialized()) {
                Log.w(tag, msg);
            }
        }

        @Override
        public void warn(String tag, String msg, Throwable tr) {
            if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, patchRedirect, false, 11235).isSupported) {
                return;
            }
            if (ApmContext.isInitialized()) {
                Log.w(tag, msg, tr);
            }
        }

        @Override
        public void error(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, patchRedirect, false, 11238).isSupported) {
                return;
            }
            if (ApmContext.isInitialized()) {
                Log.e(tag, msg);
            }
        }

        @Override
        public void error(String tag, String msg, Throwable tr) {
            if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, patchRedirect, false, 11242).isSupported) {
                return;
            }
            if (ApmContext.isInitialized()) {
                Log.e(tag, msg, tr);
            }
        }
    }
}
