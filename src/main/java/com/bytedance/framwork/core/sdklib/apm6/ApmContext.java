package com.bytedance.framwork.core.sdklib.apm6;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The SDK library's APM context: nothing in the app hands one over, so the console log stays silent.
 */
public class ApmContext {
    private static volatile Context context;
    private static final ConcurrentHashMap<Long, JSONObject> headers = new ConcurrentHashMap<>();

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** The header the host gave for a lower handler session, or null when it gave none. */
    public static JSONObject getHeader(long lowerHandlerSession) {
        return headers.get(lowerHandlerSession);
    }
}
