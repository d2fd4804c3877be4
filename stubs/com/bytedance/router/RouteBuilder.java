// Stand-in for the SmartRouter builder entry (outside code): makes a route request.
package com.bytedance.router;

import android.content.Context;

public class RouteBuilder {
    public static Route buildRoute(Context context, String url) {
        return new h(context, url);
    }
}
