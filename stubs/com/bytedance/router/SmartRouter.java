// Stand-in for the SmartRouter entry (outside code): builds route requests through the route builder.
package com.bytedance.router;

import android.content.Context;

public class SmartRouter {
    public static Route buildRoute(Context context, String url) {
        return RouteBuilder.buildRoute(context, url);
    }
}
