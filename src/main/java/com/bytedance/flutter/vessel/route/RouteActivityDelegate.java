/*
 * Everything depends on onCreate running first, because it fills flutterView, which registry() and
 * the view hooks read. The route is navigated to at most once per Dart run: in onCreate if the
 * route channel is already ready, otherwise later from onRouteChannelReady. A hot restart clears
 * that mark so the route is navigated again. Lifecycle states reach Dart only after that
 * navigation, tagged with uniqueRouteName, which is kept in saved state so a recreated activity
 * addresses the same Dart route.
 */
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

import io.flutter.app.FlutterActivityEvents;
import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The route activities' work, whatever view the Flutter page is drawn on (FlutterRouteActivity's
 * surface view, FlutterRouteTextureActivity's texture view): shows the Flutter view the intent
 * names (the "viewToken" of a pre-created view, or a new one with the app's plug-ins registered),
 * asks Dart to navigate to the "route" with its "params", passes the activity's lifecycle to the
 * route and pops it when the page closes. A cover view with the theme's launch drawable hides the
 * view until Dart has shown the page.
 */
public abstract class RouteActivityDelegate<A extends Activity & RouteAppPlugin.IRouteCallback, V extends View>
        implements FlutterActivityEvents, PluginRegistry, RouteAppPlugin.IRouteCallback {
    /**
     * Bundle key under which uniqueRouteName survives activity recreation.
     */
    private static final String KEY_UNIQUE_ROUTE = "vessel_unique_route_name";

    protected final A activity;
    protected V flutterView;
    private View coverView;
    private RouteAppPlugin routeAppPlugin;
    private String route;
    /**
     * The intent's serializable params, passed to Dart as they are.
     */
    private Object params;
    private String uniqueRouteName;
    /**
     * Set by navigate and cleared by onHotRestart; it prevents a second navigateTo for the same
     * route.
     */
    private boolean navigated;
    /**
     * True between onResume and onPause.
     */
    private boolean viewActive;

    protected RouteActivityDelegate(A activity) {
        this.activity = activity;
    }

    /** The theme's window background, shown while the Flutter page is not drawn yet. */
    public Drawable getLaunchScreenDrawableFromActivityTheme() {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            return a.getDrawable(0);
        } finally {
            // The TypedArray is recycled even when reading the drawable throws.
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
        // An empty or missing saved name keeps the current one.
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
            // For route /home and an identity hash of 12345 the name is /home#12345, so two
            // activities on the same route get different names.
            uniqueRouteName = route + "#" + System.identityHashCode(activity);
        }

        View preCreated = TextUtils.isEmpty(viewToken) ? null : RouteAppPlugin.getFlutterView(viewToken);
        // A pre-created view of the wrong kind, or no token at all, gives null, and a new view is
        // created.
        flutterView = ownView(preCreated);
        if (flutterView != null) {
            // A view can have only one parent, so it is detached from its previous layout before
            // being added here.
            if (flutterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) flutterView.getParent()).removeView(flutterView);
            }
        } else {
            flutterView = createView();
        }

        FrameLayout root = new FrameLayout(activity);
        root.addView(flutterView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover is added after the Flutter view so it draws on top. It is added only when the
        // transition is used and the theme has a background.
        Drawable launch = useLaunchTransition() ? getLaunchScreenDrawableFromActivityTheme() : null;
        if (launch != null) {
            coverView = new View(activity);
            coverView.setBackground(launch);
            root.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        activity.setContentView(root);

        routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(registry());
        // Without the route plug-in the page still shows, but nothing is navigated, registered or
        // posted.
        if (routeAppPlugin != null) {
            routeAppPlugin.registerRouteCallback(uniqueRouteName, activity);
            // When the channel is not ready yet, onRouteChannelReady does the navigation later.
            if (routeAppPlugin.isRouteChannelReady()) {
                navigate();
            }
        }
    }

    private void navigate() {
        // Nothing happens for an empty route.
        if (navigated || routeAppPlugin == null || TextUtils.isEmpty(route)) {
            return;
        }
        navigated = true;
        routeAppPlugin.navigateTo(route, uniqueRouteName, params, null);
    }

    private void postLifecycle(LifecycleState state) {
        // Dart hears about a route's lifecycle only once it has been navigated to.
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
        // A hot restart drops Dart's routes, so the mark is cleared to navigate again.
        navigated = false;
        navigate();
    }

    /** Closes the page, handing the route's result back to the caller as the intent's extras. */
    @Override
    public void finishPage(Map<String, Object> result) {
        if (result != null) {
            Intent data = new Intent();
            // A Map that is not Serializable is copied into a HashMap so it can go into the
            // intent.
            data.putExtra("result", result instanceof Serializable ? (Serializable) result : new HashMap<>(result));
            activity.setResult(Activity.RESULT_OK, data);
        }
        // Shows the cover again while the activity finishes, when the subclass asks for it.
        if (coverView != null && showCoverViewWhenFinish()) {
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
    public Registrar registrarFor(String pluginKey) {
        // Plug-in requests go to the registry of the current view.
        return registry().registrarFor(pluginKey);
    }

    @Override
    public boolean hasPlugin(String key) {
        return registry().hasPlugin(key);
    }

    @Override
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return registry().valuePublishedByPlugin(pluginKey);
    }

    @Override
    public void onNewIntent(Intent intent) {
        registry().onNewIntent(intent);
    }

    @Override
    public void onStart() {
        onViewStart();
        postLifecycle(LifecycleState.foreground);
    }

    @Override
    public void onResume() {
        viewActive = true;
        postLifecycle(LifecycleState.appear);
    }

    @Override
    public void onPostResume() {
        onViewPostResume();
    }

    @Override
    public void onPause() {
        viewActive = false;
        onViewPause();
        postLifecycle(LifecycleState.disappear);
    }

    @Override
    public void onStop() {
        onViewStop();
        postLifecycle(LifecycleState.background);
    }

    @Override
    public void onDestroy() {
        // The destroy state is posted before the route is popped.
        postLifecycle(LifecycleState.destroy);
        if (routeAppPlugin != null) {
            routeAppPlugin.popFlutter(uniqueRouteName);
        }
        // Takes the view out of this activity's layout.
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
        registry().onUserLeaveHint();
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return registry().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return registry().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_RUNNING_LOW and higher levels, such as UI_HIDDEN or BACKGROUND, count as
        // memory pressure; lower levels are ignored.
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            onViewMemoryPressure();
        }
    }

    @Override
    public void onLowMemory() {
        onViewMemoryPressure();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** view when it is a view of this delegate's kind, else null. */
    protected abstract V ownView(View view);

    /** A new view with the app's plug-ins registered. */
    protected abstract V createView();

    /**
     * Read only after onCreate has set flutterView.
     */
    protected abstract FlutterPluginRegistry registry();

    /**
     * True to cover the view with the theme's launch drawable until hideCoverView is called.
     */
    protected abstract boolean useLaunchTransition();

    /**
     * True to show the cover again when finishPage closes the activity.
     */
    protected abstract boolean showCoverViewWhenFinish();

    /**
     * These hooks pass the activity's lifecycle to the view. onStart and onStop call them before
     * posting to Dart, and onPause calls its hook after clearing viewActive.
     */
    protected abstract void onViewStart();

    protected abstract void onViewPostResume();

    protected abstract void onViewPause();

    protected abstract void onViewStop();

    protected abstract void onViewMemoryPressure();
}
