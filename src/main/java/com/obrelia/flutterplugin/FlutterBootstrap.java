/*
 * Sets up the host app's Flutter container once per process. init() first registers the
 * template-item opener, the Flutter view and engine listeners (which also start DynamicArt) and
 * the Fresco pipeline, then hooks native routing, builds the app-info map and starts the vessel
 * engine. After that it registers the host services and the video data source, and finally raises
 * sInited so later calls return at once. Routes that Flutter hands back come through openUrl,
 * which folds their params into the URL query. URLs whose host is "flutter" then go to
 * openFlutterRoute, which launches SSFlutterActivity with the DecorationFlutterBusiness package;
 * all other URLs go to SchemeEntry.
 */
package com.obrelia.flutterplugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bytedance.common.utility.concurrent.ThreadPools;
import com.bytedance.crash.CrashGuard;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.CrashUserDataCallback;
import com.bytedance.flutter.ServiceRegistrar;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.DynamicartAdapter;
import com.bytedance.flutter.dynamicart.download.ErrorInfoNotifier;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.host.ServiceCreator;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.route.FlutterRouteIntentBuilder;
import com.bytedance.flutter.vessel.route.INativeRouteHandler;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.RouteDestroyConfig;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.alvabex.xg_base_video_player.PlatformHelper;
import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.j.flutterplugin.channel.FlutterCommonChannel;
import com.j.flutterplugin.channel.GlobalObjectBridge;
import com.obrelia.flutterplugin.dynamic.DynamicAppConfig;
import com.obrelia.flutterplugin.dynamic.DynamicRouter;
import com.bytedance.flutter.vessel.impl.dynamic.DynamicShowCaseActivity;
import com.belvoto.impl.HostTrackServiceImpl;
import com.belvoto.impl.HostUiServiceImpl;
import com.belvoto.impl.JHostNetworkImpl;
import com.j.flutterplugin.video.VideoPlayUrlSigner;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.dynamicart.homepage.MyAdapter;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.image.ImageCacheHelper;
import com.ss.ttvideoengine.DataSource;
import com.evsaria.android.utils.constants.ConstantsHM;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * 初始化 Flutter 插件、动态化以及路由处理
 */
public class FlutterBootstrap {

    /**
     * Set only after every setup step has run, so a call that throws part-way leaves it false and
     * a later call repeats all the steps.
     */
    private static boolean sInited = false;

    public static void init() {
        if (sInited) {
            return;
        }

        // initFlutterViewListeners calls initDynamicArt before anything else, so DynamicArt.init
        // runs here, ahead of route setup and the vessel engine start further down.
        registerOpenItemHandler();
        initFlutterViewListeners();
        initImagePipeline();
        //flutter路由
        RouteAppPlugin.init(new INativeRouteHandler() {
            @Override
            public void handleNativeRoute(Context context, String route, Map<String, Object> params) {
                FlutterBootstrap.openUrl(context, route, params);
            }
        });
        // Route work uses the same serial executor that DynamicArt and the vessel's serial pool
        // get below.
        RouteAppPlugin.setExecutor(ThreadPools.getSerialExecutor());
        //设置路由缓存时间
        RouteAppPlugin.setDestroyConfigProvider(new RouteAppPlugin.IDestroyConfigProvider() {
            @Override
            public RouteDestroyConfig getDestroyConfig(String s) {
                //装修
                if ("DecorationFlutterBusiness".equals(s)) {
                    // Only the exact, case-sensitive name DecorationFlutterBusiness gets a config,
                    // built with the value -1.
                    return new RouteDestroyConfig(-1L);
                }
                // Every other route name, null included, gets no config from this provider.
                return null;
            }
        });

        //vessel的initParams参数传递
        final Map<String, String> appInfo = new HashMap<>();
        // This one map instance is what appInfo() returns below; appId and the SDK level are
        // always put in, and the other keys only when they have a value.
        appInfo.put("appId", String.valueOf(AppLog.getAppId()));
        String deviceId = TeaAgent.getServerDeviceId();
        // deviceId, appName and channel are each left out when null or empty, so readers see a
        // missing key rather than an empty value.
        if (!TextUtils.isEmpty(deviceId)) {
            appInfo.put("deviceId", deviceId);
        }

        String appName = HomeAppContext.getInstance().getAppName();
        if (!TextUtils.isEmpty(appName)) {
            appInfo.put("appName", appName);
        }

        String channel = HomeAppContext.getInstance().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            appInfo.put("channel", channel);
        }

        // Stored as the API level in text, e.g. "29" on an Android 10 device.
        appInfo.put("android_os_version_int", String.valueOf(Build.VERSION.SDK_INT));

        //vessel的Methodchannel全局注册方法
        VesselBridgeManager.registerGlobalMethods();

        // The host services go in before the engine starts: its loader reports to the monitor service.
        //registerBusinessServices
        ServiceRegistrar.registerBusinessServices(HomeAppContext.getInstance().getContext());
        //注册host提供的服务
        ServiceRegistrar.registerHostServices(HomeAppContext.getInstance().getContext());
        // initVessel gets the context, the appInfo map and the CPU, IO and serial executors from
        // ThreadPools. initEngine then hands each FlutterLoader.Settings to configureEngine, and
        // Dart package info is attached.
        VesselManager.getInstance().initVessel(
                new VesselManager.InitParamsGetter() {
                    @Override
                    public Context context() {
                        return HomeAppContext.getInstance().getContext();
                    }

                    @Override
                    public Map<String, String> appInfo() {
                        return appInfo;
                    }

                    @Override
                    public VesselManager.IThreadPoolGetter threadPoolGetter() {
                        return new VesselManager.IThreadPoolGetter() {
                            @Override
                            public Executor getCpuThreadPool() {
                                return ThreadPools.getCpuExecutor();
                            }

                            @Override
                            public Executor getIOThreadPool() {
                                return ThreadPools.getIoExecutor();
                            }

                            @Override
                            public Executor getSerialThreadPool() {
                                return ThreadPools.getSerialExecutor();
                            }
                        };
                    }
                }
        )
                .initEngine(new VesselManager.SettingsInjector() {
                    @Override
                    public void inject(FlutterLoader.Settings settings) {
                        FlutterBootstrap.configureEngine(settings);
                    }
                })
                .withAttachDartPackageInfo(true);



        // UI and track services are registered as ready instances, while the network service is
        // given a ServiceCreator that builds a new JHostNetworkImpl each time create is called.
        VesselServiceRegistry.registerService(IHostUIService.class, new HostUiServiceImpl());
        VesselServiceRegistry.registerService(IHostTrackService.class, new HostTrackServiceImpl());
        VesselServiceRegistry.registerService(IHostNetworkService.class, new ServiceCreator<JHostNetworkImpl>() {
            @Override
            public JHostNetworkImpl create(Class<JHostNetworkImpl> clazz) {
                return new JHostNetworkImpl();
            }
        });

        //服务注册结束

        //设置baseApiUrl
        if (AppVersion.isBoeEnabled(HomeAppContext.getInstance().getContext())) {
            //BOE
            VesselEnvironment.setBaseApiUrl("https://test-api.example");
        } else {
            VesselEnvironment.setBaseApiUrl("");
        }

        // Replaces the video player plugin's static PlatformHelper, so players that ask for a
        // DataSource afterwards get play URLs built by VideoPlayUrlSigner.
        initVideoDataSource();
        VesselEnvironment.enableShellInitOpt = false;
        //注册开放的方法
        VesselManager.register("GlobalObject", GlobalObjectBridge.class);

        // The flag is raised before IFlutterDepend is registered, so if that registration throws,
        // init() still counts as done and will not run again.
        sInited = true;
        ServiceManager.registerService(IFlutterDepend.class, new FlutterDependImpl());
    }

    /**
     * Each url gets its own DataSource, whose apiForFetcher ignores the type argument and passes
     * the url and the fetcher's parameter map to VideoPlayUrlSigner.
     */
    private static void initVideoDataSource() {
        XgBaseVideoPlayerPlugin.sPlatformHelper = new PlatformHelper() {
            @Override
            public DataSource getDataSource(final String url) {
                return new DataSource() {
                    @Override
                    public String apiForFetcher(Map<String, String> map, int type) {
                        return VideoPlayUrlSigner.buildPlayUrl(url, map);
                    }
                };
            }
        };
    }


    /**
     * Called by initEngine's SettingsInjector with the loader settings; it leaves them unchanged.
     */
    public static void configureEngine(FlutterLoader.Settings settings) {
        // 暂不注入额外的引擎设置
    }

    /**
     * Registers one view listener and one engine listener. Each removes the route's DynamicArt
     * package, keyed by route name, when its view or engine is destroyed.
     */
    private static void initFlutterViewListeners() {
        initDynamicArt();
        RouteAppPlugin.addFlutterViewListener(new RouteAppPlugin.IFlutterViewListener() {
            @Override
            public void onFlutterViewCreated(String s, View view) {
                // Returning true marks every hover event on a Flutter view as consumed, so it goes
                // no further.
                view.setOnHoverListener(new View.OnHoverListener() {
                    @Override
                    public boolean onHover(View v, MotionEvent event) {
                        //拦截悬浮事件
                        return true;
                    }
                });

            }

            @Override
            public void onFlutterViewDestroyed(String routerName, View view) {
                DynamicArt.removePackage(routerName);
            }
        });

        // The same registration call takes the engine listener. Each new engine gets the generated
        // plugins first and then the app's FlutterCommonChannel, both on the same registry.
        RouteAppPlugin.addFlutterViewListener(new RouteAppPlugin.IFlutterEngineListener() {
            @Override
            public void onFlutterEngineCreated(String s, FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
                //注册Plugin
                GeneratedPluginRegistrant.registerWith(flutterEngine, pluginRegistry);
                //注册业务自己的Plugin
                FlutterCommonChannel.register(pluginRegistry);
            }

            @Override
            public void onFlutterEngineDestroyed(String routerName, FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
                DynamicArt.removePackage(routerName);
            }

        });

        // 崩溃时附带 dynamicart 插件信息
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main looper, so the crash callback is added on the main thread
                // after init() has returned, not inline.
                CrashGuard.addUserDataCallback(new CrashUserDataCallback() {
                    @Override
                    public Map<? extends String, ? extends String> getUserData(CrashType crashType) {
                        Map<String, String> map = new HashMap<>();
                        StringBuilder builder = new StringBuilder();
                        builder.append("|");
                        // Packages are read when the crash data is built, not at registration;
                        // e.g. packages a at version 3 and b at version 7 give "|a:3|b:7|", and no
                        // packages give "|".
                        for (PluginInfo pluginInfo : DynamicArt.getAllPackages()) {
                            builder.append(pluginInfo.getPluginName()).append(":").append(pluginInfo.getPluginVersion()).append("|");
                        }
                        map.put("DynamicartInfo", builder.toString());
                        return map;
                    }
                }, CrashType.ALL);
            }
        });
    }

    /**
     * Package-private. The executor and the error notifier are set on the DynamicAppConfig adapter
     * before it is passed to DynamicArt.init.
     */
    static void initDynamicArt() {
        DynamicartAdapter adapter = new DynamicAppConfig();
        //线程池
        adapter.setSerialExecutor(ThreadPools.getSerialExecutor());
        //测试版本下载异常信息抛出
        adapter.setErrorInfoNotifier(new ErrorInfoNotifier() {
            @Override
            public void onErrorInfo(String msg) {
                // Download error messages appear as long toasts only when ConstantsHM.DEBUG is
                // true; otherwise they are dropped here.
                if (ConstantsHM.DEBUG) {
                    Toast.makeText(HomeAppContext.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });

        DynamicArt.init(adapter);
    }

    private static void registerOpenItemHandler() {
        // Template items whose route starts with local-flutter or default-flutter get their intent
        // from DynamicRouter.
        MyAdapter.setListener(new MyAdapter.OnOpenItemListener() {
            @Override
            public void onOpenItemClick(Context v, String templateId, String route, String dillPath) {
                Intent intent;
                // A null or empty route takes the else branch, which opens DynamicShowCaseActivity
                // with the dill path, templateId as viewToken and the route as extras.
                if (!TextUtils.isEmpty(route) && (route.startsWith("local-flutter") || route.startsWith("default-flutter"))) {
                    intent = DynamicRouter.createIntent(v, route, null);
                } else {
                    intent = new Intent(v, DynamicShowCaseActivity.class);
                    intent.putExtra("package_dill_path", dillPath);
                    intent.putExtra("viewToken", templateId);
                    intent.putExtra("route", route);
                }
                // Both kinds of intent pass through the router's interceptor before startActivity.
                DynamicRouter.getInterceptor().interceptIntent(intent, v, templateId, route, null);
                v.startActivity(intent);
            }
        });
    }

    /**
     * Fresco's main disk cache is rooted at ImageCacheHelper's directory and reports cache events
     * to DiskCacheMonitor; every other pipeline setting keeps the builder's default.
     */
    private static void initImagePipeline() {
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig
                .newBuilder(HomeAppContext.getInstance().getContext())
                .setMainDiskCacheConfig(DiskCacheConfig
                        .newBuilder(HomeAppContext.getInstance().getContext())
                        .setBaseDirectoryPath(ImageCacheHelper.getDiskCacheDir())
                        .setCacheEventListener(com.ss.android.image.DiskCacheMonitor.getInstance())
                        .build());

        Fresco.initialize(HomeAppContext.getInstance()
                .getContext(), configBuilder.build());
    }

    /**
     * Reads route, params and splash_screen_color from the URL's query. The dill path always comes
     * from DynamicArt for DecorationFlutterBusiness, whatever the URL says.
     */
    public static void openFlutterRoute(Context context, String routeUrl) {
        Uri uri = Uri.parse(routeUrl);
        String dynamicDillPath = DynamicArt.getPackagePath("DecorationFlutterBusiness");
        FlutterRouteIntentBuilder builder = new FlutterRouteIntentBuilder(context, SSFlutterActivity.class);
        String route = uri.getQueryParameter("route");
        String paramsStr = uri.getQueryParameter("params");
        JSONObject jsonObject;
        // Stays null when params is missing, is not valid JSON or is an empty object; a null map
        // is still passed to setParams.
        HashMap<String, Object> paramsMap = null;
        String splashColor;
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                jsonObject = new JSONObject(paramsStr);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (paramsMap == null) {
                        paramsMap = new HashMap<>();
                    }
                    Object value = jsonObject.opt(key);
                    // JSON null values are dropped, e.g. params={"id":5,"x":null} gives the map
                    // {id=5}.
                    if (!JSONObject.NULL.equals(value)) {
                        paramsMap.put(key, value);
                    }
                }
            } catch (Throwable e) {
                // A parse failure is only printed, and the page still opens without params.
                e.printStackTrace();
            }
        }


        splashColor = uri.getQueryParameter("splash_screen_color");

        if(!TextUtils.isEmpty(splashColor)){
            // The splash colour is forwarded only when params already produced a map, so a URL
            // with splash_screen_color but no usable params sends no colour.
            if (paramsMap != null && !JSONObject.NULL.equals(splashColor)) {
                paramsMap.put("splash_screen_color", splashColor);
            }
        }
        // DecorationFlutterBusiness is also used as the view token, so every route opened here
        // shares that name.
        context.startActivity(builder.setDynamicDillPath(dynamicDillPath).setRoute(route).setParams(paramsMap).setViewToken("DecorationFlutterBusiness").build());
    }

    public static void openUrl(Context context, String url, Map<String, Object> params) {
        if (params != null) {
            UrlBuilder urlBuilder = new UrlBuilder(url);
            Iterator iterator = params.entrySet().iterator();
            // The outer loop runs once: the inner loop drains the entries, the URL is rebuilt and
            // break leaves.
            while (true) {
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> each = (Map.Entry) iterator.next();
                    Object val = each.getValue();
                    String key = each.getKey();
                    if (val instanceof Integer) {
                        urlBuilder.addParam(key, (Integer) val);
                    } else if (val instanceof Long) {
                        urlBuilder.addParam(key, (Long) val);
                    } else if (val instanceof Double) {
                        urlBuilder.addParam(key, (Double) val);
                    } else if (val instanceof String) {
                        urlBuilder.addParam(key, (String) val);
                    }
                }
                url = urlBuilder.build();
                break;
            }
        }

        Uri uri = Uri.parse(url);
        // Only the host decides. A host of exactly "flutter" goes to openFlutterRoute, which
        // parses the rebuilt URL again; any other host, or none, goes to SchemeEntry.
        if (TextUtils.equals(uri.getHost(), "flutter")) {
            openFlutterRoute(context, url);
        } else {
            SchemeEntry.open(context, uri);
        }
    }
}
