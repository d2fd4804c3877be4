// Stand-in for the enter-transition crash fix (outside code): holds the context once the fix is enabled; null means it is off.
package com.bytedance.sysoptimizer;

import android.content.Context;

public class EnterTransitionCrashOptimizer {
    private static volatile Context sContext;

    public static void fix(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
