/*
 * Static logging front end that adds the "Vessel." tag prefix, formats the message with optional
 * arguments and forwards it to a swappable ILog. Nothing is emitted until openLog(true) has been
 * called. AndroidLog, the default ILog, writes to android.util.Log and drops calls whose arguments
 * are null.
 */
package com.bytedance.flutter.vessel.utils.log;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class VesselLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all callers. setImpl(null) silences every level, because each entry point checks
     * impl != null.
     */
    private static ILog impl = new AndroidLog();
    /**
     * Starts false, so all five entry points do nothing until openLog(true) is called.
     */
    private static boolean enabled;

    public static void setImpl(ILog impl) {
        VesselLog.impl = impl;
    }

    public static void openLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg, Object... param) {
        if (PatchProxy.proxy(new Object[]{tag, msg, param}, null, changeQuickRedirect, true, 10345).isSupported) {
            return;
        }
        if (enabled && impl != null) {
            // For example, d("Net", "took %d ms", 12) logs tag "Vessel.Net" with message "took 12
            // ms".
            impl.d("Vessel." + tag, format(msg, param));
        }
    }

    public static void i(String tag, String msg, Object... param) {
        if (PatchProxy.proxy(new Object[]{tag, msg, param}, null, changeQuickRedirect, true, 10343).isSupported) {
            return;
        }
        if (enabled && impl != null) {
            impl.i("Vessel." + tag, format(msg, param));
        }
    }

    public static void w(String tag, String msg, Object... param) {
        if (PatchProxy.proxy(new Object[]{tag, msg, param}, null, changeQuickRedirect, true, 10346).isSupported) {
            return;
        }
        if (enabled && impl != null) {
            impl.w("Vessel." + tag, format(msg, param));
        }
    }

    public static void e(String tag, String msg, Object... param) {
        if (PatchProxy.proxy(new Object[]{tag, msg, param}, null, changeQuickRedirect, true, 10342).isSupported) {
            return;
        }
        if (enabled && impl != null) {
            impl.e("Vessel." + tag, format(msg, param));
        }
    }

    /**
     * The Throwable comes before the varargs. With the default AndroidLog, a null tr drops the
     * whole message.
     */
    public static void e(String tag, String msg, Throwable tr, Object... param) {
        if (PatchProxy.proxy(new Object[]{tag, msg, tr, param}, null, changeQuickRedirect, true, 10344).isSupported) {
            return;
        }
        if (enabled && impl != null) {
            impl.e("Vessel." + tag, format(msg, param), tr);
        }
    }

    private static String format(String fmt, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fmt, params}, null, changeQuickRedirect, true, 10347);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // String.format runs only when arguments are given, so "100%" with no arguments is logged
        // as written. With arguments, a stray % makes String.format throw into the caller.
        return (params == null || params.length == 0) ? fmt : String.format(fmt, params);
    }

    /**
     * Each call first consults PatchProxy, then forwards to the matching android.util.Log level
     * only when tag and msg are both non-null.
     */
    public static class AndroidLog implements ILog {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void d(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10339).isSupported) {
                return;
            }
            if (tag != null && msg != null) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void i(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10340).isSupported) {
                return;
            }
            if (tag != null && msg != null) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void w(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10337).isSupported) {
                return;
            }
            if (tag != null && msg != null) {
                Log.w(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10338).isSupported) {
                return;
            }
            if (tag != null && msg != null) {
                Log.e(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 10341).isSupported) {
                return;
            }
            // Unlike the two-argument variant, this one also requires a non-null Throwable.
            if (tag != null && msg != null && tr != null) {
                Log.e(tag, msg, tr);
            }
        }

    }

}
