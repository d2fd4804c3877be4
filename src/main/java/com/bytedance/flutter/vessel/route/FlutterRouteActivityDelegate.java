/*
 * Fits RouteActivityDelegate to the surface-drawn FlutterView. It reuses a pre-created view only
 * of that type, and builds new ones with the generated plug-in registrant already called. The view
 * supplies the plug-in registry and receives the activity's lifecycle hooks. The launch transition
 * and cover-on-finish choices are left to the activity, and getArgsFromIntent turns boolean intent
 * extras into engine switches.
 */
package com.bytedance.flutter.vessel.route;

import android.content.Intent;
import android.view.View;

import com.bytedance.flutter.vessel.utils.FlutterHelper;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.view.FlutterView;

/** FlutterRouteActivity's work on a Flutter surface view (see RouteActivityDelegate). */
public class FlutterRouteActivityDelegate extends RouteActivityDelegate<FlutterRouteActivity, FlutterView> implements FlutterView.Provider {

    public FlutterRouteActivityDelegate(FlutterRouteActivity activity) {
        super(activity);
    }

    /** Engine switches the intent asks for (boolean extras named after them), or null when none. */
    public static String[] getArgsFromIntent(Intent intent) {
        java.util.ArrayList<String> args = new java.util.ArrayList<>();
        String[] switches = {"trace-startup", "start-paused", "disable-service-auth-codes", "use-test-fonts",
                "enable-dart-profiling", "enable-software-rendering", "skia-deterministic-rendering",
                "trace-skia", "trace-systrace", "dump-skp-on-shader-compilation", "verbose-logging"};
        // Switches come out in the list's order: an intent with verbose-logging and trace-startup
        // both true gives {"--trace-startup", "--verbose-logging"}, and extras that are absent or
        // false add nothing.
        for (String name : switches) {
            if (intent.getBooleanExtra(name, false)) {
                args.add("--" + name);
            }
        }
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }

    @Override
    public FlutterView getFlutterView() {
        // Null until onCreate has chosen or created the view.
        return flutterView;
    }

    @Override
    protected FlutterView ownView(View view) {
        // A null result, including for a texture view, makes the base class create a new view.
        return view instanceof FlutterView ? (FlutterView) view : null;
    }

    @Override
    protected FlutterView createView() {
        FlutterView view = new FlutterView(activity);
        FlutterHelper.callGeneratedPluginRegistrant(view.getPluginRegistry());
        return view;
    }

    @Override
    protected FlutterPluginRegistry registry() {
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
