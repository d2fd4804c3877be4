// Stand-in for the SmartRouter builder entry (outside code): makes a route request.
package com.bytedance.router;

import android.content.Context;

public class RouteBuilder {
    private static com.bytedance.router.listener.error.ErrorListener errorListener;

    public static void setErrorListener(com.bytedance.router.listener.error.ErrorListener listener) {
        errorListener = listener;
    }

    public static com.bytedance.router.listener.error.ErrorListener getErrorListener() {
        return errorListener;
    }

    public static Route buildRoute(Context context, String url) {
        return new h(context, url);
    }
}
