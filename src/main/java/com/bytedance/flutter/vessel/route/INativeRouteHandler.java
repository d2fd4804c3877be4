package com.bytedance.flutter.vessel.route;

import android.content.Context;

import java.util.Map;

/** Opens a native (non-Flutter) page that a Flutter route asks for. */
public interface INativeRouteHandler {
    void handleNativeRoute(Context context, String route, Map<String, Object> extra);
}
