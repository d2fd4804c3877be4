/*
 * Keeps one process-wide configuration object for a Flutter embedding and exposes chained setup
 * calls. initVessel must run first: it stores the application context, thread pools and IO preload
 * flag, and starts bridge-method registration on the IO pool as a FutureTask. initEngine and
 * initEngineInPlugin post loader start-up to the main thread through innerInitEngine, which reads
 * the stored context and pools. warmUpEngine and warmUpEngineV2 pre-create a Flutter view or
 * engine at most once per process, after blocking on loader set-up and on the background task
 * through ensureVesselInitCompleted.
 */
package com.bytedance.flutter.vessel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.common.io_preload.ContextProvider;
import com.bytedance.common.io_preload.PreloadReporter;
import com.bytedance.flutter.dynamicart.DynamicartAdapter;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.panel.EntryItem;
import com.bytedance.flutter.vessel.panel.QRScanner;
import com.bytedance.flutter.vessel.route.DynamicRouteHelper;
import com.bytedance.flutter.vessel.route.FlutterViewTransHelper;
import com.bytedance.flutter.vessel.route.INativeRouteHandler;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.utils.CpuBoostUtils;
import com.bytedance.flutter.vessel.utils.FlutterHelper;
import com.bytedance.flutter.vessel.utils.FlutterLoaderUtils;
import com.bytedance.flutter.vessel.utils.ReflectUtils;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VM是Vessel的操作入口类，负责初始化Vessel，初始化全局配置等。请在Embedding使用前调用init。
 */

public class VesselManager {

  /**
   * Passed to every PatchProxy.proxy call; when the returned result reports isSupported, the
   * method returns that result (or simply returns) instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Volatile so that the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  private static volatile VesselManager sInstance;

  private Context mContext;
  private List<EntryItem> mCustomItemInfo;
  private QRScanner mQRScanner;
  private IThreadPoolGetter mThreadPoolGetter;
  /**
   * Created by initVessel and awaited by ensureVesselInitCompleted; it stays null if initVessel
   * was never called.
   */
  private FutureTask<Boolean> mAsyncTask;
  /**
   * Set only after a get that succeeded, so a task that failed is queried again on the next wait.
   */
  private boolean mAsyncTaskCompleted;

  /**
   * Static flag shared by both warm-up methods, so only the first warm-up that reaches its end
   * runs in the process.
   */
  private static boolean sIsPreCreated;
  /**
   * Read later inside the main-thread runnable of initEngineInPlugin, so it must be set by
   * initVessel before that runnable runs.
   */
  public boolean mEnableIOPreload;

  /**
   * Key in the flutter_config preferences that records the host ABI seen at the last plugin engine
   * start.
   */
  private static String FLUTTER_HOST_ABI = "flutter_host_abi";
  /**
   * Tags handed to the monitor service; checkPluginVersion puts the plugin version here before
   * passing the whole map on.
   */
  private static Map<String, String> sFilterTags = new HashMap<>();

  // 外部支持侵入打包信息到bytecode的二进制文件中，开启后需设置mBytecodeWarmUpMap
  private boolean mEnableAttachDartPackageInfo;
  /**
   * Maps an app id to its package-list string; filled by setByteCodeWarmUp and read by
   * getByteCodeWarmUpPkgListStr.
   */
  private Map<String, String> mBytecodeWarmUpMap = new HashMap<>();

  public static VesselManager getInstance() {

    PatchProxyResult result = PatchProxy.proxy(new Object[0],
        null, changeQuickRedirect, true, 9283);
    if (result.isSupported) {
      return (VesselManager) result.result;
    }
    // Double-checked locking: the unsynchronized read skips the lock once created, and the second
    // check stops two racing threads from each building an instance.
    if (sInstance == null) {
      synchronized (VesselManager.class) {
        if (sInstance == null) {
          sInstance = new VesselManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * 获取上下文
   *
   * @return Context
   */
  public Context getContext() {
    return mContext;
  }

  /**
   * 获取二维码扫描的响应
   *
   * @return QRScanner
   */
  public QRScanner getQRScanner() {
    return mQRScanner;
  }

  // 自定义扩展外部功能

  /**
   * 获取自定义面板
   *
   * @return List
   */
  public List<EntryItem> getCustomItemInfo() {
    return mCustomItemInfo;
  }

  /**
   * 获取线程池
   *
   * @return IThreadPoolGetter
   */
  public IThreadPoolGetter getThreadPoolGetter() {
    return mThreadPoolGetter;
  }

  // 初始化相关

  /**
   * 初始化 Vessel
   *
   * @param paramsGetter 入参
   * @return VesselManager
   */
  public VesselManager initVessel(InitParamsGetter paramsGetter) {

    // Both checks throw before any field is written, so a rejected call leaves earlier state
    // unchanged.
    if (paramsGetter == null) {
      throw new VesselRuntimeException("Vessel init error");
    }
    Context context = paramsGetter.context();
    if (context == null) {
      throw new VesselRuntimeException("application cannot be empty");
    }
    // Only the application context is kept, so the singleton does not hold on to the Activity or
    // other short-lived context it was given.
    mContext = context.getApplicationContext();
    // set thread pool
    mThreadPoolGetter = paramsGetter.threadPoolGetter();

    // Only the plugin path (initEngineInPlugin) acts on this flag.
    mEnableIOPreload = paramsGetter.enableIOPreload();

    // 初始化环境变量
    VesselEnvironment.addCommonAppInfo(paramsGetter.appInfo());

    // monitorType may be null, which is the InitParamsGetter default.
    VesselMonitor.getInstance().init(paramsGetter.monitorType());

    // Registering the global bridge methods runs off the calling thread; callers that need it
    // finished go through ensureVesselInitCompleted.
    Callable<Boolean> task = new Callable<Boolean>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public Boolean call() throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 9261);
        if (result.isSupported) {
          return (Boolean) result.result;
        }

        // 注册全局method 到TranBridge
        VesselBridgeManager.registerGlobalMethods();

        return true;
      }
    };
    // Wrapping the Callable in a FutureTask lets later callers block on get and see any exception
    // it threw.
    mAsyncTask = new FutureTask<>(task);
    // The getter and its IO pool must be non-null here; the context, pools and monitor have
    // already been set by this point.
    mThreadPoolGetter.getIOThreadPool().execute(mAsyncTask);

    return this;
  }

  /**
   * Init Flutter engine in apk
   *
   * @param settingsInjector 配置项
   * @return VesselManager
   */
  public VesselManager initEngine(final SettingsInjector settingsInjector) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{settingsInjector},
        this, changeQuickRedirect, false, 9277);
    if (result.isSupported) {
      return (VesselManager) result.result;
    }
    // Returns at once; the loader only starts once the main thread runs this runnable, so code
    // that needs the engine must wait, as the warm-up methods do.
    ThreadUtil.asyncMain(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 9262).isSupported) {
          return;
        }

        // Plain settings with no native library directory or so loader, unlike the plugin variant.
        FlutterLoader.Settings settings = new FlutterLoader.Settings();
        innerInitEngine(settings, settingsInjector);
      }
    });
    return this;
  }

  /**
   * Init Flutter engine in Plugin
   *
   * @param soLoader 动态插件加载 so 使用
   * @param nativeLibraryGetter 配置项
   * @param settingsInjector 配置项
   * @return VesselManager
   */
  public VesselManager initEngineInPlugin(final FlutterLoader.SoLoader soLoader,
      final NativeLibGetter nativeLibraryGetter, final SettingsInjector settingsInjector) {

    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{soLoader, nativeLibraryGetter, settingsInjector},
        this, changeQuickRedirect, false, 9278);
    if (result.isSupported) {
      return (VesselManager) result.result;
    }
    ThreadUtil.asyncMain(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {

        if (PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 9264).isSupported) {
          return;
        }

        // Runs before startInitialization, so any reset of the asset timestamp caused by a changed
        // plugin version or ABI happens before the loader reads assets.
        checkPluginVersion(getContext());

        FlutterLoader.Settings settings = new FlutterLoader.Settings();
        // The getter receives the current plugin version code; the directory it returns may be
        // null or empty, which only disables the preload below.
        String nativeLibraryDir = nativeLibraryGetter
            .getNativeLibraryDir(VesselEnvironment.getPluginVersionCode());

        settings.setNativeLibraryDir(nativeLibraryDir);
        settings.setSoLoader(soLoader);
        innerInitEngine(settings, settingsInjector);

        // IO 预加载 libapp.so，仅 debug 包上报预加载错误
        if (mEnableIOPreload && nativeLibraryDir != null && !nativeLibraryDir.isEmpty()) {
          // Errors are reported only in a debuggable APK; otherwise a null reporter is passed.
          boolean isDebug = VesselEnvironment.isApkDebuggable();
          ContextProvider
              .init(getContext(), isDebug, isDebug ? new PreloadReporter() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void reportError(int errorCode, String errorMsg) {
                  if (PatchProxy.proxy(
                      new Object[]{Integer.valueOf(errorCode), errorMsg},
                      this, changeQuickRedirect, false, 9263).isSupported) {
                    return;
                  }

                  VesselLog.e("Vessel_IOPrefetch",
                      "errorCode: " + errorCode + ", errorMsg: " + errorMsg);
                }
              } : null);

          // For a directory "/a/lib" the preloaded file is "/a/lib/libapp.so".
          String name = nativeLibraryDir + "/" + "libapp.so";
          ContextProvider.preload(name);
        }
      }
    });

    return this;
  }

  /**
   * 用于支持引擎支持动态 Channel
   *
   * @param application application
   * @param interceptor 拦截器
   * @param intentInterceptor intent 拦截器
   */
  public VesselManager withDynamic(
      Application application,
      DynamicAdapterInterceptor interceptor,
      DynamicRouteHelper.IntentInterceptor intentInterceptor) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{application, interceptor, intentInterceptor},
        this, changeQuickRedirect, false, 9279);
    if (result.isSupported) {
      return (VesselManager) result.result;
    }
    IHostDynamicService dynamicService = VesselServiceRegistry
        .getService(IHostDynamicService.class);
    // The application and both interceptors are passed straight to whichever IHostDynamicService
    // is registered.
    dynamicService.initDynamic(application, interceptor, intentInterceptor);

    return this;
  }

  /**
   * 支持 CPU 加速
   *
   * @return VesselManager
   */
  public VesselManager withCpuBoost() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],
        this, changeQuickRedirect, false, 9284);
    if (result.isSupported) {
      return (VesselManager) result.result;
    }

    // Uses the context stored by initVessel, so call it after initVessel.
    CpuBoostUtils.initialize(mContext);
    return this;
  }

  /**
   * 用于 flutter 侧跳转 native
   *
   * @param routeHandler 路由处理
   * @return VesselManager
   */
  public VesselManager withRoute(final INativeRouteHandler routeHandler) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{routeHandler},
        this, changeQuickRedirect, false, 9272);
    if (result.isSupported) {
      return (VesselManager) result.result;
    }
    // The handler is wrapped rather than installed directly, so a null handler just makes native
    // routes no-ops.
    initRoute(routeHandler);
    return this;
  }

  /**
   * 配置面板信息
   *
   * @param qrScanner 二维码扫描
   * @param items 面板项
   * @return VesselManager
   */
  public VesselManager withPanelInfo(QRScanner qrScanner, List<EntryItem> items) {
    // Stores the caller's references; getQRScanner and getCustomItemInfo return the same objects.
    mQRScanner = qrScanner;
    mCustomItemInfo = items;
    return this;
  }

  /**
   * 配置是否在Dart bytecode中增加dart包的信息
   *
   * @param enable 是否开启
   * @return VesselManager
   */
  public VesselManager withAttachDartPackageInfo(boolean enable) {
    // Only stored; the flag is read back through isEnableAttachDartPackageInfo.
    mEnableAttachDartPackageInfo = enable;
    return this;
  }

  /**
   * 开启预加载
   *
   * @param activity activity
   * @param viewType view 类型
   * @param dynamicBundleName 动态包名，为空时不使用动态包
   */
  public void warmUpEngine(Activity activity, FlutterViewTransHelper.ViewType viewType,
      String dynamicBundleName) {
    if (PatchProxy.proxy(
        new Object[]{activity, viewType, dynamicBundleName},
        this, changeQuickRedirect, false, 9280).isSupported) {
      return;
    }

    if (sIsPreCreated) {
      return;
    }
    // Waits for loader set-up started by initEngine, then for the background bridge registration,
    // so plugins and bridge methods exist before a view is built.
    FlutterLoader flutterLoader = FlutterLoaderUtils.getFlutterLoader();
    flutterLoader.ensureInitializationComplete(activity, null);
    ensureVesselInitCompleted();
    if (!TextUtils.isEmpty(dynamicBundleName)) {
      IHostDynamicService service = VesselServiceRegistry.getService(IHostDynamicService.class);
      String loadedDynamicDillPath = service.getKernelAppPath(dynamicBundleName);
      // Returning here leaves sIsPreCreated false, so a later call can retry once the dynamic
      // bundle is available.
      if (TextUtils.isEmpty(loadedDynamicDillPath)) {
        return;
      }
      try {
        // The dynamic branch passes the bundle name and its kernel path; the other branch builds
        // the default view.
        RouteAppPlugin.preCreateFlutterView(activity,
            new RouteAppPlugin.IPluginRegistrantCallback() {

              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onRegisterPlugins(View view) {
                if (PatchProxy.proxy(new Object[]{view},
                    this, changeQuickRedirect, false, 9265).isSupported) {
                  return;
                }

                // Registers the generated plugins on the registry that belongs to the freshly
                // created view.
                FlutterHelper
                    .callGeneratedPluginRegistrant(FlutterViewTransHelper.getPluginRegistry(view));
              }
            },
            viewType,
            dynamicBundleName,
            loadedDynamicDillPath);
      } catch (Exception e) {
        // Failures are only printed; the flag below is still set, so a failed pre-creation is not
        // retried.
        e.printStackTrace();
      }

    } else {
      try {
        RouteAppPlugin.preCreateFlutterView(activity,
            new RouteAppPlugin.IPluginRegistrantCallback() {

              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onRegisterPlugins(View view) {
                if (PatchProxy.proxy(new Object[]{view},
                    this, changeQuickRedirect, false, 9266).isSupported) {
                  return;
                }

                FlutterHelper
                    .callGeneratedPluginRegistrant(FlutterViewTransHelper.getPluginRegistry(view));
              }
            },
            viewType);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached after either branch, including after a caught exception.
    sIsPreCreated = true;
  }

  /**
   * 预先创建 FlutterEngine
   *
   * @param activity activity
   * @param engineName engineName
   */
  public void warmUpEngineV2(Activity activity, String engineName) {
    if (PatchProxy.proxy(new Object[]{activity, engineName},
        this, changeQuickRedirect, false, 9271).isSupported) {
      return;
    }
    // A null activity or an earlier warm-up makes this a silent no-op, and the flag is left as it
    // was.
    if (activity != null && !sIsPreCreated) {
      FlutterLoader flutterLoader = FlutterLoaderUtils.getFlutterLoader();
      flutterLoader.ensureInitializationComplete(activity, null);
      ensureVesselInitCompleted();
      String kernelAppPath = null;
      // Looks up a kernel path only when an engine name was given; NoClassDefFoundError is caught
      // so a missing dynamic-service class leaves the path null.
      if (!TextUtils.isEmpty(engineName)) {
        try {
          IHostDynamicService service = VesselServiceRegistry.getService(IHostDynamicService.class);
          kernelAppPath = service.getKernelAppPath(engineName);
        } catch (NoClassDefFoundError e) {
          Log.d("warmUpEngineV2", e.getMessage());
        }

        // Unlike warmUpEngine, a missing path is only logged; the engine is still pre-created with
        // a null kernel path.
        if (TextUtils.isEmpty(kernelAppPath)) {
          Log.d("warmUpEngineV2", "dynamicDillPath is null!");
        }
      } else {
        // 未指定时使用默认引擎名
        engineName = "flutter";
      }
      try {
        // Two callback overloads are supplied: one registers plugins on a registry alone, the
        // other also receives the created engine.
        RouteAppPlugin.preCreateFlutterEngine(
            activity,
            engineName,
            kernelAppPath,
            new PluginRegisterCallback() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onPluginRegister(PluginRegistry registry) {
                if (PatchProxy.proxy(new Object[]{registry},
                    this, changeQuickRedirect, false, 9267).isSupported) {
                  return;
                }

                FlutterHelper.callGeneratedPluginRegistrant(registry);
              }

              @Override
              public void onPluginRegister(FlutterEngine flutterEngine,
                  PluginRegistry registry) {
                if (PatchProxy.proxy(
                    new Object[]{flutterEngine,registry},
                    this, changeQuickRedirect, false, 9268).isSupported) {
                  return;
                }

                FlutterHelper.callGeneratedPluginRegistrant(flutterEngine, registry);
              }
            });
      } catch (Throwable e) {
        e.printStackTrace();
      }
      sIsPreCreated = true;
    }
  }

  /**
   * Blocks the calling thread until the registration task from initVessel finishes, and returns at
   * once if initVessel was never called.
   */
  public void ensureVesselInitCompleted() {
    if (PatchProxy.proxy(new Object[0],
        this, changeQuickRedirect, false, 9285).isSupported) {
      return;
    }

    if (mAsyncTask != null && !mAsyncTaskCompleted) {
      try {
        // If the task threw, get throws here too; the error is printed and the completed flag
        // stays false, so each later call gets the same failure back at once.
        mAsyncTask.get();
        mAsyncTaskCompleted = true;
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
  }

  public static void register(String methodName, IBridgeMethod method) {
    if (PatchProxy.proxy(new Object[]{methodName, method},
        null, changeQuickRedirect, true, 9273).isSupported) {
      return;
    }

    // Static and independent of initVessel; each overload hands the name and implementation to
    // VesselBridgeManager.
    VesselBridgeManager.register(methodName, method);
  }

  /**
   * 注册方法 -- 传入实现类的 Class
   *
   * @param chainedMethod 方法实现类
   */
  public static void register(String methodName, Class<? extends IBridgeMethod> chainedMethod) {
    if (PatchProxy.proxy(
        new Object[]{methodName, chainedMethod},
        null, changeQuickRedirect, true, 9286).isSupported) {
      return;
    }

    VesselBridgeManager.register(methodName, chainedMethod);
  }

  /**
   * 组合桥插件 registerMethod
   *
   * @param method ComposeMethod 父类实例
   * @param methodClass method 对应的 class
   */
  public static void register(String methodName,
      BridgeMethods.ComposeMethod method,
      Class<? extends BridgeMethods.ComposeMethod> methodClass) {
    if (PatchProxy.proxy(
        new Object[]{methodName, method, methodClass},
        null, changeQuickRedirect, true, 9275).isSupported) {
      return;
    }

    VesselBridgeManager.register(methodName, method, methodClass);
  }

  private void checkPluginVersion(Context context) {
    if (PatchProxy.proxy(new Object[]{context},
        this, changeQuickRedirect, false, 9282).isSupported) {
      return;
    }

    try {
      // The stored version defaults to -1, so the first run counts as changed, e.g. stored -1 vs
      // current 4 writes 4 and resets assets.
      SharedPreferences sp = context.getSharedPreferences("flutter_config", Context.MODE_PRIVATE);
      int version = sp.getInt("flutter_version", -1);
      int curPluginVersion = VesselEnvironment.getPluginVersionCode();

      // Refreshed on every call, so the monitor tag always carries the current plugin version.
      sFilterTags.put("flutter_plugin_version", String.valueOf(curPluginVersion));
      IHostMonitorService monitorService = VesselServiceRegistry
          .getService(IHostMonitorService.class);
      monitorService.addTags(sFilterTags);

      int curHostAbi = VesselEnvironment.getHostAbiBit();
      int hostAbi = sp.getInt(FLUTTER_HOST_ABI, -1);
      // A stored ABI that differs from the current one (or -1 when absent) is treated like a
      // version change.
      boolean byteCodePluginChanged = hostAbi != curHostAbi;
      if (version != curPluginVersion || byteCodePluginChanged) {
        // 插件版本或宿主 ABI 变化，记录新值
        sp.edit().putInt("flutter_version", curPluginVersion)
            .putInt(FLUTTER_HOST_ABI, curHostAbi).apply();
        // 重置 flutter assets 的时间戳
        FlutterHelper.resetFlutterAssetsTimestamp();
      }

    } catch (Exception e) {
      // Any failure is only printed, so engine start-up continues without the check.
      e.printStackTrace();
    }
  }


  /**
   * Applies the defaults first, then the caller's injector, then starts the loader with the stored
   * application context.
   */
  private void innerInitEngine(FlutterLoader.Settings settings, final SettingsInjector injector) {
    if (PatchProxy.proxy(new Object[]{settings, injector},
        this, changeQuickRedirect, false, 9288).isSupported) {
      return;
    }

    settings.setEnableDebugMode(FlutterHelper.isFlutterDebugModeEnable());
    settings.setMonitorCallback(new FlutterLoader.MonitorCallback() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onMonitor(String key, long time) {
        if (PatchProxy.proxy(
            new Object[]{key, Long.valueOf(time)},
            this, changeQuickRedirect, false, 9269).isSupported) {
          return;
        }

        try {
          // Each timing becomes a one-entry JSON object, e.g. key "k" with time 12 gives {"k":12},
          // sent as a flutter_vessel_analysis event.
          JSONObject json = new JSONObject();
          json.put(key, time);
          IHostMonitorService monitorService = VesselServiceRegistry
              .getService(IHostMonitorService.class);
          monitorService.monitorEvent("flutter_vessel_analysis", null, json, null);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

    // 给FlutterEngine设置初始化时使用的线程池
    if (mThreadPoolGetter != null && mThreadPoolGetter.getCpuThreadPool() != null) {
      Executor executor = mThreadPoolGetter.getCpuThreadPool();
      // setExecutor is looked up by name and invoked through ReflectUtils instead of a direct call
      // on Settings.
      ReflectUtils
          .invokeMethod(settings.getClass(), "setExecutor", new Class[]{Executor.class},
              new Object[]{executor}, new Object[]{settings});
    }

    // Runs after the defaults above, so anything the injector sets overrides them; a null injector
    // is skipped.
    if (injector != null) {
      injector.inject(settings);
    }

    FlutterLoaderUtils.getFlutterLoader().startInitialization(mContext, settings);
  }

  private void initRoute(final INativeRouteHandler routeHandler) {
    if (PatchProxy.proxy(new Object[]{routeHandler},
        this, changeQuickRedirect, false, 9289).isSupported) {
      return;
    }

    RouteAppPlugin.init(new INativeRouteHandler() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void handleNativeRoute(Context context, String route,
          Map<String, Object> extra) {
        if (PatchProxy.proxy(
            new Object[]{context, route, extra}, this, changeQuickRedirect, false, 9270).isSupported) {
          return;
        }

        if (routeHandler != null) {
          routeHandler.handleNativeRoute(context, route, extra);
        }
      }
    });
    // Always switches on system screenshot use whenever routing is set up.
    RouteAppPlugin.setIsUseSystemScreenshot(true);
  }

  public boolean isEnableAttachDartPackageInfo() {
    return mEnableAttachDartPackageInfo;
  }

  public void setByteCodeWarmUp(String appId, String packageList) {
    if (PatchProxy.proxy(new Object[]{appId, packageList},
        this, changeQuickRedirect, false, 9281).isSupported) {
      return;
    }

    // A second call with the same app id replaces the earlier package list.
    mBytecodeWarmUpMap.put(appId, packageList);
  }

  public String getByteCodeWarmUpPkgListStr(String appId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{appId},
        this, changeQuickRedirect, false, 9287);
    if (result.isSupported) {
      return (String) result.result;
    }

    // Returns null when no list was set for that app id.
    return mBytecodeWarmUpMap.get(appId);
  }

  /**
   * The IO pool runs initVessel's registration task and the CPU pool becomes the loader executor;
   * nothing here uses the serial pool.
   */
  public interface IThreadPoolGetter {

    Executor getSerialThreadPool();

    Executor getCpuThreadPool();

    Executor getIOThreadPool();

  }

  /**
   * context and threadPoolGetter must not return null: initVessel throws on a null context and
   * uses the getter's IO pool directly.
   */
  public abstract static class InitParamsGetter {

    public abstract Context context();

    /**
     * Flutter Engine 初始化需要的全局线程池
     */
    public abstract IThreadPoolGetter threadPoolGetter();

    /**
     * 设置公参
     */
    public abstract Map<String, String> appInfo();

    /**
     * 设置监控项
     */
    public Map<String, Integer> monitorType() {
      return null;
    }

    /**
     * 是否开启 IO 预加载
     */
    public boolean enableIOPreload() {
      return false;
    }

  }

  /**
   * Called on the main thread by initEngineInPlugin with the current plugin version code.
   */
  public interface NativeLibGetter {

    /**
     * 接入插件化Engine时，动态获取NativeLibraryDir
     */
    String getNativeLibraryDir(int pluginVersionCode);

  }

  /**
   * Called on the main thread after the default settings are applied and before the loader starts.
   */
  public interface SettingsInjector {

    void inject(FlutterLoader.Settings settings);

  }

  /**
   * Source-only annotation with no members; nothing in this class applies it.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MonitorType {
  }

  /**
   * Passed unchanged through withDynamic to the registered dynamic service.
   */
  public interface DynamicAdapterInterceptor {

    void intercept(DynamicartAdapter adapter);

  }

}
