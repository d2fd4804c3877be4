package com.bytedance.framwork.core.sdklib.apm6;

import android.content.Context;

/**
 * The SDK library's APM context: nothing in the app hands one over, so the console log stays silent.
 */
public class ApmContext {
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
