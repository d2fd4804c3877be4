/*
 * Creates, caches, hands out and tears down Flutter engines for pages. Main engines are built in
 * createFlutterEngine, stored in mFlutterEngines under a view token, given a ShimPluginRegistry
 * and bridge delegation, and started on the default Dart entrypoint, which may be deferred when
 * the main looper is busy. Spawned engines come from a token's main engine through
 * FlutterEngine.spawn and are stored per page id. obtainFlutterEngine records each page against
 * its token in mTokenToPageMap and cancels any pending destroy for that token. Page teardown goes
 * through doDelayDestroyEngine, which runs the destroy at once, later through mHandler, or not at
 * all, depending on a RouteDestroyConfig. Registered IFlutterEngineListeners hear about engine
 * creation and destruction.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.bridge.VesselPluginHolder;
import com.bytedance.flutter.vessel.engine.TrickLifecyclePlugin;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.RouteDestroyConfig;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.utils.FlutterLoaderUtils;
import com.bytedance.flutter.vessel.utils.MessageLooperUtils;
import com.bytedance.flutter.vessel.utils.ReflectUtils;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.flutter.vessel.utils.TraceUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Single shared instance, reached only through getInstance. Each method first offers its arguments
 * to PatchProxy and returns the proxy's result instead of running its own body when the proxy
 * reports isSupported.
 */
public class FlutterEngineManager {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class, together with a
     * constant that differs from call to call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Runs delayed destroy runnables on the main thread. Each message carries the per-token object
     * from obtainToken as its obj, so removeCallbacksAndMessages(obtainToken(token)) cancels just
     * that token's pending destroys.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Main engines keyed by view token. createFlutterEngine adds one only for a non-empty token,
     * and destroyEngine(String) removes it.
     */
    public final Map<String, FlutterEngine> mFlutterEngines = new HashMap<>();
    /* Spawned engines, keyed by page id */
    public final Map<String, FlutterEngine> mSpawnFlutterEngines = new HashMap<>();
    /**
     * ShimPluginRegistry for each main or spawned engine created outside trick mode.
     * doDestroyEngine removes the entry, so for trick-mode or already destroyed engines the lookup
     * yields null.
     */
    private final Map<FlutterEngine, PluginRegistry> mPluginRegistryMap = new HashMap<>();
    /**
     * View token to the ids of pages currently using its engine. An entry may hold an empty set:
     * it exists once the token has been obtained, and an empty set after that means no page is
     * left, which is what the delayed destroy waits for.
     */
    public final Map<String, Set<String>> mTokenToPageMap = new HashMap<>();
    /**
     * One identity object per token, created lazily and then reused, so a message posted with it
     * can later be matched and cancelled. Keys are view tokens for main engines and page ids for
     * spawned ones.
     */
    private final Map<String, Object> mTokens = new HashMap<>();
    /**
     * Notified after creation and before cleanup finishes on destroy. A listener must not add or
     * remove listeners inside a callback, because the for-each loops over this list would then
     * throw ConcurrentModificationException.
     */
    private final List<RouteAppPlugin.IFlutterEngineListener> mIFlutterEngineListeners = new LinkedList<>();

    /**
     * The holder class Instance is loaded on first use, so the instance is built once, on the
     * first call that reaches this line.
     */
    public static FlutterEngineManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10175);
        if (proxyResult.isSupported) {
            return (FlutterEngineManager) proxyResult.result;
        }
        return Instance.sInstance;
    }

    private FlutterEngineManager() {
    }

    /**
     * Builds a DartEntrypoint from the loader's app bundle path, the given entrypoint name and
     * assetBudgle, then runs it on the engine. Any extra Dart params are pushed to the engine's
     * FlutterJNI first, so they are in place before the entrypoint starts.
     */
    void runEntrypoint(FlutterEngine engine, String assetBudgle, String entryPointName) {
        if (PatchProxy.proxy(new Object[]{engine, assetBudgle, entryPointName}, this, changeQuickRedirect, false, 10170).isSupported) {
            return;
        }
        FlutterLoader flutterLoader = FlutterLoaderUtils.getFlutterLoader();
        JSONObject extraDartParams = flutterLoader.getExtraDartParams();
        DartExecutor.DartEntrypoint dartEntrypoint = new DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), entryPointName, assetBudgle);
        if (extraDartParams != null) {
            engine.getDartExecutor().getFlutterJNI().updateExtraDartParams(extraDartParams.toString());
        }
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint);
    }

    /**
     * Creates the token's set even when pageId is empty. For example, obtaining token "t" with
     * page id "" leaves {"t": {}}: the token is now tracked, but with no page, so a later delayed
     * destroy for "t" would go ahead.
     */
    private void addRelatedPages(String token, String pageId) {
        if (PatchProxy.proxy(new Object[]{token, pageId}, this, changeQuickRedirect, false, 10173).isSupported) {
            return;
        }
        Set<String> set = mTokenToPageMap.get(token);
        if (set == null) {
            set = new HashSet<>();
            mTokenToPageMap.put(token, set);
        }
        if (!TextUtils.isEmpty(pageId)) {
            set.add(pageId);
        }
    }

    /**
     * True as soon as the token has an entry, even an empty set; it does not check whether any
     * page is still attached.
     */
    private boolean hasRelatedPages(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 10178);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mTokenToPageMap.get(token) != null;
    }

    /**
     * Reuses the main engine cached under token, or creates one. The creation passes
     * fromAsync=false and trickMode=false, so the parent gets plugins and runs the default
     * entrypoint at once. The parent is spawned into a new engine running entryPointName from
     * assetBudgle, and the result is stored in mSpawnFlutterEngines under pageId. initialRoute is
     * used only when the parent is created.
     */
    public FlutterEngine createAndRunSpawnEngine(Context context, String assetBudgle, final String token, String initialRoute, PluginRegisterCallback pluginRegister, boolean trickMode, String entryPointName, final String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, assetBudgle, token, initialRoute, pluginRegister, Byte.valueOf(trickMode ? (byte) 1 : (byte) 0), entryPointName, pageId}, this, changeQuickRedirect, false, 10179);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        FlutterEngine flutterEngine = mFlutterEngines.get(token);
        if (flutterEngine == null) {
            flutterEngine = createFlutterEngine(context, token, initialRoute, pluginRegister, false, false);
        }
        FlutterLoader flutterLoader = FlutterInjector.instance().flutterLoader();
        final FlutterEngine spawnEngine = flutterEngine.spawn(context, new DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), entryPointName, assetBudgle), flutterLoader, null, false);
        // The spawned engine is stored before the trick-mode check, so it is stored in trick mode
        // too. In that case no registry is made and no will-destroy listener is added, so the
        // listener below never removes this entry.
        mSpawnFlutterEngines.put(pageId, spawnEngine);
        if (!trickMode) {
            ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(spawnEngine);
            mPluginRegistryMap.put(spawnEngine, shimPluginRegistry);
            if (pluginRegister != null) {
                pluginRegister.onPluginRegister(spawnEngine, shimPluginRegistry);
                VesselPluginHolder vesselPluginHolder = VesselBridgeManager.getVesselPluginHolder(shimPluginRegistry);
                if (vesselPluginHolder != null) {
                    FlutterBridgeImpl flutterBridge = vesselPluginHolder.getFlutterBridge();
                    // With an Activity context the bridge is bound to that activity and its
                    // content view; with any other context it falls back to global delegation.
                    if (flutterBridge != null && (context instanceof Activity)) {
                        Activity activity = (Activity) context;
                        flutterBridge.delegate(activity, activity.findViewById(android.R.id.content));
                    } else if (flutterBridge != null) {
                        flutterBridge.delegateGlobal();
                    }
                } else {
                    Log.d("FlutterEngineManager", "create engine without VesselPluginHolder exist.");
                }
            }
            // Keeps mSpawnFlutterEngines in step when the spawned engine is destroyed by any path,
            // including doDestroyEngine from onCardPageDestroy.
            spawnEngine.addEngineLifecycleListener(new FlutterEngine.EngineLifecycleListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPreEngineRestart() {
                }

                @Override
                public void onEngineWillDestroy() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10165).isSupported) {
                        return;
                    }
                    // Removes whatever engine is stored under pageId at that moment. The size and
                    // null checks only skip a remove when nothing is stored.
                    if (FlutterEngineManager.this.mSpawnFlutterEngines.size() != 0 && FlutterEngineManager.this.mSpawnFlutterEngines.get(pageId) != null) {
                        FlutterEngineManager.this.mSpawnFlutterEngines.remove(pageId);
                    }
                    Log.e("FlutterEngine", "Engine:" + String.valueOf(spawnEngine) + "WillDestroy");
                }
            });
        }
        return spawnEngine;
    }

    /**
     * Same as the five-argument form with fromAsync=false.
     */
    public FlutterEngine createFlutterEngine(Context context, String token, String viewBuilderArg, PluginRegisterCallback pluginRegister) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, token, viewBuilderArg, pluginRegister}, this, changeQuickRedirect, false, 10186);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        return createFlutterEngine(context, token, viewBuilderArg, pluginRegister, false);
    }

    /**
     * Public entry that always builds a main, non-trick-mode engine.
     */
    public FlutterEngine createFlutterEngine(Context context, String token, String viewBuilderArg, PluginRegisterCallback pluginRegister, boolean fromAsync) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, token, viewBuilderArg, pluginRegister, Byte.valueOf(fromAsync ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10191);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        return createFlutterEngine(context, token, viewBuilderArg, pluginRegister, fromAsync, false);
    }

    /**
     * Builds a main engine. Steps, in order: construct it with feature flags, register it under
     * viewToken, attach plugins and bridge (skipped in trick mode), add TrickLifecyclePlugin, push
     * the initial route into native code, then start Dart now or later, then notify listeners.
     */
    private FlutterEngine createFlutterEngine(final Context context, final String viewToken, String initialRoute, PluginRegisterCallback pluginRegister, boolean fromAsync, boolean trickMode) {
        FlutterEngine flutterEngine;
        String[] shellArgs = null;
        Object[] args = {context, viewToken, initialRoute, pluginRegister, Byte.valueOf(fromAsync ? (byte) 1 : (byte) 0), Byte.valueOf(trickMode ? (byte) 1 : (byte) 0)};
        ShimPluginRegistry shimPluginRegistry = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 10183);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        // A fresh FlutterJNI is kept in a local so the reflective updateNative calls below can
        // target this engine's JNI directly.
        FlutterJNI newFlutterJNI = new FlutterJNI();
        FlutterLoaderUtils.getFlutterLoader();
        boolean isActivityContext = context instanceof Activity;
        // Shell arguments are read only from a launching Activity's intent. Any other context
        // leaves shellArgs null.
        if (isActivityContext) {
            Intent intent = ((Activity) context).getIntent();
            if (intent != null) {
                shellArgs = FlutterShellArgs.fromIntent(intent).toArray();
            }
        }
        TraceUtils.traceBegin("really_engine_create");
        // Chooses which reflective constructor to try. If that constructor is absent or throws,
        // catching Exception falls back to the five-argument constructor.
        if (VesselEnvironment.isOneOneTwoVersion) {
            try {
                int disableAccessibility = 0;
                int shellInitOpt = VesselEnvironment.enableShellInitOpt ? 1 : 0;
                if (VesselEnvironment.disableAccessibility) {
                    disableAccessibility = 2;
                }
                // Packs the flags into bits: 1 for shell-init optimisation, 2 for disabled
                // accessibility, 4 for multi-channel. For example, only accessibility disabled
                // gives 2; all three on gives 7. This path ignores fromAsync, whereas the fallback
                // enables shell-init only when fromAsync is also true.
                int trickFlags = shellInitOpt | disableAccessibility | (VesselEnvironment.enableMultiChannel ? 4 : 0);
                flutterEngine = FlutterEngine.class.getConstructor(Context.class, FlutterLoader.class, FlutterJNI.class, String[].class, Boolean.TYPE, Integer.TYPE).newInstance(context.getApplicationContext(), FlutterLoaderUtils.getFlutterLoader(), newFlutterJNI, shellArgs, true, Integer.valueOf(trickFlags));
            } catch (Exception e) {
                flutterEngine = new FlutterEngine(context.getApplicationContext(), FlutterLoaderUtils.getFlutterLoader(), newFlutterJNI, VesselEnvironment.enableShellInitOpt && fromAsync, VesselEnvironment.disableAccessibility);
            }
        } else {
            try {
                // Nine-argument form: a new PlatformViewsController for each engine, two fixed
                // false flags, then shell-init optimisation only for async creation, then the
                // accessibility flag.
                flutterEngine = FlutterEngine.class.getConstructor(Context.class, FlutterLoader.class, FlutterJNI.class, PlatformViewsController.class, String[].class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE).newInstance(context.getApplicationContext(), FlutterLoaderUtils.getFlutterLoader(), newFlutterJNI, new PlatformViewsController(), shellArgs, false, false, Boolean.valueOf(VesselEnvironment.enableShellInitOpt && fromAsync), Boolean.valueOf(VesselEnvironment.disableAccessibility));
            } catch (Exception e) {
                flutterEngine = new FlutterEngine(context.getApplicationContext(), FlutterLoaderUtils.getFlutterLoader(), newFlutterJNI, VesselEnvironment.enableShellInitOpt && fromAsync, VesselEnvironment.disableAccessibility);
            }
        }
        TraceUtils.traceEnd("really_engine_create");
        // An engine built with an empty token is returned but not tracked, so getEngine, hasEngine
        // and the delayed entry runnable below cannot find it by token.
        if (!TextUtils.isEmpty(viewToken)) {
            mFlutterEngines.put(viewToken, flutterEngine);
        }
        boolean invokeDartEntry = true;
        if (!trickMode) {
            TraceUtils.traceBegin("plugin_registry");
            System.currentTimeMillis();
            // The registry is built and plugins are registered before any Dart entrypoint runs, so
            // plugin channels exist when Dart starts.
            shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
            mPluginRegistryMap.put(flutterEngine, shimPluginRegistry);
            if (pluginRegister != null) {
                // Both callback overloads are invoked, the registry-only form first and then the
                // engine-plus-registry form.
                pluginRegister.onPluginRegister(shimPluginRegistry);
                pluginRegister.onPluginRegister(flutterEngine, shimPluginRegistry);
                VesselPluginHolder vesselPluginHolder = VesselBridgeManager.getVesselPluginHolder(shimPluginRegistry);
                if (vesselPluginHolder != null) {
                    FlutterBridgeImpl flutterBridge = vesselPluginHolder.getFlutterBridge();
                    if (flutterBridge != null && isActivityContext) {
                        Activity activity = (Activity) context;
                        flutterBridge.delegate(activity, activity.findViewById(android.R.id.content));
                    } else if (flutterBridge != null) {
                        flutterBridge.delegateGlobal();
                    }
                } else {
                    Log.d("FlutterEngineManager", "create engine without VesselPluginHolder exist.");
                }
            }
            TraceUtils.traceEnd("plugin_registry");
        }
        // Added to every engine created here, trick mode included.
        flutterEngine.getPlugins().add(new TrickLifecyclePlugin());
        if (!TextUtils.isEmpty(viewToken)) {
            // Hands initialRoute to native code through this engine's own FlutterJNI before the
            // entrypoint runs.
            ReflectUtils.invokeMethod(FlutterJNI.class, "updateNative", new Class[]{String.class}, new Object[]{initialRoute}, new Object[]{newFlutterJNI});
        }
        if (fromAsync && VesselEnvironment.enableDelayPreCreateEngine) {
            // Measures the main looper's backlog. If it exceeds 100 ms, the Dart start is deferred
            // by that amount, capped at 5000 ms. For example, 300 posts after 300 ms, 8000 posts
            // after 5000 ms, and 80 takes the else branch and starts Dart below.
            long delay = MessageLooperUtils.getPendingMessagesDelay(SystemClock.uptimeMillis());
            if (delay > 100) {
                // The main looper is busy, so the Dart entry is run later
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10166).isSupported) {
                            return;
                        }
                        // Looks the engine up again by token, so an engine destroyed through
                        // destroyEngine(String) in the meantime is skipped. The isExecutingDart
                        // check avoids a second start if obtainFlutterEngine already ran the
                        // entrypoint.
                        FlutterEngine engine = FlutterEngineManager.this.mFlutterEngines.get(viewToken);
                        if (engine != null && engine.getDartExecutor() != null && !engine.getDartExecutor().isExecutingDart()) {
                            TraceUtils.traceBegin("execute_dart_entry_delay");
                            engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
                            TraceUtils.traceEnd("execute_dart_entry_delay");
                            TraceUtils.flushTrace();
                        }
                    }
                }, Math.min(delay, 5000L));
                // Stops the immediate start below, since the posted runnable now owns it.
                invokeDartEntry = false;
            } else if (!TextUtils.isEmpty(viewToken)) {
                // Reached only for async creation when the looper is not busy. Passes the
                // byte-code warm-up package list with the route, and only when that two-argument
                // updateNative exists on FlutterJNI.
                String byteCodeWarmUpPkgListStr = VesselManager.getInstance().getByteCodeWarmUpPkgListStr(viewToken);
                if (!TextUtils.isEmpty(byteCodeWarmUpPkgListStr) && ReflectUtils.getMethod(FlutterJNI.class, "updateNative", new Class[]{String.class, String.class}) != null) {
                    ReflectUtils.invokeMethod(FlutterJNI.class, "updateNative", new Class[]{String.class, String.class}, new Object[]{initialRoute, byteCodeWarmUpPkgListStr}, new Object[]{newFlutterJNI});
                }
            }
        }
        // Trick-mode engines and deferred engines skip this. Their Dart starts later, either in
        // the delayed runnable or when obtainFlutterEngine finds Dart not yet running.
        if (invokeDartEntry && !trickMode) {
            TraceUtils.traceBegin("execute_dart_entry");
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            TraceUtils.traceEnd("execute_dart_entry");
            TraceUtils.flushTrace();
        }
        for (RouteAppPlugin.IFlutterEngineListener iFlutterEngineListener : mIFlutterEngineListeners) {
            // Listeners are called only when a registry was built, so engines created in trick
            // mode are never announced here.
            if (shimPluginRegistry != null) {
                iFlutterEngineListener.onFlutterEngineCreated(viewToken, flutterEngine, shimPluginRegistry);
            }
        }
        return flutterEngine;
    }

    public FlutterEngine obtainFlutterEngine(Context context, String viewToken, String pageId, String initialRoute, PluginRegisterCallback pluginRegister) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, viewToken, pageId, initialRoute, pluginRegister}, this, changeQuickRedirect, false, 10176);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        // Same as the six-argument form with fromAsync=false.
        return obtainFlutterEngine(context, viewToken, pageId, initialRoute, pluginRegister, false);
    }

    public FlutterEngine obtainSpawnEngine(Context context, String token, String viewBuilderArg, PluginRegisterCallback pluginRegister, boolean trickMode, String assetBundle, String callBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, token, viewBuilderArg, pluginRegister, Byte.valueOf(trickMode ? (byte) 1 : (byte) 0), assetBundle, callBack}, this, changeQuickRedirect, false, 10187);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        // callBack becomes the entrypoint name and pageId is null, so the spawned engine is stored
        // in mSpawnFlutterEngines under the null key.
        return createAndRunSpawnEngine(context, assetBundle, token, viewBuilderArg, pluginRegister, trickMode, callBack, null);
    }

    public FlutterEngine obtainFlutterEngine(Context context, String viewToken, String pageId, String initialRoute, PluginRegisterCallback pluginRegister, boolean fromAsync) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, viewToken, pageId, initialRoute, pluginRegister, Byte.valueOf(fromAsync ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10172);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        // Rejects null and "" alike, although the message mentions only null.
        if (TextUtils.isEmpty(viewToken)) {
            throw new IllegalArgumentException("viewToken can not be null");
        }
        FlutterEngine flutterEngine = mFlutterEngines.get(viewToken);
        if (flutterEngine == null) {
            // Times the creation. The time is reported only when initialRoute is non-empty and the
            // host returns kernel app info. loadType is 1 for async and 2 for sync creation, and a
            // missing pluginVersion reads as 0.
            long currentTimeMillis = System.currentTimeMillis();
            FlutterEngine createdEngine = createFlutterEngine(context, viewToken, initialRoute, pluginRegister, fromAsync);
            if (!StringUtils.isEmpty(initialRoute)) {
                int loadType = fromAsync ? 1 : 2;
                JSONObject kernelAppInfo = VesselServiceRegistry.getService(IHostDynamicService.class).getKernelAppInfo(viewToken);
                if (kernelAppInfo != null) {
                    int pluginVersion = kernelAppInfo.optInt("pluginVersion");
                    VesselServiceRegistry.getService(IHostMonitorService.class).dynamicPackageLoadMonitor(viewToken, pluginVersion, System.currentTimeMillis() - currentTimeMillis, currentTimeMillis, loadType);
                }
            }
            flutterEngine = createdEngine;
        } else if (!(flutterEngine.getDartExecutor() == null || flutterEngine.getDartExecutor().isExecutingDart())) {
            TraceUtils.traceBegin("execute_dart_entry_direct");
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            TraceUtils.traceEnd("execute_dart_entry_direct");
            TraceUtils.flushTrace();
        }
        // Records the page and then cancels any pending delayed destroy for this token. Together
        // these keep the engine being returned from being torn down by a message posted earlier.
        addRelatedPages(viewToken, pageId);
        mHandler.removeCallbacksAndMessages(obtainToken(viewToken));
        return flutterEngine;
    }

    public PluginRegistry getPluginRegistryOfEngine(FlutterEngine engine) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{engine}, this, changeQuickRedirect, false, 10168);
        if (proxyResult.isSupported) {
            return (PluginRegistry) proxyResult.result;
        }
        // Null for engines created in trick mode, for engines not made here, and after
        // doDestroyEngine.
        return mPluginRegistryMap.get(engine);
    }

    /**
     * Callers pass the view token first and the page id second. Looks the engine up by viewToken
     * and drops pageId from that token's page set, so nothing happens unless an engine was
     * registered under that token.
     */
    void onPageDestroyed(String viewToken, String pageId) {
        if (PatchProxy.proxy(new Object[]{viewToken, pageId}, this, changeQuickRedirect, false, 10180).isSupported) {
            return;
        }
        FlutterEngine flutterEngine = mFlutterEngines.get(viewToken);
        if (flutterEngine != null) {
            Set<String> set = mTokenToPageMap.get(viewToken);
            if (set != null) {
                set.remove(pageId);
            }
            // The destroy decision is made later. At run time the runnable destroys the engine
            // only if the token's page set exists and is empty, so a page added in the meantime
            // keeps the engine alive.
            doDelayDestroyEngine(flutterEngine, viewToken, false);
        }
    }

    /**
     * viewToken is not used. pageId serves as the token both for the destroy config lookup and for
     * the message tag, and isSpawn=true makes the later destroy unconditional.
     */
    void onCardPageDestroy(FlutterEngine flutterEngine, String pageId, String viewToken) {
        if (PatchProxy.proxy(new Object[]{flutterEngine, pageId, viewToken}, this, changeQuickRedirect, false, 10171).isSupported) {
            return;
        }
        doDelayDestroyEngine(flutterEngine, pageId, true);
    }

    /**
     * Picks the token's RouteDestroyConfig, or the default spawn or main config when the provider
     * is absent or returns null, and acts on its retain time. A negative value schedules nothing,
     * so the engine stays. 0 runs the check at once on the caller's thread. A positive value, such
     * as 3000, runs it on the main looper 3000 ms later.
     */
    private void doDelayDestroyEngine(final FlutterEngine flutterEngine, final String token, final boolean isSpawn) {
        if (PatchProxy.proxy(new Object[]{flutterEngine, token, Byte.valueOf(isSpawn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10184).isSupported) {
            return;
        }
        RouteAppPlugin.IDestroyConfigProvider destroyConfigProvider = RouteAppPlugin.getDestroyConfigProvider();
        RouteDestroyConfig destroyConfig = null;
        if (destroyConfigProvider != null) {
            destroyConfig = destroyConfigProvider.getDestroyConfig(token);
        }
        if (destroyConfig == null) {
            if (isSpawn) {
                destroyConfig = RouteDestroyConfig.DEFAULT_SPAWN_CONFIG;
            } else {
                destroyConfig = RouteDestroyConfig.DEFAULT_CONFIG;
            }
        }
        long retainTimeMillis = destroyConfig.getRetainTimeMillis();
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10167).isSupported) {
                    return;
                }
                // Spawned engines are destroyed without looking at pages. The token here is the
                // page id and is passed on to the listeners.
                if (isSpawn) {
                    FlutterEngineManager.this.doDestroyEngine(flutterEngine, token);
                    return;
                }
                Set<String> set = FlutterEngineManager.this.mTokenToPageMap.get(token);
                // Destroys the main engine only when its page set exists and is empty. Pages added
                // meanwhile, or a token never obtained, keep it alive.
                if (set != null && set.isEmpty()) {
                    FlutterEngineManager.this.destroyEngine(token);
                }
            }
        };
        if (retainTimeMillis >= 0) {
            if (retainTimeMillis == 0) {
                runnable.run();
                return;
            }
            // Message.obtain(handler, runnable) makes the runnable the message's callback, and obj
            // carries the token object so obtainFlutterEngine can cancel it. Spawn destroys are
            // tagged with page ids, which that cancel call, keyed by view token, does not match.
            Message message = Message.obtain(mHandler, runnable);
            message.obj = obtainToken(token);
            mHandler.sendMessageDelayed(message, retainTimeMillis);
        }
    }

    /**
     * Returns the same object for a key on every call, so the tag used when posting matches the
     * one used when cancelling.
     */
    private Object obtainToken(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 10190);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (mTokens.containsKey(token)) {
            return mTokens.get(token);
        }
        Object obj = new Object();
        mTokens.put(token, obj);
        return obj;
    }

    public FlutterEngine getEngine(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 10189);
        if (proxyResult.isSupported) {
            return (FlutterEngine) proxyResult.result;
        }
        // Looks only at main engines; spawned engines live in mSpawnFlutterEngines.
        return mFlutterEngines.get(token);
    }

    public boolean hasEngine(String viewToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewToken}, this, changeQuickRedirect, false, 10169);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mFlutterEngines.containsKey(viewToken);
    }

    /**
     * Leaves mFlutterEngines untouched and reports a null token to listeners.
     * destroyEngine(String) also drops the token mapping.
     */
    void destroyEngine(FlutterEngine engine) {
        if (PatchProxy.proxy(new Object[]{engine}, this, changeQuickRedirect, false, 10185).isSupported) {
            return;
        }
        doDestroyEngine(engine, null);
    }

    public void destroyEngine(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 10182).isSupported) {
            return;
        }
        // The mapping is removed before destroying, so lookups during or after the destroy no
        // longer return this engine, and a second call for the same token does nothing.
        FlutterEngine removedEngine = mFlutterEngines.remove(token);
        if (removedEngine != null) {
            doDestroyEngine(removedEngine, token);
        }
    }

    /**
     * Destroys the engine first, then drops its registry, which is null for trick-mode engines,
     * unregisters that registry from app lifecycle events and tells the listeners. The token
     * passed on is null when called through destroyEngine(FlutterEngine), and a page id for
     * spawned engines.
     */
    private void doDestroyEngine(FlutterEngine engine, String token) {
        if (PatchProxy.proxy(new Object[]{engine, token}, this, changeQuickRedirect, false, 10181).isSupported || engine == null) {
            return;
        }
        engine.destroy();
        PluginRegistry removedRegistry = mPluginRegistryMap.remove(engine);
        AppLifecycleManager.removeAppLifecycleListener(removedRegistry);
        for (RouteAppPlugin.IFlutterEngineListener iFlutterEngineListener : mIFlutterEngineListeners) {
            iFlutterEngineListener.onFlutterEngineDestroyed(token, engine, removedRegistry);
        }
    }

    public void addFlutterEngineListener(RouteAppPlugin.IFlutterEngineListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10174).isSupported) {
            return;
        }
        // No duplicate check, so a listener added twice is called twice per event.
        mIFlutterEngineListeners.add(listener);
    }

    public void removeFlutterEngineListener(RouteAppPlugin.IFlutterEngineListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10188).isSupported) {
            return;
        }
        // Removes only the first matching occurrence.
        mIFlutterEngineListeners.remove(listener);
    }

    /**
     * Lazy holder: sInstance is built when this class is first loaded, which happens on the first
     * call to getInstance that reaches its last line.
     */
    private static class Instance {
        public static FlutterEngineManager sInstance = new FlutterEngineManager();
    }
}
