/*
 * Implements IFlutterDepend, the set of entry points the host app uses to reach Flutter. App names
 * are resolved to dynamic package paths through getKernelAppPath, and each path is packed together
 * with route, params and viewToken into an activity intent, a fragment or a fragment argument
 * bundle. getFlutterView spawns an engine, embeds its FlutterView in a host AbsActivity, and ties
 * engine teardown, frame snapshots and page visibility to that activity's lifecycle. Other methods
 * forward results, events, global objects and channel calls to the Flutter side. Most builders
 * first check mIsFlutterAvaliable, which starts true and is never reassigned in this class, and
 * return null or false when it is off.
 */
package com.obrelia.flutterplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.common.utility.m;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.component.card.FlutterViewEngine;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.FlutterRouteIntentBuilder;
import com.bytedance.flutter.vessel.route.PageLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.v2.DynamicFlutterFragment;
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.evsaria.android.uikit.base.activity.AbsActivity;
import com.j.flutterplugin.channel.FlutterCommonChannel;
import com.obrelia.flutterplugin.channel.GlobalObjectStore;
import com.j.flutterplugin.channel.ResultCallbackHub;
import com.ss.android.dynamicart.homepage.HomepageActivity;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.shell.appstate.ActivityStack2;

import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterDependImpl implements IFlutterDepend {
    /**
     * Main-looper handler, so the preload task posted by preCreateFlutterEngine runs on the UI
     * thread after the current message finishes.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Boolean mIsFlutterAvaliable = true;
    /**
     * Route-to-activity lookup that createFlutterIntent consults first; a route with an entry here
     * overrides the class name the caller passes.
     */
    private final Map<String, Class<? extends Activity>> mRouteActivityClassMap = new HashMap<>();
    /**
     * Set before the task is posted, so a preload whose task returns early or throws is never
     * attempted again.
     */
    private boolean mIsPreloaded = false;

    /**
     * DynamicArt is initialised once, at construction, and only when Flutter is available.
     */
    public FlutterDependImpl() {
        registerRouteActivityInfo();
        if (isFlutterAvaliable()) {
            FlutterBootstrap.initDynamicArt();
        }
    }

    private void registerRouteActivityInfo() {
    }

    private boolean isFlutterAvaliable() {
        return mIsFlutterAvaliable;
    }

    @Override
    public void init(Map<String, String> config) {
        // 留给业务线使用的初始化接口，本工程不需要初始化
    }

    @Override
    public void preCreateFlutterEngine(final String appName, final String engineKey) {
        if (mIsPreloaded || !isFlutterAvaliable()) {
            return;
        }
        mIsPreloaded = true;
        // A delay of 0 still defers the work to a later main-thread message rather than running it
        // inside the caller.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The engine needs a live activity. With none on top the preload is skipped for
                // good, because mIsPreloaded is already true.
                Activity activity = ActivityStack2.getTopActivity();
                if (activity == null) {
                    return;
                }
                String kernelAppPath = getKernelAppPath(appName);
                try {
                    FlutterBootstrap.init();
                    // The empty callback means no plugins are registered on the preloaded engine
                    // at this point.
                    RouteAppPlugin.preCreateFlutterEngine(activity, engineKey, kernelAppPath, new PluginRegisterCallback() {
                        @Override
                        public void onPluginRegister(PluginRegistry registry) {
                        }
                    });
                } catch (Throwable t) {
                    // Any Throwable from bootstrap or engine creation is only logged, so a failed
                    // preload cannot crash the main thread.
                    t.printStackTrace();
                }
            }
        }, 0);
    }

    @Override
    public void openDynamicHomepage(Context context) {
        if (!isFlutterAvaliable()) {
            return;
        }
        context.startActivity(new Intent(context, HomepageActivity.class));
    }


    @Override
    public Intent createFlutterIntent(Context context, String baseFlutterActivityClassName, String appName, String route, Serializable params, String viewToken) {
        // Returns null when Flutter is off or the jump is intercepted, so callers must handle a
        // null intent.
        if (isFlutterAvaliable()) {
            if (intercept(context, baseFlutterActivityClassName, appName, route, params, viewToken)) {
                return null;
            }
            String kernelAppPath = getKernelAppPath(appName);
            // Activity selection order is route mapping first, then the named class, then
            // SSFlutterActivity. For example, an unmapped route with an empty class name opens
            // SSFlutterActivity.
            Class<? extends Activity> activityClass = mRouteActivityClassMap.get(route);
            FlutterRouteIntentBuilder builder;
            if (activityClass != null) {
                builder = new FlutterRouteIntentBuilder(context, activityClass);
            } else if (!TextUtils.isEmpty(baseFlutterActivityClassName)) {
                builder = new FlutterRouteIntentBuilder(context, baseFlutterActivityClassName);
            } else {
                builder = new FlutterRouteIntentBuilder(context, SSFlutterActivity.class);
            }
            builder.setDynamicDillPath(kernelAppPath);
            builder.setRoute(route);
            builder.setParams(params);
            builder.setViewToken(viewToken);
            return builder.build();
        }
        return null;
    }

    /**
     * 用于拦截 Flutter 页面跳转，当前不做拦截。
     */
    private boolean intercept(Context context, String baseFlutterActivityClassName, String appName, String route, Serializable params, String viewToken) {
        return false;
    }

    @Override
    public Fragment createFlutterFragment(Context context, String appName, String route, Serializable params, String viewToken) {
        if (isFlutterAvaliable()) {
            String kernelAppPath = getKernelAppPath(appName);
            BaseFlutterFragment fragment = new BaseFlutterFragment();
            DynamicFlutterFragment.applyArguments(fragment, route, params, kernelAppPath, viewToken);
            return fragment;
        }
        return null;
    }

    @Override
    public View getFlutterView(Context context, String route, ViewGroup rootView) {
        // Start time for the engine-creation duration logged below.
        long start = System.currentTimeMillis();
        FlutterBootstrap.init();
        // The kernel path is looked up for this fixed package name, not for the route or a
        // caller's app name.
        String decoration = "DecorationFlutterBusiness";
        FlutterEngine spawnEngine;
        String kernelAppPath = getKernelAppPath(decoration);
        // A non-empty dynamic path selects the branch keyed by the "DecorationFlutterBusiness" name.
        // Otherwise the route is used as the key and null is passed as the path.
        if (!TextUtils.isEmpty(kernelAppPath)) {
            spawnEngine = FlutterEngineManager.getInstance().createAndRunSpawnEngine(context, route, decoration, kernelAppPath,
                    new PluginRegisterCallback() {
                        @Override
                        public void onPluginRegister(FlutterEngine engine, PluginRegistry pluginRegistry) {
                            // Both branches register the generated plugins first and then the
                            // common channel on the spawned engine's registry.
                            GeneratedPluginRegistrant.registerWith(engine, pluginRegistry);
                            FlutterCommonChannel.register(pluginRegistry);
                        }
                    }, false, "", route);
        } else {
            spawnEngine = FlutterEngineManager.getInstance().createAndRunSpawnEngine(context, route, route, null,
                    new PluginRegisterCallback() {
                        @Override
                        public void onPluginRegister(FlutterEngine engine, PluginRegistry pluginRegistry) {
                            GeneratedPluginRegistrant.registerWith(engine, pluginRegistry);
                            FlutterCommonChannel.register(pluginRegistry);
                        }
                    }, false, "", route);
        }
        long end = System.currentTimeMillis();
        Log.d("multi_flutter", "getFlutterView: engine time: " + (end - start));
        FlutterViewEngine viewEngine = new FlutterViewEngine(spawnEngine);
        // The context must be an AbsActivity; any other context throws ClassCastException here.
        AbsActivity activity = (AbsActivity) context;
        FlutterTextureView textureView = new FlutterTextureView(context);
        // The texture view is marked opaque, so content behind it is not blended with the Flutter
        // frame.
        textureView.setOpaque(true);
        FlutterView flutterView = new FlutterView(context, textureView);
        // Initial background; onResume reapplies the same drawable, replacing any snapshot that
        // onPause installed.
        Drawable black = ContextCompat.getDrawable(context, R.drawable.translucent_black_10);

        flutterView.setBackground(black);

        // The engine is bound to the activity and its lifecycle before the view is attached.
        viewEngine.attachToActivity(activity, activity.getLifecycle());
        viewEngine.attachFlutterView(flutterView);
        flutterView.setOnApplyWindowInsetsListener(null);

        PluginRegistry pluginRegistryOfEngine = FlutterEngineManager.getInstance().getPluginRegistryOfEngine(spawnEngine);
        // App-level and page-level lifecycle listeners are bound to this engine's registry and are
        // released again in onDestroy.
        AppLifecycleManager.addAppLifecycleListener(context, pluginRegistryOfEngine);
        PageLifecycleManager pageLifecycleManager = new PageLifecycleManager(route, pluginRegistryOfEngine);
        // One observer owns this embedded view. It tears everything down on destroy and removes
        // itself, so it never fires again.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // The view is detached before the engine is destroyed, so it no longer points at a
                // live engine.
                viewEngine.detachFlutterView();
                spawnEngine.destroy();
                activity.getLifecycle().removeObserver(this);
                AppLifecycleManager.removeAppLifecycleListener(pluginRegistryOfEngine);
                pageLifecycleManager.onDestroy();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                flutterView.setBackground(ContextCompat.getDrawable(context, R.drawable.translucent_black_10));
                pageLifecycleManager.onAppear();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                pageLifecycleManager.onDisappear();
                // Captures the last rendered frame as the view's background while paused. If no
                // bitmap is available, the current background stays.
                Bitmap bitmap = spawnEngine.getRenderer().getBitmap();
                if (bitmap != null) {
                    BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
                    flutterView.setBackground(bd);
                }
            }
        });

        // Full width. The height is m.a(context, 106) truncated to int, plus one pixel.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) m.a(context, 106.0F) + 1);
        flutterView.setLayoutParams(params);
        // The view is already added to rootView when it is returned, so the caller must not add it
        // to another parent.
        rootView.addView(flutterView);
        // Clearing rootView's padding and background lets the Flutter view fill it without a frame
        // around it.
        rootView.setPadding(0,0,0,0);
        rootView.setBackground(null);
        return flutterView;
    }


    @Override
    public Class<?> getFlutterFragmentClass() {
        return BaseFlutterFragment.class;
    }

    @Override
    public Bundle createFragmentArgs(String appName, String route, Serializable params, String viewToken) {
        // Keys are route, params, package_dill_path and viewToken. When Flutter is off the result
        // is null rather than an empty bundle.
        if (isFlutterAvaliable()) {
            Bundle argument = new Bundle();
            String kernelAppPath = getKernelAppPath(appName);
            argument.putString("route", route);
            argument.putSerializable("params", params);
            argument.putString("package_dill_path", kernelAppPath);
            argument.putString("viewToken", viewToken);
            return argument;
        }
        return null;

    }

    @Override
    public boolean isDynamicartPackageAvaliable(String packageName, int minVersion) {
        if (!isFlutterAvaliable()) {
            return false;
        }
        PluginInfo info = DynamicArt.getPackage(packageName);
        // The package must exist and its version must be at least minVersion. For example,
        // minVersion 3 with installed version 3 gives true, and with version 2 gives false.
        return info != null && info.getPluginVersion() >= minVersion;
    }

    @Override
    public boolean startQRCodeTest(Context context, String url) {
        if (!isFlutterAvaliable()) {
            return false;
        }
        // Bootstrap runs before the URL is handled, so the QR entry works even if no Flutter page
        // has opened yet.
        FlutterBootstrap.init();
        return FlutterHelper2.handleQrCodeUrl(context, url);
    }

    @Override
    public void invokeResultSuccess(long callId, Object result) {
        // Completes the pending Dart-side call identified by callId with the given result.
        ResultCallbackHub.getInstance().onResult(callId, result);
    }

    @Override
    public void invokeCommonChannel(String route, String methodName, Object param) {
        // The engine is looked up by route; when none is running, the call is dropped silently.
        FlutterEngine flutterEngine = FlutterEngineManager.getInstance().getEngine(route);
        if (flutterEngine != null) {
            // A new channel object is built on each call, and no result callback is passed, so
            // replies are ignored.
            new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "plugins.f.io/common_channel")
                    .invokeMethod(methodName, param);
        }
    }

    @Override
    public void updateFlutterGlobalObj(String key, Object obj) {
        GlobalObjectStore.set(key, obj);
    }

    @Override
    public void postEventToFlutter(String eventName, Object data) {
        Map<String, Object> map = new HashMap<>();
        // The payload is wrapped under a single "data" key and converted to a JSON element before
        // posting.
        map.put("data", data);
        VesselBridgeManager.postEventToFlutter(null, eventName, GsonUtils.toJsonElement(map));
    }

    @Override
    public void dealNativeRoute(Context context, String nativeUrl, Map<String, Object> params) {
        FlutterBootstrap.openUrl(context, nativeUrl, params);
    }

    /**
     * Shared by every builder above; whatever DynamicArt returns for the app name is passed along
     * unchanged as the dill path.
     */
    public String getKernelAppPath(String appName) {
        return DynamicArt.getPackagePath(appName);
    }
}
