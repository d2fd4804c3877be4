/*
 * Bridges native Android code and Dart over the MethodChannel "tt_route_app". Outbound methods
 * (navigateTo, showPage, popFlutter, postLifecycle, controlWebServer) send calls to Dart.
 * onMethodCall handles inbound calls by method name. It reaches IRouteCallback objects held weakly
 * per route URL in mRouteClients, the history listeners, the current Activity's window flags, and
 * the static INativeRouteHandler. Static helpers hold process-wide settings and pre-create views
 * or engines through FlutterViewManager and FlutterEngineManager, and can defer that when the main
 * looper is busy. A callback must be registered before Dart sends onRouteChannelReady, or it is
 * not notified.
 */
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.bridge.VesselPluginHolder;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.utils.CpuBoostUtils;
import com.bytedance.flutter.vessel.utils.MessageLooperUtils;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RouteAppPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Passed to each PatchProxy.proxy call in this class with a per-method integer; when the
     * returned result reports isSupported, the method returns that result, or just returns, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the current Activity through activity(), which can be null; onMethodCall and the
     * native-route retry read it again on each call.
     */
    private PluginRegistry.Registrar mRegistrar;
    private MethodChannel mMethodChannel;
    /**
     * LinkedList with no duplicate check, so a listener added twice is notified twice on each
     * historyChanged.
     */
    private final List<IRouteHistoryListener> mRouteHistoryListeners = new LinkedList<>();
    /**
     * Route URL to weakly held callback; a put for an existing URL replaces the old entry, and an
     * entry whose referent was collected stays until popFlutter, popFlutterView or
     * replaceContainerRouteName removes it.
     */
    private final Map<String, WeakReference<IRouteCallback>> mRouteClients = new HashMap<>();

    /**
     * Static and shared by every plugin instance; set by init or setNativeRouteHandler, and while
     * null, openNativeRoute is answered with error code "1".
     */
    private static INativeRouteHandler sNativeRouteHandler;

    private static Executor sExecutor;

    private static IDestroyConfigProvider sDestroyConfigProvider;

    /**
     * Read by package code through isUseSystemScreenshot.
     */
    private static boolean sIsUseSystemScreenshot;

    /**
     * False until Dart first sends onRouteChannelReady; a later onRouteChannelReady while still
     * true is treated as a hot restart, and destroy resets it.
     */
    private boolean mIsRouteChannelReady;

    private RouteAppPlugin(PluginRegistry.Registrar registrar, MethodChannel channel) {
        mRegistrar = registrar;
        mMethodChannel = channel;
    }

    /**
     * Plugin registration.
     */
    public static RouteAppPlugin registerWith(PluginRegistry.Registrar registrar) {
        // 注册method channel
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registrar}, null, changeQuickRedirect, true, 9980);
        if (proxyResult.isSupported) {
            return (RouteAppPlugin) proxyResult.result;
        }
        // The handler is set before the plugin is returned, so every call Dart makes on this
        // channel name reaches onMethodCall of this instance.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "tt_route_app");
        final RouteAppPlugin plugin = new RouteAppPlugin(registrar, channel);
        channel.setMethodCallHandler(plugin);

        return plugin;
    }

    public static RouteAppPlugin getRouteAppPluginFromRegistry(PluginRegistry registry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registry}, null, changeQuickRedirect, true, 9967);
        if (proxyResult.isSupported) {
            return (RouteAppPlugin) proxyResult.result;
        }
        // Returns null when the registry has no VesselPluginHolder.
        VesselPluginHolder pluginHolder = VesselBridgeManager.getVesselPluginHolder(registry);
        if (pluginHolder != null) {
            return pluginHolder.getRouteAppPlugin();
        }
        return null;
    }

    public static void addFlutterViewListener(IFlutterViewListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9968).isSupported) {
            return;
        }
        FlutterViewManager.instance().addFlutterViewListener(listener);
    }

    public static void removeFlutterViewListener(IFlutterViewListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9977).isSupported) {
            return;
        }
        FlutterViewManager.instance().removeFlutterViewListener(listener);
    }

    /**
     * Shares its name with the view-listener overload, but the IFlutterEngineListener parameter
     * routes it to FlutterEngineManager instead.
     */
    public static void addFlutterViewListener(IFlutterEngineListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9972).isSupported) {
            return;
        }
        FlutterEngineManager.getInstance().addFlutterEngineListener(listener);
    }

    public static void removeFlutterViewListener(IFlutterEngineListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9962).isSupported) {
            return;
        }
        FlutterEngineManager.getInstance().removeFlutterEngineListener(listener);
    }

    /**
     * 宿主可自定义Executor，未设置时使用单线程Executor。
     *
     * @param executor Executor
     */
    public static void setExecutor(Executor executor) {
        // Passing null makes the next getExecutor call create a new single-thread executor.
        sExecutor = executor;
    }

    public static Executor getExecutor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9965);
        if (proxyResult.isSupported) {
            return (Executor) proxyResult.result;
        }
        // Created on first use and kept, so later calls return the same executor unless
        // setExecutor replaces it.
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        return sExecutor;
    }

    /**
     * 注册NativeRouteHandler，宿主app需要主动调用该方法注册用于自己业务处理的Handler。
     * <p>
     * 未注册时，openNativeRoute会调用失败。
     */
    @Deprecated
    public static void setNativeRouteHandler(INativeRouteHandler nativeRouteHandler) {
        sNativeRouteHandler = nativeRouteHandler;
    }

    public static void setDestroyConfigProvider(IDestroyConfigProvider destroyConfigProvider) {
        sDestroyConfigProvider = destroyConfigProvider;
    }

    public static IDestroyConfigProvider getDestroyConfigProvider() {
        return sDestroyConfigProvider;
    }

    /**
     * 初始化
     */
    public static void init(INativeRouteHandler nativeRouteHandler) {
        sNativeRouteHandler = nativeRouteHandler;
    }

    /**
     * 设置最多缓存的Bitmap的数量
     *
     * @param count 缓存数量
     */
    public static void setCacheImageCount(int count) {
        // Writes straight into the static limit of CoverCacheManager, so it affects every cover
        // cache user.
        CoverCacheManager.sCacheLimit = count;
    }

    /**
     * 是否使用系统的截图方式
     */
    public static void setIsUseSystemScreenshot(boolean value) {
        sIsUseSystemScreenshot = value;
    }

    static boolean isUseSystemScreenshot() {
        return sIsUseSystemScreenshot;
    }


    @Deprecated
    public static boolean isDestroyView() {
        // Returns false whatever setIsDestroyView received, because that setter stores nothing.
        return false;
    }

    /**
     * use setDestroyConfigProvider instead
     */
    @Deprecated
    public static void setIsDestroyView(boolean destroyView) {
    }


    /**
     * 把路由参数写入Intent
     */
    @Deprecated
    public static void applyExtrasToIntent(Intent intent, String openUrl, HashMap params, String viewToken, String dillPath) {
        // Each value is written only when non-empty or non-null, so a caller reading the Intent
        // must treat a missing key as "not given".
        if (!TextUtils.isEmpty(openUrl)) {
            intent.putExtra("route", openUrl);
        }

        if (params != null) {
            intent.putExtra("params", params);
        }

        if (!TextUtils.isEmpty(viewToken)) {
            intent.putExtra("viewToken", viewToken);
        }

        if (!TextUtils.isEmpty(dillPath)) {
            intent.putExtra("package_dill_path", dillPath);
        }

    }


    /**
     * @return 可能会返回空
     */
    public static View getFlutterView(String viewToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewToken}, null, changeQuickRedirect, true, 9964);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Null when FlutterViewManager has no view for the token.
        return FlutterViewManager.instance().getFlutterView(viewToken);
    }

    public static void preCreateFlutterView(Activity context,
                                            IPluginRegistrantCallback callback,
                                            FlutterViewTransHelper.ViewType viewType) {
        if (PatchProxy.proxy(new Object[]{context, callback, viewType}, null, changeQuickRedirect, true, 9960).isSupported) {
            return;
        }
        // Delegates with an empty viewToken and a null dillPath.
        preCreateFlutterView(context, callback, viewType, "", null);
    }

    public static void preCreateFlutterView(final Activity context,
                                            final IPluginRegistrantCallback callback,
                                            final FlutterViewTransHelper.ViewType viewType,
                                            final String viewToken,
                                            final String dillPath) {
        if (PatchProxy.proxy(new Object[]{context, callback, viewType, viewToken, dillPath}, null, changeQuickRedirect, true, 9963).isSupported) {
            return;
        }
        // When delayed pre-creation is enabled, the pending main-looper delay decides the timing:
        // for example a delay of 250 ms posts the work to run about 250 ms later, while a delay of
        // 100 ms or less creates the view at once.
        if (VesselEnvironment.enableDelayPreCreateEngine) {
            long delayTime = MessageLooperUtils.getPendingMessagesDelay(SystemClock.uptimeMillis());
            if (delayTime > 100) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9955).isSupported) {
                            return;
                        }
                        FlutterViewManager.instance().preCreateFlutterView(context, callback, viewType, viewToken, dillPath);
                    }
                }, delayTime);
                return;
            }
        }
        FlutterViewManager.instance().preCreateFlutterView(context, callback, viewType, viewToken, dillPath);
    }

    public static void preCreateFlutterEngine(final Context context,
                                              final String viewToken,
                                              final String dynamicDillPath,
                                              final PluginRegisterCallback pluginRegisterCallback) {
        if (PatchProxy.proxy(new Object[]{context, viewToken, dynamicDillPath, pluginRegisterCallback}, null, changeQuickRedirect, true, 9966).isSupported) {
            return;
        }
        // Same deferral rule as preCreateFlutterView: above 100 ms of pending delay the work is
        // posted that far ahead. In both paths tryBoost runs just before the engine is obtained.
        if (VesselEnvironment.enableDelayPreCreateEngine) {
            long delayTime = MessageLooperUtils.getPendingMessagesDelay(SystemClock.uptimeMillis());
            if (delayTime > 100) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9956).isSupported) {
                            return;
                        }
                        CpuBoostUtils.tryBoost();
                        FlutterEngineManager.getInstance().obtainFlutterEngine(context, viewToken, null, dynamicDillPath, pluginRegisterCallback, true);
                    }
                }, delayTime);
                return;
            }
        }
        CpuBoostUtils.tryBoost();
        FlutterEngineManager.getInstance().obtainFlutterEngine(context, viewToken, null, dynamicDillPath, pluginRegisterCallback, true);
    }

    public static void preCreateSpawnFlutterEngine(final Context context,
              final String viewToken,
              final String dynamicDillPath,
              final PluginRegisterCallback pluginRegisterCallback) {
        if (PatchProxy.proxy(new Object[]{context, viewToken, dynamicDillPath, pluginRegisterCallback}, null, changeQuickRedirect, true, 9970).isSupported) {
            return;
        }
        // Same deferral rule again, ending in obtainSpawnEngine rather than obtainFlutterEngine.
        if (VesselEnvironment.enableDelayPreCreateEngine) {
            long delayTime = MessageLooperUtils.getPendingMessagesDelay(SystemClock.uptimeMillis());
            if (delayTime > 100) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9957).isSupported) {
                            return;
                        }
                        CpuBoostUtils.tryBoost();
                        FlutterEngineManager.getInstance().obtainSpawnEngine(context, viewToken, dynamicDillPath, pluginRegisterCallback, true, null, null);
                    }
                }, delayTime);
                return;
            }
        }
        CpuBoostUtils.tryBoost();
        FlutterEngineManager.getInstance().obtainSpawnEngine(context, viewToken, dynamicDillPath, pluginRegisterCallback, true, null, null);
    }

    /**
     * 监听flutter路由过程
     */
    public void addRouteHistoryListener(IRouteHistoryListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9973).isSupported) {
            return;
        }
        mRouteHistoryListeners.add(listener);
    }

    public void removeRouteHistoryListener(IRouteHistoryListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9979).isSupported) {
            return;
        }
        mRouteHistoryListeners.remove(listener);
    }

    private void controlWebServer(boolean enable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9959).isSupported) {
            return;
        }
        // Fire-and-forget: no result callback, so Dart's answer or error is dropped.
        mMethodChannel.invokeMethod("controlWebServer", enable, null);
    }

    public boolean isRouteChannelReady() {
        return mIsRouteChannelReady;
    }

    /**
     * Package-private; clearing the flag first makes the next onRouteChannelReady count as a first
     * start rather than a hot restart, then Dart is told to stop its web server.
     */
    void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9981).isSupported) {
            return;
        }
        mIsRouteChannelReady = false;
        controlWebServer(false);
    }

    public void registerRouteCallback(String url, IRouteCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, this, changeQuickRedirect, false, 9971).isSupported) {
            return;
        }
        // Only a WeakReference is stored, so the caller must keep the callback strongly reachable;
        // once it is collected, ref.get() returns null and every notification for that URL is
        // skipped.
        mRouteClients.put(url, new WeakReference<IRouteCallback>(callback));
    }
    /**
     * 调用在Flutter注册的navigate
     */
    public void navigateTo(String openUrl, String from, Object params, MethodChannel.Result callback) {
        if (PatchProxy.proxy(new Object[]{openUrl, from, params, callback}, this, changeQuickRedirect, false, 9969).isSupported) {
            return;
        }
        // Keys sent to Dart are "url", "params" and "route", the last holding the from value; the
        // launch monitor is stamped before invokeMethod, so the timestamp precedes any Dart work.
        Map<String, Object> args = new HashMap<>();
        args.put("url", openUrl);
        args.put("params", params);
        args.put("route", from);
        PageLaunchMonitor.notifyOnResume(from);
        PageLaunchMonitor.recordTimestamp(from, "start_route_page");
        mMethodChannel.invokeMethod("navigateTo", args, callback);
    }

    public void showPage(String routeName, MethodChannel.Result callback) {
        if (PatchProxy.proxy(new Object[]{routeName, callback}, this, changeQuickRedirect, false, 9978).isSupported) {
            return;
        }
        // Same pattern as navigateTo, with only "route" sent and a "start_show_page" timestamp.
        Map<String, Object> args = new HashMap<>();
        args.put("route", routeName);
        PageLaunchMonitor.notifyOnResume(routeName);
        PageLaunchMonitor.recordTimestamp(routeName, "start_show_page");
        mMethodChannel.invokeMethod("showPage", args, callback);
    }

    public void popFlutter(String routeName) {
        if (PatchProxy.proxy(new Object[]{routeName}, this, changeQuickRedirect, false, 9974).isSupported) {
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("route", routeName);
        mMethodChannel.invokeMethod("popFlutter", args, null);

        // Removing the client after sending means no further finishPage or hideCoverView reaches a
        // callback for this route.
        mRouteClients.remove(routeName);
    }

    public void postLifecycle(String routeName, LifecycleState state) {
        if (PatchProxy.proxy(new Object[]{routeName, state}, this, changeQuickRedirect, false, 9982).isSupported) {
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("route", routeName);
        // state must be non-null because getState is called on it.
        args.put("state", state.getState());
        mMethodChannel.invokeMethod("lifecycle", args, null);
    }

    /**
     * 返回值表示是否已处理
     */
    private boolean tryWaitActvityHandleNativeRoute(final int tryTimes, final MethodCall methodCall, final MethodChannel.Result result) {
        // Returns true only when the route was handled on this attempt; false covers both "retry
        // scheduled" and "gave up", and the result is answered by exactly one attempt in the
        // chain.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tryTimes, methodCall, result}, this, changeQuickRedirect, false, 9975);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        VesselLog.i("RouteAppPlugin", "tryWaitActvity times : " + tryTimes);
        Activity currentActivity = mRegistrar.activity();
        // Trace: attempts with tryTimes 0 to 4 each repost themselves 10 ms later, and the attempt
        // with tryTimes 5 answers error "1", so at most five retries, about 50 ms.
        if (null == currentActivity) {
            //最多等待 50ms，尝试5次
            if (tryTimes >= 5) {
                //最多尝试5次
                result.error("1", "NativeRouteHandler is not registered", null);
                return false;
            } else if (tryTimes < 5) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9958).isSupported) {
                            return;
                        }
                        tryWaitActvityHandleNativeRoute(tryTimes + 1, methodCall, result);
                    }
                }, 10);
                return false;
            }
        } else {
            // Both arguments are read from the original call each time, and the result succeeds
            // with null right after the handler returns.
            final String openUrl = (String) methodCall.argument("openUrl");
            final Map extras = (Map) methodCall.argument("extras");
            // Reads the static handler at run time; onMethodCall checks it is non-null before the
            // first attempt.
            sNativeRouteHandler.handleNativeRoute(currentActivity, openUrl, extras);
            result.success(null);
            return true;
        }
        return false;
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 9976).isSupported) {
            return;
        }
        // Read once per call and may be null; only the shouldHideStatusBar branch uses it.
        Activity currentActivity = mRegistrar.activity();
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("destroyFlutterView")) {
            /** noop */
            result.success(null);
        } else if (call.method.equals("onRouteChannelReady")) {
            // Captures the old flag: the first ready signal calls onRouteChannelReady on each live
            // callback, and any later one before destroy calls onHotRestart instead; collected
            // references are skipped.
            boolean hotRestart = mIsRouteChannelReady;
            mIsRouteChannelReady = true;
            for (WeakReference<IRouteCallback> ref : mRouteClients.values()) {
                final IRouteCallback callback = ref.get();
                if (callback != null) {
                    if (hotRestart) {
                        callback.onHotRestart();
                    } else {
                        callback.onRouteChannelReady();
                    }
                }
            }
            // The web server is enabled only after all callbacks have been notified.
            controlWebServer(true);
            result.success(null);
        } else if (call.method.equals("openNativeRoute")) {
            if (null != sNativeRouteHandler) {
                //调用 sNativeRouteHandler.handleNativeRoute 时需要拿到 Activity 对象，拿不到时稍后重试
                if (!tryWaitActvityHandleNativeRoute(0, call, result)) {
                    return;
                }
            } else {
                result.error("1", "NativeRouteHandler is not registered", null);
            }
        } else if (call.method.equals("historyChanged")) {
            // Arguments are converted only when someone listens. Each element must be a Map with
            // "name" and "type" strings, and the single built list is passed to every listener.
            if (!mRouteHistoryListeners.isEmpty()) {
                List histories = (List) call.arguments();
                final List<Route> list = new LinkedList<>();
                for (Object obj : histories) {
                    Map map = (Map) obj;
                    list.add(new Route((String) map.get("name"), (String) map.get("type")));
                }
                for (IRouteHistoryListener listener : mRouteHistoryListeners) {
                    listener.onRouteHistoryChanged(list);
                }
            }
            result.success(null);
        } else if (call.method.equals("shouldHideStatusBar")) {
            // A missing argument or a null Activity leaves the window flags unchanged, but the
            // call still succeeds.
            Boolean hide = call.argument("shouldHideStatusBar");
            if (hide != null && currentActivity != null) {
                if (hide) {
                    currentActivity.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            result.success(null);
        } else if (call.method.equals("popFlutterView")) {
            final String route = call.argument("routeName");
            // The entry is removed even when its callback was collected; finishPage receives the
            // "params" argument cast to a map.
            WeakReference<IRouteCallback> ref = mRouteClients.get(route);
            if (ref != null) {
                final IRouteCallback callback = ref.get();
                if (callback != null) {
                    callback.finishPage((Map<String, Object>) call.argument("params"));
                }
                mRouteClients.remove(route);
            }
            result.success(null);
        } else if (call.method.equals("hideCoverView")) {
            final String route = call.argument("routeName");
            // Unlike popFlutterView, the entry is kept, so the route can still be popped later.
            WeakReference<IRouteCallback> ref = mRouteClients.get(route);
            if (ref != null) {
                final IRouteCallback callback = ref.get();
                if (callback != null) {
                    callback.hideCoverView();
                }
            }
            result.success(null);
        } else if (call.method.equals("replaceContainerRouteName")) {
            // Moves the same weak reference to a new key: with previous "a" and new "b", key "a"
            // is dropped and "b" maps to its reference, replacing any existing "b". An unknown
            // previous key or a null new name changes nothing.
            final String prevRoute = call.argument("previous");
            WeakReference<IRouteCallback> ref = mRouteClients.get(prevRoute);
            if (ref == null) {
                result.success(null);
                return;
            }
            final String newRoute = call.argument("new");
            if (newRoute == null) {
                result.success(null);
                return;
            }
            mRouteClients.remove(prevRoute);
            mRouteClients.put(newRoute, ref);
            result.success(null);
        } else {
            // Any method name not matched above is reported as not implemented.
            result.notImplemented();
        }
    }

    /**
     * One history entry, built from the "name" and "type" fields of the maps sent with
     * historyChanged.
     */
    public static class Route {

        public final String name, type;

        public Route(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Receives the list built in onMethodCall for historyChanged; the same list instance is shared
     * by all listeners of one call.
     */
    public interface IRouteHistoryListener {

        void onRouteHistoryChanged(List<Route> histories);
    }

    /**
     * flutter生命周期回调
     */
    public interface IRouteCallback {

        /**
         * 路由通道就绪
         */
        void onRouteChannelReady();

        /**
         * 热重启
         */
        void onHotRestart();

        /**
         * finish页面
         */
        void finishPage(Map<String, Object> result);

        /**
         * 隐藏coverView
         */
        void hideCoverView();

    }

    /**
     * Handed to preCreateFlutterView and passed on to FlutterViewManager.
     */
    public interface IPluginRegistrantCallback {

        void onRegisterPlugins(View view);
    }


    /**
     * Registered with FlutterViewManager through addFlutterViewListener.
     */
    public static interface IFlutterViewListener {

        void onFlutterViewCreated(String viewToken, View flutterView);

        void onFlutterViewDestroyed(String viewToken, View flutterView);
    }

    /**
     * Registered with FlutterEngineManager through the addFlutterViewListener overload that takes
     * this type.
     */
    public static interface IFlutterEngineListener {

        void onFlutterEngineCreated(String url, FlutterEngine flutterEngine,
                                    PluginRegistry pluginRegistry);

        void onFlutterEngineDestroyed(String url, FlutterEngine flutterEngine,
                                      PluginRegistry pluginRegistry);
    }

    /**
     * Stored by setDestroyConfigProvider and returned unchanged by getDestroyConfigProvider, which
     * gives null if none was set.
     */
    public interface IDestroyConfigProvider {
        /**
         * 返回对应routename对应的destroyconfig
         */
        RouteDestroyConfig getDestroyConfig(String routeName);
    }
}
