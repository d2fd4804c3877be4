/*
 * Fits RouteActivityDelegate to FlutterTextureView in the same way as the surface-view delegate.
 * Only a pre-created texture view is reused, and new ones get the generated plug-in registrant.
 * The view supplies the plug-in registry and receives the activity's start, resume, pause, stop
 * and memory-pressure calls.
 */
package com.bytedance.flutter.vessel.route;

import android.view.View;

import com.bytedance.flutter.vessel.utils.FlutterHelper;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.view.FlutterTextureView;

/** FlutterRouteTextureActivity's work on a Flutter texture view (see RouteActivityDelegate). */
public class FlutterRouteTextureActivityDelegate extends RouteActivityDelegate<FlutterRouteTextureActivity, FlutterTextureView> implements FlutterTextureView.Provider {

    public FlutterRouteTextureActivityDelegate(FlutterRouteTextureActivity activity) {
        super(activity);
    }

    @Override
    public FlutterTextureView getFlutterView() {
        // Null until onCreate has set the view.
        return flutterView;
    }

    @Override
    protected FlutterTextureView ownView(View view) {
        // A surface FlutterView or any other view yields null, so a fresh texture view is created.
        return view instanceof FlutterTextureView ? (FlutterTextureView) view : null;
    }

    @Override
    protected FlutterTextureView createView() {
        FlutterTextureView view = new FlutterTextureView(activity);
        // Plug-ins are registered before the base class adds the view to the layout.
        FlutterHelper.callGeneratedPluginRegistrant(view.getPluginRegistry());
        return view;
    }

    @Override
    protected FlutterPluginRegistry registry() {
        // Valid only after onCreate, since it reads the view.
        return flutterView.getPluginRegistry();
    }

    @Override
    protected boolean useLaunchTransition() {
        return activity.useLaunchTransition();
    }

    @Override
    protected boolean showCoverViewWhenFinish() {
        return activity.showCoverViewWhenFinish();
    }

    @Override
    protected void onViewStart() {
        flutterView.onStart();
    }

    @Override
    protected void onViewPostResume() {
        flutterView.onPostResume();
    }

    @Override
    protected void onViewPause() {
        flutterView.onPause();
    }

    @Override
    protected void onViewStop() {
        flutterView.onStop();
    }

    @Override
    protected void onViewMemoryPressure() {
        flutterView.onMemoryPressure();
    }
}
