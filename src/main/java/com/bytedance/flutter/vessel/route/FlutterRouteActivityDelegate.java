package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.flutter.vessel.utils.FlutterHelper;

import io.flutter.app.FlutterActivityEvents;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Does FlutterRouteActivity's work: shows the Flutter view its intent names (the "viewToken" of a
 * pre-created view, or a new one with the app's plug-ins registered), asks Dart to navigate to the
 * "route" with its "params", passes the activity's lifecycle to the route and pops it when the
 * page closes. A cover view with the theme's launch drawable hides the view until Dart has shown
 * the page.
 */
public class FlutterRouteActivityDelegate
        implements FlutterActivityEvents, FlutterView.Provider, PluginRegistry, RouteAppPlugin.IRouteCallback {
    private static final String KEY_UNIQUE_ROUTE = "vessel_unique_route_name";

    private final FlutterRouteActivity activity;
    private FlutterView flutterView;
    private View coverView;
    private RouteAppPlugin routeAppPlugin;
    private String route;
    private Object params;
    private String uniqueRouteName;
    private boolean navigated;
    private boolean viewActive;

    public FlutterRouteActivityDelegate(FlutterRouteActivity activity) {
        this.activity = activity;
    }

    /** Engine switches the intent asks for (boolean extras named after them), or null when none. */
    public static String[] getArgsFromIntent(Intent intent) {
        java.util.ArrayList<String> args = new java.util.ArrayList<>();
        String[] switches = {"trace-startup", "start-paused", "disable-service-auth-codes", "use-test-fonts",
                "enable-dart-profiling", "enable-software-rendering", "skia-deterministic-rendering",
                "trace-skia", "trace-systrace", "dump-skp-on-shader-compilation", "verbose-logging"};
        for (String name : switches) {
            if (intent.getBooleanExtra(name, false)) {
                args.add("--" + name);
            }
        }
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }

    /** The theme's window background, shown while the Flutter page is not drawn yet. */
    public Drawable getLaunchScreenDrawableFromActivityTheme() {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public View getCoverView() {
        return coverView;
    }

    public boolean isViewActive() {
        return viewActive;
    }

    public String getUniqueRouteName() {
        return uniqueRouteName;
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString(KEY_UNIQUE_ROUTE, uniqueRouteName);
    }

    public void onRestoreInstanceState(Bundle bundle) {
        String saved = bundle == null ? null : bundle.getString(KEY_UNIQUE_ROUTE);
        if (!TextUtils.isEmpty(saved)) {
            uniqueRouteName = saved;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        route = intent.getStringExtra("route");
        params = intent.getSerializableExtra("params");
        String viewToken = intent.getStringExtra("viewToken");
        if (savedInstanceState != null) {
            uniqueRouteName = savedInstanceState.getString(KEY_UNIQUE_ROUTE);
        }
        if (TextUtils.isEmpty(uniqueRouteName)) {
            uniqueRouteName = route + "#" + System.identityHashCode(activity);
        }

        View preCreated = TextUtils.isEmpty(viewToken) ? null : RouteAppPlugin.getFlutterView(viewToken);
        if (preCreated instanceof FlutterView) {
            flutterView = (FlutterView) preCreated;
            if (flutterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) flutterView.getParent()).removeView(flutterView);
            }
        } else {
            flutterView = new FlutterView(activity);
            FlutterHelper.callGeneratedPluginRegistrant(flutterView.getPluginRegistry());
        }

        FrameLayout root = new FrameLayout(activity);
        root.addView(flutterView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable launch = activity.useLaunchTransition() ? getLaunchScreenDrawableFromActivityTheme() : null;
        if (launch != null) {
            coverView = new View(activity);
            coverView.setBackground(launch);
            root.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        activity.setContentView(root);

        routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(flutterView.getPluginRegistry());
        if (routeAppPlugin != null) {
            routeAppPlugin.registerRouteCallback(uniqueRouteName, activity);
            if (routeAppPlugin.isRouteChannelReady()) {
                navigate();
            }
        }
    }

    private void navigate() {
        if (navigated || routeAppPlugin == null || TextUtils.isEmpty(route)) {
            return;
        }
        navigated = true;
        routeAppPlugin.navigateTo(route, uniqueRouteName, params, null);
    }

    private void postLifecycle(LifecycleState state) {
        if (routeAppPlugin != null && navigated) {
            routeAppPlugin.postLifecycle(uniqueRouteName, state);
        }
    }

    @Override
    public void onRouteChannelReady() {
        navigate();
    }

    @Override
    public void onHotRestart() {
        navigated = false;
        navigate();
    }

    /** Closes the page, handing the route's result back to the caller as the intent's extras. */
    @Override
    public void finishPage(Map<String, Object> result) {
        if (result != null) {
            Intent data = new Intent();
            data.putExtra("result", result instanceof Serializable ? (Serializable) result : new HashMap<>(result));
            activity.setResult(Activity.RESULT_OK, data);
        }
        if (coverView != null && activity.showCoverViewWhenFinish()) {
            coverView.setVisibility(View.VISIBLE);
        }
        activity.finish();
    }

    @Override
    public void hideCoverView() {
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public FlutterView getFlutterView() {
        return flutterView;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        return flutterView.getPluginRegistry().registrarFor(pluginKey);
    }

    @Override
    public boolean hasPlugin(String key) {
        return flutterView.getPluginRegistry().hasPlugin(key);
    }

    @Override
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return flutterView.getPluginRegistry().valuePublishedByPlugin(pluginKey);
    }

    @Override
    public void onNewIntent(Intent intent) {
        flutterView.getPluginRegistry().onNewIntent(intent);
    }

    @Override
    public void onStart() {
        flutterView.onStart();
        postLifecycle(LifecycleState.foreground);
    }

    @Override
    public void onResume() {
        viewActive = true;
        postLifecycle(LifecycleState.appear);
    }

    @Override
    public void onPostResume() {
        flutterView.onPostResume();
    }

    @Override
    public void onPause() {
        viewActive = false;
        flutterView.onPause();
        postLifecycle(LifecycleState.disappear);
    }

    @Override
    public void onStop() {
        flutterView.onStop();
        postLifecycle(LifecycleState.background);
    }

    @Override
    public void onDestroy() {
        postLifecycle(LifecycleState.destroy);
        if (routeAppPlugin != null) {
            routeAppPlugin.popFlutter(uniqueRouteName);
        }
        if (flutterView.getParent() instanceof ViewGroup) {
            ((ViewGroup) flutterView.getParent()).removeView(flutterView);
        }
    }

    /** Back closes the page; the route is popped in onDestroy. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        flutterView.getPluginRegistry().onUserLeaveHint();
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return flutterView.getPluginRegistry().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return flutterView.getPluginRegistry().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            flutterView.onMemoryPressure();
        }
    }

    @Override
    public void onLowMemory() {
        flutterView.onMemoryPressure();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
