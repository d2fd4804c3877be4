package com.bytedance.flutter.vessel.component.card;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Binds one engine to a Flutter view embedded in a native screen (a card): the engine's plug-ins get
 * the host activity, the view shows the engine, and the engine is told the page is resumed while a
 * view is attached.
 */
public class FlutterViewEngine {
    private final FlutterEngine engine;
    private Activity activity;
    private FlutterView flutterView;

    public FlutterViewEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    public void attachToActivity(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        engine.getActivityControlSurface().attachToActivity(activity, lifecycle);
    }

    public void attachFlutterView(FlutterView view) {
        flutterView = view;
        view.attachToFlutterEngine(engine);
        engine.getLifecycleChannel().appIsResumed();
    }

    public void detachFlutterView() {
        if (flutterView == null) {
            return;
        }
        engine.getLifecycleChannel().appIsPaused();
        if (activity != null) {
            engine.getActivityControlSurface().detachFromActivity();
            activity = null;
        }
        flutterView.detachFromFlutterEngine();
        flutterView = null;
    }
}
