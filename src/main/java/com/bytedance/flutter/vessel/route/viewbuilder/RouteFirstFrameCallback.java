package com.bytedance.flutter.vessel.route.viewbuilder;

/** Told once a Flutter view has drawn the first frame of its route. */
public interface RouteFirstFrameCallback {
    void onRouteFirstFrame();
}
