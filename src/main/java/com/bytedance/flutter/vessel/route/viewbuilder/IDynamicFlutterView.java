package com.bytedance.flutter.vessel.route.viewbuilder;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.view.FlutterNativeView;

/** A v1 Flutter view (surface or texture) that runs one route of the app. */
public interface IDynamicFlutterView {
    void addRouteFirstFrameCallback(RouteFirstFrameCallback callback);

    String getUniqueRouteName();

    boolean isRoutePushed();

    void tryNavigateToRoute();

    void popCurrentRoute();

    void runApp(PluginRegisterCallback pluginRegisterCallback);

    FlutterNativeView getFlutterNativeView();

    FlutterPluginRegistry getPluginRegistry();

    void onStart();

    void onPostResume();

    void onPause();

    void onStop();

    void destroy();

    void setAlpha(float alpha);
}
