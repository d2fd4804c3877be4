// Stand-in for the router SDK's RouterIntents (outside code): a router intent carries its link's query parameters as extras too.
package com.bytedance.router;

import android.content.Intent;
import android.net.Uri;

public class RouterIntents {
    private static final String KEY = "__router_intent__";

    public static boolean isRouterIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(KEY, false);
    }

    public static Intent toRouterIntent(Intent intent) {
        Intent routerIntent = new Intent(intent);
        Uri data = intent.getData();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                if (!routerIntent.hasExtra(name)) {
                    routerIntent.putExtra(name, data.getQueryParameter(name));
                }
            }
        }
        routerIntent.putExtra(KEY, true);
        return routerIntent;
    }
}
