package com.bytedance.framwork.core.sdklib.apm6;

import android.content.Context;

/**
 * The SDK library's APM context: set once by init; until then the console log stays silent.
 */
public class ApmContext {
    private static volatile Context context;

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
