// Stand-in for the SmartRouter facade (outside code): keeps the route table and scheme, and starts routes.
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class i {
    private static final String TAG = "SmartRouter";
    private static final String EXTRA_ROUTED = "smart_router_intent";
    /** Generated route tables, loaded by name when present in the app. */
    private static final String[] MAPPING_CLASSES = {
            "com.bytedance.router.generator.mapping.SmartrouterMapping$$app",
            "com.bytedance.router.mapping.SmartRouter$$Mapping"
    };

    static final Map<String, String> sRoutes = new ConcurrentHashMap<>();
    static volatile Context sContext;
    static volatile String sScheme;
    private static volatile boolean sMappingLoaded;

    /** Initializes the router with the application context and loads the route tables. */
    public static void a(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
        loadMappings();
    }

    /** Sets the app's own url scheme, e.g. "homedecoration". */
    public static void a(String scheme) {
        sScheme = scheme;
    }

    /** Adds routes from an initializer. */
    public static void a(IMappingInitializer initializer) {
        if (initializer != null) initializer.init(sRoutes);
    }

    /** A request for the given route. */
    public static h a(Context context, String url) {
        return new h(context, url);
    }

    /** Marks an intent as having passed through the router. */
    public static Intent a(Intent intent) {
        if (intent == null) return null;
        Intent copy = new Intent(intent);
        copy.putExtra(EXTRA_ROUTED, true);
        return copy;
    }

    /** True when the intent has already passed through the router. */
    public static boolean b(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_ROUTED, false);
    }

    static synchronized void loadMappings() {
        if (sMappingLoaded) return;
        sMappingLoaded = true;
        for (String name : MAPPING_CLASSES) {
            try {
                Object mapping = Class.forName(name).newInstance();
                if (mapping instanceof IMappingInitializer) ((IMappingInitializer) mapping).init(sRoutes);
            } catch (Throwable t) {
                Log.w(TAG, "route table not available: " + name);
            }
        }
    }

    /** The activity class name for a url ("//path", "scheme://path" or "//path?query"). */
    static String resolve(String url) {
        if (url == null) return null;
        loadMappings();
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        int schemeEnd = path.indexOf("://");
        if (schemeEnd > 0) path = path.substring(schemeEnd + 1);
        return sRoutes.get(path);
    }
}
