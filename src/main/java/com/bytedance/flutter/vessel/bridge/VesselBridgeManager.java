/*
 * Connects a Flutter plugin registrar to the native bridge and fills a process-wide table of
 * bridge methods. registerPlugin builds a method channel and a FlutterBridgeImpl, binds it to the
 * registrar's activity view (or globally), publishes a VesselPluginHolder, registers the video and
 * monitor plugins, and, when a host image service exists, installs an image loader that forwards
 * loads and frame requests to that service. registerGlobalMethods fills the shared Bridges
 * registry through the register overloads, guarded so it runs at most once. postEventToFlutter
 * moves to the main thread and sends an event to a single host. Every method first calls
 * PatchProxy.proxy and, when the result reports isSupported, returns that result instead of
 * running its own body.
 */
package com.bytedance.flutter.vessel.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.flutter.vessel.bridge.api.app.VLAppBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLPayBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLScanCodeBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLShareBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLUserBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLConnectivityBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLDeviceBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLDeviceOrientationBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLLocationBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLScreenBridge;
import com.bytedance.flutter.vessel.bridge.api.log.VLALogBridge;
import com.bytedance.flutter.vessel.bridge.api.monitor.VLMonitorBridge;
import com.bytedance.flutter.vessel.bridge.api.monitor.VLTrackBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLDownloadBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLNetworkBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLUploadBridge;
import com.bytedance.flutter.vessel.bridge.api.package_manager.VLPackageManagerBridge;
import com.bytedance.flutter.vessel.bridge.api.settings.VLSettingsBridge;
import com.bytedance.flutter.vessel.bridge.api.storage.VLStorageBridge;
import com.bytedance.flutter.vessel.bridge.api.ui.VLUIBridge;
import com.bytedance.flutter.vessel.bridge.api.websocket.VLWebSocketBridge;
import com.bytedance.flutter.vessel.bridge.extension.error.VLErrorTraceBridge;
import com.bytedance.flutter.vessel.component.image.VLImageBridge;
import com.bytedance.flutter.vessel.component.video.VLVideoBridge;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.flutter.vessel.monitor.MonitorPlugin;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.transbridge.integrete.GsonMethodCodec;
import com.bytedance.flutter.vessel.transbridge.integrete.VesselFlutterAdapter;
import com.bytedance.flutter.vessel.transbridge.integrete.VesselMethodCallHandler;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeHost;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.AndroidImageLoader;
import io.flutter.view.NativeCodec;
import io.flutter.view.NativeLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VesselBridgeManager {
    /**
     * Read by every PatchProxy.proxy call in this class, including those inside the anonymous
     * classes below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Finds the holder that registerPlugin published, looked up under the VesselPlugin class name;
     * the cast expects that published value to be a VesselPluginHolder, so registerPlugin must
     * have run on this registry first.
     */
    public static VesselPluginHolder getVesselPluginHolder(PluginRegistry registry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{registry}, null, changeQuickRedirect, true, 9304);
        if (proxy.isSupported) {
            return (VesselPluginHolder) proxy.result;
        }

        return (VesselPluginHolder) registry.valuePublishedByPlugin("com.bytedance.flutter.vessel.bridge.VesselPlugin");
    }

    public static void registerPlugin(PluginRegistry.Registrar registrar) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{registrar}, null, changeQuickRedirect, true, 9300);
        if (proxy.isSupported) {
            return;
        }

        VesselMethodCallHandler callHandler = new VesselMethodCallHandler(registrar);
        // Dart calls on "flutter/bd_vessel" are decoded with the Gson codec and reach callHandler
        // through the adapter wrapped by the bridge below.
        MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter/bd_vessel", GsonMethodCodec.INSTANCE);

        final FlutterBridgeImpl bridge = new FlutterBridgeImpl(new VesselFlutterAdapter(channel, callHandler));
        Activity activity = registrar.activity();
        // With no activity there is no view to bind, so the bridge is delegated globally.
        if (activity == null) {
            bridge.delegateGlobal();
        } else {
            try {
                // If this throws UnsupportedOperationException, the bridge is bound to the
                // activity's content view instead; postEventToFlutter later ranks hosts bound to
                // that content view id below hosts with their own view.
                bridge.delegate(registrar.activity(), registrar.view());
            } catch (UnsupportedOperationException e) {
                // 回退到Activity的content视图
                bridge.delegate(registrar.activity(), registrar.activity().findViewById(android.R.id.content));
            }
        }

        // 将当前Flutter容器对外暴露
        RouteAppPlugin routeAppPlugin = RouteAppPlugin.registerWith(registrar);
        VesselPluginHolder vesselPluginHolder = new VesselPluginHolder();
        vesselPluginHolder.routeAppPlugin = routeAppPlugin;
        vesselPluginHolder.flutterBridge = bridge;
        // Publishing makes the route plugin and bridge reachable through getVesselPluginHolder for
        // this registry.
        registrar.publish(vesselPluginHolder);

        VLVideoBridge.registerWith(registrar);
        //Flutter 监控模块
        MonitorPlugin.registerWith(registrar);

        // 图片加载服务
        final IHostImageService service = VesselServiceRegistry.getService(IHostImageService.class);
        // Image loading is optional: without a host image service or an image loader registry the
        // method ends here, after the video and monitor plugins have already been registered.
        if (service == null) {
            return;
        }
        if (registrar.imageLoaderRegistry() == null) {
            return;
        }

        // Every result reported to the callback carries the caller's key, so the caller can match
        // it to its request.
        registrar.imageLoaderRegistry().registerImageLoader(new AndroidImageLoader.ImageLoader() {
            @Override
            public void load(String url, final int maxWidth, final int maxHeight, final float defaultWidthHeightRatio, final NativeLoadCallback callback, final String key) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, new Integer(maxWidth), new Integer(maxHeight), new Float(defaultWidthHeightRatio), callback, key}, this, changeQuickRedirect, false, 9295);
                if (proxy.isSupported) {
                    return;
                }

                // With no callback there is nowhere to report to, so the request is dropped.
                if (callback == null) {
                    return;
                }

                // An empty or null url or key fails at once through onLoadFail, without calling
                // the service.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                    callback.onLoadFail("url or key is null");
                    return;
                }

                service.load(url, maxWidth, maxHeight, defaultWidthHeightRatio, new Calls.RCallBack<Map>() {
                    @Override
                    public void onResult(Map map) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9291);
                        if (proxy.isSupported) {
                            return;
                        }

                        // The service's result map must hold these keys with exactly these types;
                        // a value of another type makes its cast throw here, and the raw "codec"
                        // object is kept for later getNextFrame calls.
                        NativeCodec codec = new NativeCodec();
                        codec.frameCount = (Integer) map.get("frameCount");
                        codec.width = (Integer) map.get("width");
                        codec.height = (Integer) map.get("height");
                        codec.repeatCount = (Integer) map.get("repeatCount");
                        codec.frameDurations = (int[]) map.get("frameDurations");
                        codec.codec = map.get("codec");
                        callback.onLoadCodecSuccess(key, codec);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9290);
                        if (proxy.isSupported) {
                            return;
                        }

                        // Failures inside the service are reported through onCodecLoadFail,
                        // separate from the onLoadFail used for bad input above.
                        callback.onCodecLoadFail(key);
                    }
                }, key);
            }

            @Override
            public void release(String url) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9296);
                if (proxy.isSupported) {
                    return;
                }

                // Release is forwarded to the service unchanged, with no checks on url.
                service.release(url);
            }

            @Override
            public void getNextFrame(final int index, Object codec, final NativeLoadCallback callback, final String key) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), codec, callback, key}, this, changeQuickRedirect, false, 9294);
                if (proxy.isSupported) {
                    return;
                }

                // The codec object is whatever load stored in NativeCodec.codec, passed back to
                // the service along with the frame index.
                service.getFrame(codec, index, new Calls.RCallBack<Map>() {
                    @Override
                    public void onResult(Map map) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9293);
                        if (proxy.isSupported) {
                            return;
                        }

                        // A result map without a "bitmap" entry counts as a failed frame, the same
                        // as an error from the service.
                        Object obj = map.get("bitmap");
                        if (obj == null) {
                            callback.onGetNextFrameFail(key);
                            return;
                        }
                        callback.onGetNextFrameSuccess(key, (Bitmap) obj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9292);
                        if (proxy.isSupported) {
                            return;
                        }

                        callback.onGetNextFrameFail(key);
                    }
                });
            }
        });
    }

    /**
     * Process-wide guard for registerGlobalMethods; it is set before the first registration, so
     * every later call returns at once.
     */
    private static boolean globalMethodRegistered = false;

    public static void registerGlobalMethods() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9301);
        if (proxy.isSupported) {
            return;
        }

        if (globalMethodRegistered) {
            return;
        }
        globalMethodRegistered = true;

        // Most entries are module names registered by class; the three "Module.method" entries
        // below register one ready-made instance under a full method name.
        register("App", VLAppBridge.class); // 应用基础信息
        register("PackageManager", VLPackageManagerBridge.class); // 第三方APP安装信息

        register("Screen", VLScreenBridge.class); // 设备屏幕相关信息
        register("Location", VLLocationBridge.class); // 获取位置信息
        register("Device", VLDeviceBridge.class); // 获取设备信息
        register("Connectivity", VLConnectivityBridge.class); // 获取网络信息

        register("Orientation" + ".setDeviceOrientation", new VLDeviceOrientationBridge());

        register("Monitor", VLMonitorBridge.class);//监控接口
        register("Track", VLTrackBridge.class); // 埋点
        register("Storage", VLStorageBridge.class); // KV存储
        register("Image", VLImageBridge.class); // 图片

        register("WebSocket", VLWebSocketBridge.class); // WebSocket

        register("ErrorTrace", VLErrorTraceBridge.class); //异常上报

        register("Settings", VLSettingsBridge.class); //设置
        register("Network", VLNetworkBridge.class); //通用网络调用
        register("DownloadTaskController" + ".cancel", new VLDownloadBridge());
        register("UploadTaskController" + ".cancel", new VLUploadBridge());

        register("UI", VLUIBridge.class); // 原生视图

        register("ScanCode", VLScanCodeBridge.class); //扫码
        register("Pay", VLPayBridge.class); //支付
        register("Share", VLShareBridge.class); //分享
        register("User", VLUserBridge.class); //用户账号

        register("Alog", VLALogBridge.class); //Alog输出
    }

    /**
     * Registers an existing instance directly with the shared Bridges registry.
     */
    public static void register(String methodName, IBridgeMethod method) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{methodName, method}, null, changeQuickRedirect, true, 9298);
        if (proxy.isSupported) {
            return;
        }

        Bridges.getInstance().register(methodName, method);
    }

    /**
     * ComposeMethod classes go to the three-argument overload so an instance is created for them;
     * other classes are registered by class alone and left to Bridges.
     */
    public static void register(String methodName, Class<? extends IBridgeMethod> clz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{methodName, clz}, null, changeQuickRedirect, true, 9299);
        if (proxy.isSupported) {
            return;
        }

        if (BridgeMethods.ComposeMethod.class.isAssignableFrom(clz)) {
            // The raw Class cast lets the wildcard type pass as a ComposeMethod class, which the
            // isAssignableFrom check has already confirmed.
            register(methodName, null, (Class) clz);
        } else {
            Bridges.getInstance().register(methodName, clz);
        }
    }

    public static void register(String methodName, BridgeMethods.ComposeMethod composeMethod, Class<? extends BridgeMethods.ComposeMethod> clz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{methodName, composeMethod, clz}, null, changeQuickRedirect, true, 9303);
        if (proxy.isSupported) {
            return;
        }

        // When no instance is given, one is made with the no-argument constructor; if that throws,
        // the stack trace is printed and the class is still registered with a null instance.
        if (composeMethod == null) {
            try {
                composeMethod = clz.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Bridges.getInstance().register(methodName, clz, composeMethod);
    }

    /**
     * Sends an event either to the host registered for flutterView or, when it is null, to one
     * chosen host; no result or error reaches the caller.
     */
    public static void postEventToFlutter(final View flutterView, final String eventName, final JsonElement data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flutterView, eventName, data}, null, changeQuickRedirect, true, 9302);
        if (proxy.isSupported) {
            return;
        }

        // The lookup and send run later on the main thread, so this method returns before the
        // event is delivered.
        ThreadUtil.asyncMain(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9297);
                if (proxy.isSupported) {
                    return;
                }
                // With no view given, the event goes to just one host: the first preferred module
                // returned by the registry.
                if (flutterView == null) {
                    List<FlutterBridgeHost> allModules = Bridges.getInstance().getModules(IBridgeHost.class, FlutterBridgeHost.class);
                    // With no host list from the registry, the event is dropped.
                    if (allModules == null) {
                        return;
                    }
                    List<FlutterBridgeHost> targetModules = new ArrayList<>();
                    for (FlutterBridgeHost module : allModules) {
                        // Hosts bound to the activity content view came from the fallback
                        // delegation; a host with its own view is preferred, but if none qualifies
                        // the event still goes to the first module.
                        if (module.getHostView() != null && module.getHostView().getId() != android.R.id.content) {
                            targetModules.add(module);
                        }
                    }
                    if (targetModules.isEmpty()) {
                        targetModules = allModules;
                    }
                    // Example: hosts [A bound to content, B with own view, C with own view] give
                    // targets [B, C], cut to [B]; with only [A], the fallback gives [A].
                    if (targetModules.size() > 1) {
                        targetModules = targetModules.subList(0, 1);
                    }
                    for (FlutterBridgeHost module : targetModules) {
                        module.sendEvent(eventName, data, sCodec);
                    }
                } else {
                    // The host registered for this exact view is used; if there is none, the event
                    // is dropped.
                    FlutterBridgeHost module = Bridges.getInstance().getModule(flutterView, IBridgeHost.class, FlutterBridgeHost.class);
                    if (module == null) {
                        return;
                    }
                    module.sendEvent(eventName, data, sCodec);
                }
            }
        });
    }

    /**
     * Identity codec: the event payload reaches sendEvent unchanged, so a JsonElement stays a
     * JsonElement.
     */
    public static IBridgeHost.EventCodec<Object> sCodec = new IBridgeHost.EventCodec<Object>() {
        @Override
        public Object codec(Object data) {
            return data;
        }
    };
}
