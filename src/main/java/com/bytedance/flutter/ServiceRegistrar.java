/*
 * Binds host-side service interfaces to concrete implementations in VesselServiceRegistry.
 * registerHostServices adds nine bindings: track, monitor, network, image, and the default
 * storage, connectivity, UI, log and dynamic services. registerBusinessServices first calls
 * registerHostServices and then adds ten more: video, pay, settings, websocket, location,
 * scan-code, share, user, invoke and task. So one call to registerBusinessServices registers the
 * full set. Each static method and each factory's create first asks PatchProxy.proxy whether a
 * replacement handles the call, and skips its own body when isSupported is true. Three factories
 * keep the caller's Context for their constructors: image, connectivity and task.
 */
package com.bytedance.flutter;

import android.content.Context;

import com.bytedance.flutter.vessel.host.ServiceCreator;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostAlogService;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.flutter.vessel.host.api.IHostInvokeService;
import com.bytedance.flutter.vessel.host.api.IHostSettingsService;
import com.bytedance.flutter.vessel.host.api.IHostStorageService;
import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.flutter.vessel.host.api.business.IHostPayService;
import com.bytedance.flutter.vessel.host.api.business.IHostScanCodeService;
import com.bytedance.flutter.vessel.host.api.business.IHostShareService;
import com.bytedance.flutter.vessel.host.api.business.IHostUserService;
import com.bytedance.flutter.vessel.host.api.device.IHostConnectivityService;
import com.bytedance.flutter.vessel.host.api.device.IHostLocationService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.host.api.video.IHostVideoService;
import com.bytedance.flutter.vessel.host.api.websocket.IHostWebSocketService;
import com.bytedance.flutter.vessel.host.impl.DefaultConnectivityImpl;
import com.bytedance.flutter.vessel.host.impl.DefaultStorageImpl;
import com.bytedance.flutter.vessel.host.impl.DefaultUIImpl;
import com.bytedance.flutter.vessel.impl.HostLocationImpl;
import com.bytedance.flutter.vessel.impl.dynamic.HostDynamicImpl;
import com.bytedance.flutter.vessel.impl.image.HostImageImpl;
import com.bytedance.flutter.vessel.impl.log.HostALogImpl;
import com.bytedance.flutter.vessel.impl.monitor.HostMonitorImpl;
import com.bytedance.flutter.vessel.impl.monitor.HostTrackImpl;
import com.bytedance.flutter.vessel.impl.net.HostNetworkImpl;
import com.bytedance.flutter.vessel.impl.net.HostTaskImpl;
import com.bytedance.flutter.vessel_extra.HostInvokeLogger;
import com.bytedance.flutter.vessel_extra.PayServiceImpl;
import com.bytedance.flutter.vessel_extra.ScanCodeServiceImpl;
import com.bytedance.flutter.vessel_extra.SettingsServiceImpl;
import com.bytedance.flutter.vessel_extra.ShareServiceImpl;
import com.bytedance.flutter.vessel_extra.UserServiceImpl;
import com.bytedance.flutter.vessel_extra.VideoServiceImpl;
import com.bytedance.flutter.vessel_extra.websocket.WebSocketBridge;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 业务的服务注册入口
 */
public class ServiceRegistrar {
    /**
     * Redirect handle passed to the PatchProxy guard at the top of both static methods. The
     * anonymous creators do not use it; each passes its own changeQuickRedirect field instead.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 注册宿主服务
     */
    public static void registerHostServices(final Context context) {
        // PatchProxy.proxy receives the argument array, a null receiver, true for a static call
        // and this method's own integer id. When the result reports isSupported, the call counts
        // as handled and none of the nine registrations below run. The context parameter is
        // declared final because the image and connectivity creators capture it and read it later
        // inside create, not at registration time.
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 9062).isSupported) {
            return;
        }
        /* 监控服务 BEGIN */
        VesselServiceRegistry.registerService(IHostTrackService.class, new HostTrackImpl());
        // The track service just above is constructed at once and registered as an instance. This
        // binding and every later one passes a ServiceCreator instead, so the implementation is
        // only built when create is called on that creator.
        VesselServiceRegistry.registerService(IHostMonitorService.class, new ServiceCreator<HostMonitorImpl>() {
            // Each anonymous creator declares its own static redirect handle, which its create
            // passes to PatchProxy in place of the class-level quickRedirect.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostMonitorImpl create(Class<HostMonitorImpl> tClass) {
                // Every create below uses this guard pattern. It passes the tClass argument, this
                // creator as receiver, false for an instance method and a per-factory integer id.
                // Apart from this call, tClass is not used.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9044);
                if (proxyResult.isSupported) {
                    // A supported result is cast to the creator's type. A result object of another
                    // type would make this cast throw ClassCastException, and a null result comes
                    // back as null.
                    return (HostMonitorImpl) proxyResult.result;
                }
                // Without a redirect, each create call builds a new instance and the creator keeps
                // no reference to it. Any reuse of the instance is left to whoever calls create.
                return new HostMonitorImpl();
            }
        });
        /* 监控服务 END */

        /* 网络服务 BEGIN */
        VesselServiceRegistry.registerService(IHostNetworkService.class, new ServiceCreator<HostNetworkImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostNetworkImpl create(Class<HostNetworkImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9054);
                if (proxyResult.isSupported) {
                    return (HostNetworkImpl) proxyResult.result;
                }
                // Built with no arguments, so unlike the image factory below it does not depend on
                // the captured Context.
                return new HostNetworkImpl();
            }
        });
        /* 网络服务 END */

        /* 图片加载服务 BEGIN */
        VesselServiceRegistry.registerService(IHostImageService.class, new ServiceCreator<HostImageImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostImageImpl create(Class<HostImageImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9055);
                if (proxyResult.isSupported) {
                    return (HostImageImpl) proxyResult.result;
                }
                // Constructing HostImageImpl can throw NoClassDefFoundError when classes it needs
                // are absent at runtime. The catch turns that error into a null return, so this
                // factory can yield null for the image service instead of propagating the error.
                // Any other Throwable from the constructor is not caught and still propagates out
                // of create.
                try {
                    // Reads the context captured from registerHostServices, so the Context passed
                    // there stays referenced by this creator for as long as the creator itself is
                    // held.
                    return new HostImageImpl(context);
                } catch (NoClassDefFoundError e) {
                    // image library classes missing at runtime
                    return null;
                }
            }
        });
        /* 图片加载服务 END */

        /* 以下为默认impl BEGIN */
        VesselServiceRegistry.registerService(IHostStorageService.class, new ServiceCreator<DefaultStorageImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DefaultStorageImpl create(Class<DefaultStorageImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9056);
                if (proxyResult.isSupported) {
                    return (DefaultStorageImpl) proxyResult.result;
                }
                // The storage, UI, log and dynamic defaults all take no constructor arguments.
                // Only the connectivity default among the default group uses the captured Context.
                return new DefaultStorageImpl();
            }
        });
        VesselServiceRegistry.registerService(IHostConnectivityService.class, new ServiceCreator<DefaultConnectivityImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DefaultConnectivityImpl create(Class<DefaultConnectivityImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9057);
                if (proxyResult.isSupported) {
                    return (DefaultConnectivityImpl) proxyResult.result;
                }
                // Connectivity is built with the Context captured at registration, but only at
                // create time. A Context that is no longer usable by then is what this constructor
                // receives.
                return new DefaultConnectivityImpl(context);
            }
        });
        VesselServiceRegistry.registerService(IHostUIService.class, new ServiceCreator<DefaultUIImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DefaultUIImpl create(Class<DefaultUIImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9058);
                if (proxyResult.isSupported) {
                    return (DefaultUIImpl) proxyResult.result;
                }
                // No-argument construction; the same guard and cast rules as the monitor factory
                // apply here.
                return new DefaultUIImpl();
            }
        });
        VesselServiceRegistry.registerService(IHostAlogService.class, new ServiceCreator<HostALogImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostALogImpl create(Class<HostALogImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9059);
                if (proxyResult.isSupported) {
                    return (HostALogImpl) proxyResult.result;
                }
                return new HostALogImpl();
            }
        });
        VesselServiceRegistry.registerService(IHostDynamicService.class, new ServiceCreator<HostDynamicImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostDynamicImpl create(Class<HostDynamicImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9060);
                if (proxyResult.isSupported) {
                    return (HostDynamicImpl) proxyResult.result;
                }
                // Last of the nine host bindings. registerBusinessServices adds its own bindings
                // only after this method has returned.
                return new HostDynamicImpl();
            }
        });
        /* 以上为默认impl END */
    }

    /**
     * 注册宿主+业务服务
     */
    public static void registerBusinessServices(Context context) {
        // When this guard reports isSupported, the method returns before registerHostServices is
        // called. In that case neither the host bindings nor the business bindings are added by
        // this call.
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 9063).isSupported) {
            return;
        }
        // 先注册宿主服务
        registerHostServices(context);

        /* 以下为业务自定义服务BEGIN */
        VesselServiceRegistry.registerService(IHostVideoService.class, new ServiceCreator<VideoServiceImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public VideoServiceImpl create(Class<VideoServiceImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9061);
                if (proxyResult.isSupported) {
                    return (VideoServiceImpl) proxyResult.result;
                }
                // Business creators follow the same guard-then-construct shape as the host ones.
                // Each passes its own distinct integer id to PatchProxy.proxy.
                return new VideoServiceImpl();
            }
        });
        VesselServiceRegistry.registerService(IHostPayService.class, new ServiceCreator<PayServiceImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PayServiceImpl create(Class<PayServiceImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9045);
                if (proxyResult.isSupported) {
                    return (PayServiceImpl) proxyResult.result;
                }
                // Built with no arguments at create time; registration itself constructs nothing
                // for the pay service.
                return new PayServiceImpl();
            }
        });
        VesselServiceRegistry.registerService(IHostSettingsService.class, new ServiceCreator<SettingsServiceImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SettingsServiceImpl create(Class<SettingsServiceImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9046);
                if (proxyResult.isSupported) {
                    return (SettingsServiceImpl) proxyResult.result;
                }
                // Settings is registered after video and pay. Every binding here targets a
                // different interface, so this order does not change which implementation serves a
                // given interface.
                return new SettingsServiceImpl();
            }
        });
        VesselServiceRegistry.registerService(IHostWebSocketService.class, new ServiceCreator<WebSocketBridge>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public WebSocketBridge create(Class<WebSocketBridge> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9047);
                if (proxyResult.isSupported) {
                    return (WebSocketBridge) proxyResult.result;
                }
                // WebSocketBridge is the implementation bound to IHostWebSocketService. Because
                // its creator is typed by that class, a proxied result must be a WebSocketBridge
                // to pass the cast above.
                return new WebSocketBridge();
            }
        });

        VesselServiceRegistry.registerService(IHostLocationService.class, new ServiceCreator<HostLocationImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostLocationImpl create(Class<HostLocationImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9048);
                if (proxyResult.isSupported) {
                    return (HostLocationImpl) proxyResult.result;
                }
                // Location is built without the Context, unlike the task factory at the end of
                // this method.
                return new HostLocationImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostScanCodeService.class, new ServiceCreator<ScanCodeServiceImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ScanCodeServiceImpl create(Class<ScanCodeServiceImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9049);
                if (proxyResult.isSupported) {
                    return (ScanCodeServiceImpl) proxyResult.result;
                }
                // No-argument construction for the scan-code service; the guard above can still
                // substitute a different object.
                return new ScanCodeServiceImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostShareService.class, new ServiceCreator<ShareServiceImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ShareServiceImpl create(Class<ShareServiceImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9050);
                if (proxyResult.isSupported) {
                    return (ShareServiceImpl) proxyResult.result;
                }
                // The share service follows the same pattern, and its instance is created only
                // when create runs.
                return new ShareServiceImpl();
            }
        });

        VesselServiceRegistry.registerService(IHostUserService.class, new ServiceCreator<UserServiceImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserServiceImpl create(Class<UserServiceImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9051);
                if (proxyResult.isSupported) {
                    return (UserServiceImpl) proxyResult.result;
                }
                // The user service is built with no arguments each time create is called without a
                // redirect.
                return new UserServiceImpl();
            }
        });

        // IHostInvokeService is served by HostInvokeLogger, which is constructed with no
        // arguments.
        VesselServiceRegistry.registerService(IHostInvokeService.class, new ServiceCreator<HostInvokeLogger>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostInvokeLogger create(Class<HostInvokeLogger> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9052);
                if (proxyResult.isSupported) {
                    return (HostInvokeLogger) proxyResult.result;
                }
                return new HostInvokeLogger();
            }
        });

        VesselServiceRegistry.registerService(IHostTaskService.class, new ServiceCreator<HostTaskImpl>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HostTaskImpl create(Class<HostTaskImpl> tClass) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, changeQuickRedirect, false, 9053);
                if (proxyResult.isSupported) {
                    return (HostTaskImpl) proxyResult.result;
                }
                // HostTaskImpl is the only business service built with the Context. Capturing the
                // parameter here compiles because registerBusinessServices never reassigns it,
                // which keeps it effectively final as Java requires for use inside an anonymous
                // class. The same Context is also the one passed on to registerHostServices.
                return new HostTaskImpl(context);            }
        });

        /* 以上为业务自定义服务END */

    }

}
