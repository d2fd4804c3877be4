// Stand-in for the async LayoutInflater crash fix (outside code): no framework hook can be installed here, so fix() only records that the fix was asked for.
package com.bytedance.sysoptimizer;

import android.content.Context;

public class LayoutInflaterAsyncCrashOptimizer {
    private static volatile Context sContext;

    public static void fix(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static boolean fixedOpen() {
        return sContext != null;
    }
}
