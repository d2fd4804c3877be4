// Stand-in for the bad-parcelable crash fix (outside code): holds the application context once the fix is enabled, whose class loader callers set on unparcelled bundles; null means it is off.
package com.bytedance.sysoptimizer;

import android.content.Context;

public class BadParcelableCrashOptimizer {
    private static volatile Context sContext;

    public static void fix(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
