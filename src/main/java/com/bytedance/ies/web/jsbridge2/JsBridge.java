/*
 * Builds a JS bridge instance from an Environment around either a WebView or a custom bridge,
 * registers named handlers on it, answers permission-group queries for URLs, and tears it down
 * once. Static LazyProviders obtain the enabled checker, call listener, permission configuration
 * repository and interceptor from WebEnterClickAdvice. The constructor records a creation timeline
 * event, loads a permission config when checks are enabled, then initializes the chosen bridge
 * with that config. registerHandler and release then work on that bridge, and an optional
 * HandlerRegisterListener hears the name of each registration. Most methods first call
 * PatchProxy.proxy and, when its result reports isSupported, return that result instead of running
 * their own body.
 */
package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each provider's create() asks PatchProxy first and otherwise takes the value from
     * WebEnterClickAdvice.
     */
    static final LazyProvider<EnabledChecker> enabledCheckerProvider = new LazyProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object provide() {
            return create();
        }

        public EnabledChecker create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14707);
            return proxy.isSupported ? (EnabledChecker) proxy.result : WebEnterClickAdvice.getEnabledChecker();
        }
    };

    /**
     * Copy-on-write list, so iterating it sees a snapshot while other threads append events.
     */
    public static List<TimeLineEvent> timeLineEvents = new CopyOnWriteArrayList<>();

    static final LazyProvider<CallListener> callListenerProvider = new LazyProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object provide() {
            return create();
        }

        public CallListener create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14704);
            return proxy.isSupported ? (CallListener) proxy.result : WebEnterClickAdvice.getCallListener();
        }
    };

    static final LazyProvider<PermissionConfigRepository> permissionConfigProvider = new LazyProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object provide() {
            return create();
        }

        public PermissionConfigRepository create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14705);
            if (proxy.isSupported) {
                return (PermissionConfigRepository) proxy.result;
            }
            IBridgePermissionConfigurator configurator = WebEnterClickAdvice.getPermissionConfigurator();
            // Without a configurator there is no repository and create() returns null; the
            // constructor and getPermissionGroup check for null before using it.
            return configurator != null ? new PermissionConfigRepository(configurator) : null;
        }
    };

    static LazyProvider<BridgeInterceptor> interceptorProvider = new LazyProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object provide() {
            return create();
        }

        public BridgeInterceptor create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14706);
            return proxy.isSupported ? (BridgeInterceptor) proxy.result : WebEnterClickAdvice.getBridgeInterceptor();
        }
    };
    private static final Object lock = new Object();
    private final PriceInfo bridge;
    private final Environment environment;
    private final List<ReleaseListener> releaseListeners = new ArrayList<>();
    private final WebView webView;
    /**
     * Volatile so that a release on one thread is seen by checkNotReleased and release on another.
     */
    private volatile boolean released = false;
    /**
     * Single listener; setListener replaces any earlier one, and null turns notifications off.
     */
    private HandlerRegisterListener listener;

    JsBridge(Environment environment) {
        this.environment = environment;
        // Records whether permission checks are on and whether a config repository exists, under
        // CREATE_JSB_INSTANCE, into the environment's timeline list.
        TimeLineEvent.Builder.create().put(TimeLineEvent.Label.ENABLE_PERMISSION_CHECK, environment.enablePermissionCheck).put(TimeLineEvent.Label.HAS_PERMISSION_CONFIG_PROVIDER, permissionConfigProvider.get() != null).record(TimeLineEvent.Label.CREATE_JSB_INSTANCE, environment.jsbInstanceTimeLineEvents);
        // The config is fetched only when checks are enabled and a repository exists; in every
        // other case init receives null.
        PermissionConfig permissionConfig = environment.enablePermissionCheck && permissionConfigProvider.get() != null ? permissionConfigProvider.get().getConfig(environment.namespace, environment.jsbInstanceTimeLineEvents) : null;
        // A WebView in the environment takes precedence over customBridge, and the chosen bridge
        // is initialized before webView and the release listener are stored.
        if (environment.webView != null) {
            bridge = new WebViewBridge();
        } else {
            bridge = environment.customBridge;
        }
        bridge.init(environment, permissionConfig);
        webView = environment.webView;
        // environment.releaseListener may be null; release() skips null entries.
        releaseListeners.add(environment.releaseListener);
        DebugHelper.setDebug(environment.debug);
        DataFlattener.setEnabled(environment.shouldFlattenData);
    }

    /**
     * 创建jsBridge用的环境
     *
     * @param webView webView
     * @return 环境
     */
    public static Environment createEnvironment(WebView webView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 14722);
        return proxy.isSupported ? (Environment) proxy.result : new Environment(webView);
    }

    /**
     * 创建jsBridge用的环境
     */
    public static Environment createEnvironment(BridgeHost host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 14713);
        return proxy.isSupported ? (Environment) proxy.result : new Environment(host);
    }

    /**
     * 注册Jsb方法
     *
     * @param name    name字段
     * @param handler Handler
     */
    public JsBridge registerHandler(String name, JsHandlers.Handler handler) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, handler}, this, changeQuickRedirect, false, 14723);
        // The two-argument form forwards to the three-argument one with a null domain.
        return proxy.isSupported ? (JsBridge) proxy.result : registerHandler(name, null, handler);
    }

    /**
     * 注册Jsb方法
     */
    public JsBridge registerHandler(String name, String domain, JsHandlers.Handler handler) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, domain, handler}, this, changeQuickRedirect, false, 14732);
        if (proxy.isSupported) {
            return (JsBridge) proxy.result;
        }
        // A call after release is reported through DebugHelper but not stopped, so the handler is
        // still added below.
        checkNotReleased();
        bridge.environment.registerHandler(name, handler);
        // The listener is told only the name, and only after the handler is already stored in the
        // bridge environment.
        if (this.listener != null) {
            this.listener.onHandlerRegistered(name);
        }
        return this;
    }

    /**
     * Sets the listener notified after a handler is registered.
     * @param listener The listener who will receive the registered name.
     */
    public JsBridge setListener(HandlerRegisterListener listener) {
        this.listener = listener;
        return this;
    }

    Environment getEnvironment() {
        return environment;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14719).isSupported) {
            return;
        }
        // The released flag makes a second call do nothing. It is set only after bridge.release()
        // returns, so an exception there leaves the instance unreleased and the listeners are not
        // notified.
        if (!released) {
            bridge.release();
            released = true;
            for (ReleaseListener listener : releaseListeners) {
                if (listener != null) {
                    listener.onRelease();
                }
            }
        }
    }

    PriceInfo getBridge() {
        return bridge;
    }

    private void checkNotReleased() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14729).isSupported) {
            if (released) {
                DebugHelper.reportError(new IllegalStateException("JsBridge2 is already released!!!"));
            }
        }
    }

    public PermissionGroup getPermissionGroup(String url, String namespace) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, namespace}, this, changeQuickRedirect, false, 14720);
        if (proxy.isSupported) {
            return (PermissionGroup) proxy.result;
        }
        // An empty URL or a missing repository gives null, which hasPermission treats as no
        // permission.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (permissionConfigProvider.get() == null) {
            return null;
        }
        if (TextUtils.isEmpty(namespace)) {
            namespace = "host";
        }
        PermissionGroup group = null;
        // 优先使用配置中url对应的权限
        PermissionConfig privateConfig = permissionConfigProvider.get().getConfig(namespace, null);
        if (privateConfig != null) {
            group = privateConfig.getPermissionGroup(url);
        }
        // 未配置权限时，url的host属于私有域名（或其子域名）则为PRIVATE
        Uri uri = Uri.parse(url);
        String host = uri.getAuthority();
        if (group == null && !TextUtils.isEmpty(host)) {
            for (String privateHost : bridge.environment.getPermissions().getPrivateHosts()) {
                if (host.equals(privateHost) || host.endsWith("." + privateHost)) {
                    group = PermissionGroup.PRIVATE;
                    break;
                }
            }
        }
        return group;
    }

    /**
     * 判断url是否拥有非PUBLIC的jsb权限
     */
    public boolean hasPermission(String url, String domain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, domain}, this, changeQuickRedirect, false, 14724);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean granted;
        PermissionGroup permissionGroup = getPermissionGroup(url, domain);
        // Only a non-null group other than PUBLIC grants permission; the domain argument is passed
        // on as the namespace.
        if (permissionGroup == null || PermissionGroup.PUBLIC == permissionGroup) {
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Answers whether a given SwitchConfigEnum feature is on; enabledCheckerProvider supplies the
     * instance.
     */
    public interface EnabledChecker {

        boolean isEnabled(SwitchConfigEnum config);
    }
}
