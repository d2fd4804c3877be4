/*
 * Hosts a WebView inside a loading fragment and drives one page load from arguments to teardown.
 * On activity creation it finds the WebView in the inflated layout, reads load options from the
 * arguments bundle, applies settings, and wires a JS bridge together with BrowserWebViewClient,
 * BrowserChromeClient and a WebViewJsHandler runtime. It then adds tracking parameters to the
 * start URL and loads it on the first global layout. The two inner clients feed page events back
 * into shared fragment state: the progress bar, pageLoadFailed, the one-time reloadRetry flag and
 * PageLoadListener callbacks. handleUrlOverride decides which navigations leave the WebView for an
 * external intent. Nearly every method first asks PatchProxy and, when it reports the call
 * supported, returns its result instead of running its own body.
 */
package com.evsaria.android.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.layout.FullscreenVideoFrame;
import com.bytedance.ies.web.jsbridge2.Environment;
import com.bytedance.ies.web.jsbridge2.ag;
import com.bytedance.ies.web.jsbridge2.e;
import com.bytedance.ies.web.jsbridge2.l;
import com.bytedance.ies.web.jsbridge2.v;
import com.bytedance.ies.web.jsbridge2.y;
import com.bytedance.ies.web.jsbridge2.z;
import com.bytedance.ttnet.config.AppConfig;
import com.google.gson.Gson;
import com.evsaria.android.uikit.base.DecorateStyle;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.ToolBar;
import com.evsaria.android.utils.MetaDataHelper;
import com.evsaria.android.utils.common.SharedPrefsCache;
import com.evsaria.android.utils.common.UrlUtils2;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.log.LogUtils;
import com.evsaria.android.web.bridge.ToggleConfig;
import com.evsaria.android.web.bridge.UrlUtils;
import com.evsaria.android.web.bridge.WebViewLoader;
import com.evsaria.android.web.gecko.GeckoConfig2;
import com.evsaria.android.web.newwebview.InnerWebLogger;
import com.evsaria.android.web.newwebview.InnerWebView2;
import com.evsaria.android.web.newwebview.SSWebViewContainer;
import com.evsaria.android.web.newwebview.WebViewManager;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pm_webview.PaymentService;
import com.ss.android.homed.pm_webview.TrustedDomains;
import com.ss.android.homed.pm_webview.WebViewJsHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserFragment extends LoadingFragment implements WeakHandler.IHandler, LoadLayout.RetryListener {
    /**
     * Static redirect slot handed to every PatchProxy.proxy call in this class; each anonymous and
     * inner class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected static final String TAG = "BrowserFragment";
    private ProgressBar progressBar;
    /**
     * Set by onShowCustomView and told the view is gone in onHideCustomView, so it only has a
     * value while fullscreen video is up.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    FullscreenVideoFrame fullscreenVideoFrame;
    /**
     * Non-null exactly while a fullscreen custom view sits in fullscreenVideoFrame;
     * onShowCustomView uses it to refuse a second view.
     */
    View customView;
    public WebView webView;

    protected String url;
    protected Map<String, String> extraHeaders;
    protected z jsBridge;
    boolean showWebTitle;
    String packageName;
    private String userAgentSuffix;
    /**
     * When true, onResume skips onResumeWebView, so the web view stays paused across fragment
     * resumes.
     */
    protected boolean hidden2;

    boolean historyUpdated;
    private JSONObject extraHeadersJson;
    /**
     * WeakHandler built in onActivityCreated with this fragment as its IHandler. handleMsg is
     * empty, so it is only used to post progressHideTask.
     */
    Handler handler;
    Runnable progressHideTask;
    Context context;
    /**
     * Reset to false in onPageStarted, set by the error callbacks, and read in onPageFinished to
     * choose between showContent with onPageFinish and onPageError.
     */
    protected boolean pageLoadFailed;

    BrowserChromeClient chromeClient;

    public PtrClassicFrameLayout refreshLayout;

    private RelativeLayout rootLayout;
    private boolean enableAppCache;
    private boolean loadNoCache;
    /**
     * Stays false until the first onResumeWebView. That way the first resume sends no
     * pageVisibility true event and each later resume does.
     */
    private boolean wasPaused;
    private WebViewJsHandler webRuntime;
    public boolean progressing;

    /**
     * Last https URL seen by handleUrlOverride. Its host is one of the two hosts checked against
     * getHostWhitelist for non-https navigations.
     */
    private volatile String currentUrl;

    protected PageLoadListener pageLoadListener;
    private SSWebViewContainer webViewContainer;
    private boolean progressBarEnabled = true;
    private final boolean enabledFlag = true;
    /**
     * Defaults to be_null and is replaced in appendTrackingParams by a non-empty enter_from query
     * value of the final start URL.
     */
    public String enterFrom = "be_null";

    public BrowserFragment() {
    }

    /**
     * isLazy is passed straight to LoadingFragment; this class does not read it.
     */
    public BrowserFragment(boolean isLazy) {
        super(isLazy);
    }

    /**
     * configureWebView reads this once during onActivityCreated, so it must be set before the
     * activity is created to take effect.
     */
    public void setUserAgentSuffix(String value) {
        this.userAgentSuffix = value;
    }


    /**
     * The first-layout listener reads this field when it fires, not when it is registered. Headers
     * set any time before the first layout therefore still go out with the start URL.
     */
    public void setExtraHeaders(Map<String, String> headers) {
        this.extraHeaders = headers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PatchProxy is consulted first; when it reports the call supported, the rest of the
        // method is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82458).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        InnerWebLogger.INSTANCE.info(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 82488);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        InnerWebLogger.INSTANCE.info(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82485);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Picks the alternate layout when shouldUseOfflineMode is true. Both layouts must contain
        // R.id.webview and R.id.refresh_layout, because initViews and onRefresh2 look them up.
        return shouldUseOfflineMode() ? R.layout.fragment_browser_pia : R.layout.fragment_browser;
    }

    /**
     * Needs getView() to be non-null, so it runs from onActivityCreated after super and initViews.
     * It stores the layout so onPageFinished can call refreshComplete.
     */
    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82486).isSupported) {
            return;
        }
        refreshLayout = (PtrClassicFrameLayout) getView().findViewById(R.id.refresh_layout);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{frame, content, header}, this, changeQuickRedirect, false, 82427);
                // A pull starts only if canPullToRefresh is set and PtrDefaultHandler finds the
                // WebView scrolled to its top. A page scrolled down therefore scrolls instead of
                // refreshing.
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : canPullToRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 82426).isSupported) {
                    return;
                }
                // The refresh spinner is ended later by refreshLayout.refreshComplete in
                // onPageFinished, not here.
                webView.reload();
            }
        });
    }

    /**
     * Defaults to false and is read on every pull gesture, so toggling it takes effect
     * immediately.
     */
    protected boolean canPullToRefresh;

    public void setCanPullToRefresh(boolean canPullToRefresh) {
        this.canPullToRefresh = canPullToRefresh;
    }

    /**
     * Accepts either a bare WebView or an SSWebViewContainer under R.id.webview. In the container
     * case it also remembers the container so onDestroy can detach its WebView. For any other view
     * type it returns null.
     */
    public WebView findWebView(View root) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 82497);
        if (proxy.isSupported) {
            return (WebView) proxy.result;
        }
        View webView = root.findViewById(R.id.webview);
        if (webView instanceof WebView) {
            return (WebView) webView;
        } else if (webView instanceof SSWebViewContainer) {
            webViewContainer = (SSWebViewContainer) webView;
            return webViewContainer.getWebView();
        }
        return null;
    }

    /**
     * Order matters here. initViews must come first because everything after it uses webView.
     * context and chromeClient are assigned before onCoverClick, because the runtime is built with
     * context and the bridge chain is handed chromeClient. The cache flags and UA suffix are
     * settled before configureWebView reads them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82467).isSupported) {
            return;
        }
        InnerWebLogger.INSTANCE.info(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initViews();
        progressHideTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82428).isSupported) {
                    return;
                }
                hideProgressBar();
            }
        };
        // The handler is created after progressHideTask so scheduleProgressHide always has a task
        // to post.
        handler = new WeakHandler(this);
        context = getActivity();
        boolean configureHw = false;
        String startUrl = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A true bundle_no_hw_acceleration turns hardware acceleration off, because
            // configureWebView passes the negation on.
            configureHw = bundle.getBoolean("bundle_no_hw_acceleration", false);
            enableAppCache = bundle.getBoolean("bundle_enable_app_cache", false);
            loadNoCache = bundle.getBoolean("bundle_load_no_cache", false);
            // A missing bundle_url becomes an empty string, so stripGeckoPath and
            // appendTrackingParams never see null from here.
            String loadUrl = bundle.getString("bundle_url");
            if (loadUrl == null) {
                loadUrl = "";
            }
            //for debug
            startUrl = stripGeckoPath(loadUrl);
            packageName = bundle.getString("bundle_package_name");
            showWebTitle = bundle.getBoolean("bundle_user_webview_title", false);
            // Malformed wap_headers JSON is swallowed and leaves extraHeadersJson null.
            String headers = bundle.getString("wap_headers");
            try {
                if (!StringUtils.isEmpty(headers)) {
                    extraHeadersJson = new JSONObject(headers);
                }
            } catch (JSONException ignored) {
            }
        }
        configureWebView(configureHw);
        Context appContext = getActivity().getApplicationContext();
        // When the meta-data channel is local_test, remote debugging of web contents is switched
        // on; this static call affects every WebView in the process.
        if (getUmengChannel(appContext) != null && getUmengChannel(appContext).equals("local_test")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        chromeClient = new BrowserChromeClient();
        onCoverClick();
        // url is set before appendTrackingParams rewrites it in place, and finalUrl is captured
        // afterwards, so the loaded URL carries the added parameters.
        url = startUrl;
        appendTrackingParams();
        String finalUrl = url;
        // Loading waits for the first global layout, so the WebView has been measured. The
        // listener removes itself only once the view is attached; until then each layout pass
        // calls loadUrl again.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82429).isSupported) {
                    return;
                }
                loadUrl(finalUrl, false, extraHeaders);
                if (webView != null && webView.isAttachedToWindow()) {
                    ViewTreeObserver obs = webView.getViewTreeObserver();
                    if (obs != null) {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }

            }
        });
        // Both refresh setups need getView() and webView, which initViews has prepared by this
        // point.
        onRefresh2();
        setupRefreshListener();
    }

    private String stripGeckoPath(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82455);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (ConstantsHM.DEBUG
                && SharedPrefsCache.getBoolean("preference_debug", "key_remove_gecko_path", false)) {
            if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("/homed_gecko")) {
                return url.replace("/homed_gecko", "");
            }
            return url;
        }
        return url;
    }

    /**
     * Creates the runtime before the bridge, because initJsBridge reads webRuntime.getAllowedHosts
     * and calls setBridge on it.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82475).isSupported) {
            return;
        }
        ensureWebRuntime();
        initJsBridge();
    }

    /**
     * configureHw carries the "no hardware acceleration" argument, so it is inverted before being
     * applied. InnerWebView2 takes it directly; any other WebView goes through WebViewConfig.
     */
    private void configureWebView(boolean configureHw) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(configureHw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82481).isSupported) {
            return;
        }
        if (webView instanceof InnerWebView2) {
            ((InnerWebView2) webView).setHardwareAccelerated(!configureHw);
        } else {
            com.evsaria.android.web.webview.WebViewConfig.with(getActivity())
                    .setHardwareAcceleration(!configureHw)
                    .apply(webView);
        }
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // loadNoCache takes priority. Only when it is false does enableAppCache choose
            // LOAD_CACHE_ELSE_NETWORK over LOAD_DEFAULT.
            if (loadNoCache) {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                settings.setCacheMode(enableAppCache ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
            }

            if (!TextUtils.isEmpty(userAgentSuffix)) {
                // The suffix is joined with one space to whatever UA the settings already hold;
                // for example, an existing UA plus "Foo/1" becomes "<existing UA> Foo/1".
                settings.setUserAgentString(settings.getUserAgentString() + " " + userAgentSuffix);
            }
            // Network images may start blocked here; onPageFinished always clears the block once a
            // page finishes.
            settings.setBlockNetworkImage(WebViewManager.INSTANCE.isBlockNetworkImage());
        }
    }

    /**
     * Builds the bridge environment and registers a factory with PiaModule.Registry that captures
     * that same environment. It then stores the built bridge in this.jsBridge and hands it to
     * webRuntime. The chain receives a new BrowserWebViewClient, chromeClient and webRuntime, so
     * both must already exist.
     */
    private void initJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82466).isSupported) {
            return;
        }
        y jsBridge = buildJsBridgeEnvironment();
        com.bytedance.pia.core.api.PiaModule.Registry.setLegacyBridgeFactory(() -> createPiaBridge(jsBridge));
        this.jsBridge = z.a(webView, jsBridge);
        jsBridge.a(this.jsBridge);
        jsBridge.a("pia.nsr", BrowserFragment::createPiaNsrMethod);
        this.jsBridge.b("bytedance")
                .a(new BrowserWebViewClient())
                .a(chromeClient)
                .a(webRuntime)
                .b(TrustedDomains.getTrustedDomains())
                .a(webRuntime.getAllowedHosts());
        webRuntime.setBridge(this.jsBridge);
    }

    /**
     * Static and reached only through the lambda registered in initJsBridge, which passes it the
     * environment built there.
     */
    private static com.bytedance.pia.core.api.bridge.LegacyBridge createPiaBridge(y jsBridge) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsBridge}, null, changeQuickRedirect, true, 82498);
        if (proxy.isSupported) {
            return (com.bytedance.pia.core.api.bridge.LegacyBridge) proxy.result;
        }
        return v.b_3.a(jsBridge);
    }

    private static e createPiaNsrMethod() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82502);
        return proxy.isSupported ? (e) proxy.result : new com.bytedance.ies.web.jsbridge2.methods.a(null, null, "legacy");
    }

    /**
     * Configures the bridge environment on webView with the current context, a JSON object name
     * and a Gson-based converter that creates a new Gson for every conversion. The trusted domains
     * are added as safe hosts. The invocation listener overrides only forward to their superclass
     * unless PatchProxy intercepts.
     */
    private y buildJsBridgeEnvironment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82503);
        if (proxy.isSupported) {
            return (y) proxy.result;
        }
        Environment environment = y.a(webView)
                .setContext(getContext())
                .setJsObjectName("ToutiaoJSBridge")
                .setDataConverter(new l() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public <T> T a(String data, Type typeOfT) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, typeOfT}, this, changeQuickRedirect, false, 82436);
                        return proxy.isSupported ? (T) proxy.result : new Gson().fromJson(data, typeOfT);
                    }

                    @Override
                    public <T> String a(T data) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 82435);
                        return proxy.isSupported ? (String) proxy.result : new Gson().toJson(data);
                    }
                })
                .addSafeHost(TrustedDomains.getTrustedDomains())
                .setDebug(false)
                .setShouldFlattenData(true)
                .addMethodInvocationListener(new com.bytedance.webx.f.a.a(webView) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void a(String name, String privilege) {
                        if (PatchProxy.proxy(new Object[]{name, privilege}, this, changeQuickRedirect, false, 82433).isSupported) {
                            return;
                        }
                        super.a(name, privilege);
                    }

                    @Override
                    public void a(String uri, String call, ag result) {
                        if (PatchProxy.proxy(new Object[]{uri, call, result}, this, changeQuickRedirect, false, 82434).isSupported) {
                            return;
                        }
                        super.a(uri, call, result);
                    }

                    @Override
                    public void a(String name, String privilege, int status) {
                        if (PatchProxy.proxy(new Object[]{name, privilege, Integer.valueOf(status)}, this, changeQuickRedirect, false, 82431).isSupported) {
                            return;
                        }
                        super.a(name, privilege, status);
                    }

                    @Override
                    public void a(String name, String privilege, int status, String description) {
                        if (PatchProxy.proxy(new Object[]{name, privilege, Integer.valueOf(status), description}, this, changeQuickRedirect, false, 82432).isSupported) {
                            return;
                        }
                        super.a(name, privilege, status, description);
                    }

                    @Override
                    public void a(String uri, String call, int status, String description, ag result) {
                        if (PatchProxy.proxy(new Object[]{uri, call, Integer.valueOf(status), description, result}, this, changeQuickRedirect, false, 82430).isSupported) {
                            return;
                        }
                        super.a(uri, call, status, description, result);
                    }


                });

        // "dummy" is a private field of Environment, set reflectively
        try {
            // Any failure here, such as the field being absent or inaccessible, is ignored and
            // build() still runs.
            Field dummy = Environment.class.getDeclaredField("dummy");
            dummy.setAccessible(true);
            dummy.set(environment, true);
        } catch (Throwable ignored) {

        }

        return environment.build();
    }

    /**
     * getDescription supplies both fromPageId and pre_page, and DecorateStyle.getStyle supplies
     * app_entrance. Afterwards, a non-empty enter_from query value on the resulting URL, for
     * example enter_from=home, sets enterFrom to home. Without one, enterFrom keeps be_null.
     */
    private void appendTrackingParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82499).isSupported) {
            return;
        }
        url = UrlUtils2.appendParam(url, "fromPageId", getDescription());
        url = UrlUtils2.appendParam(url, "pre_page", getDescription());
        url = UrlUtils2.appendParam(url, "app_entrance", DecorateStyle.getStyle());
        url = UrlUtils2.replaceParam(url, "enter_from", "enterFrom");
        String from = Uri.parse(url).getQueryParameter("enter_from");
        if (!TextUtils.isEmpty(from)) {
            enterFrom = from;
        }
    }

    /**
     * Registers this fragment as the LoadLayout retry target, so onEmptyRetry reloads the WebView.
     */
    private void setupRefreshListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82489).isSupported) {
            return;
        }
        getLoadLayout().setOnRefreshListener(this);
    }

    /**
     * Runs before anything else in onActivityCreated touches webView. A layout without a WebView
     * under R.id.webview leaves webView null and fails at the first settings call.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82492).isSupported) {
            return;
        }
        progressBar = (ProgressBar) getView().findViewById(R.id.browser_progress_bar);
        rootLayout = (RelativeLayout) getView().findViewById(R.id.browser_root_layout);
        webView = findWebView(getView());
        if (webView.getSettings() != null) {
            // Fixing text zoom at 100 stops the system font-size setting from rescaling page text.
            webView.getSettings().setTextZoom(100);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        // A subclass frame from createFullscreenVideoFrame wins; only when it returns null is the
        // layout's R.id.fullscreen_video_frame used.
        fullscreenVideoFrame = createFullscreenVideoFrame();
        if (fullscreenVideoFrame == null) {
            fullscreenVideoFrame = (FullscreenVideoFrame) getView().findViewById(R.id.fullscreen_video_frame);
        }
        if (fullscreenVideoFrame != null) {
            // Leaving the frame, for example with its own exit action, is routed to
            // chromeClient.onHideCustomView so the toolbar and custom view state are restored.
            fullscreenVideoFrame.setListener(new FullscreenVideoFrame.a() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82437).isSupported) {
                        return;
                    }
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                }
            });
        }

    }

    /**
     * Override point for supplying a fullscreen video container; null falls back to the layout's
     * frame.
     */
    public FullscreenVideoFrame createFullscreenVideoFrame() {
        return null;
    }

    /**
     * Only the URL is used. It is handed to an ACTION_VIEW intent, and the other download
     * parameters are ignored. Failures such as no activity able to open the URL are caught and
     * printed. An empty URL does nothing.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (PatchProxy.proxy(new Object[]{url, userAgent, contentDisposition, mimetype, Long.valueOf(contentLength)}, this, changeQuickRedirect, false, 82459).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri loadUrl = Uri.parse(url);
                intent.setData(loadUrl);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Idempotent: once webRuntime exists, later calls leave it alone. If an override of
     * createWebRuntime returns null, a default WebViewJsHandler is built with the context field,
     * so context must already be assigned.
     */
    public void ensureWebRuntime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82504).isSupported) {
            return;
        }
        if (webRuntime == null) {
            webRuntime = createWebRuntime();
            if (webRuntime == null) {
                webRuntime = new WebViewJsHandler(context);
            }
        }
    }

    public WebViewJsHandler createWebRuntime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82473);
        return proxy.isSupported ? (WebViewJsHandler) proxy.result : new WebViewJsHandler(this.context);
    }

    /**
     * Looks up the meta_umeng_channel meta-data entry with an empty-string default.
     */
    private String getUmengChannel(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82490);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return MetaDataHelper.getInstance(context).getString("meta_umeng_channel", "");
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Convenience form with no extra headers and no history clearing.
     */
    public void loadUrl(String loadUrl) {
        if (PatchProxy.proxy(new Object[]{loadUrl}, this, changeQuickRedirect, false, 82463).isSupported) {
            return;
        }
        loadUrl(loadUrl, false, null);
    }

    public void loadUrl(String loadUrl, boolean force, Map<String, String> headers) {
        if (PatchProxy.proxy(new Object[]{loadUrl, Byte.valueOf(force ? (byte) 1 : (byte) 0), headers}, this, changeQuickRedirect, false, 82456).isSupported) {
            return;
        }
        // After onDestroy webView is null, so late calls become no-ops.
        if (webView == null) {
            return;
        }
        String finalUrl = loadUrl;
        // URL filtering through AppConfig applies only when ToggleConfig is enabled. Any throwable
        // keeps the unfiltered URL, so loading always proceeds.
        try {
            if (ToggleConfig.getInstance().isEnabled()) {
                finalUrl = AppConfig.getInstance(getActivity()).filterUrl(loadUrl);
            }
        } catch (Throwable ignored) {
        }
        WebViewLoader.loadUrl(webView, finalUrl, headers);
        // With force, the back/forward list is cleared 1000 ms after the load starts rather than
        // immediately, giving the new navigation time to be recorded, so going back does not
        // return to earlier pages.
        if (force) {
            webView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82438).isSupported) {
                        return;
                    }
                    clearHistory();
                }
            }, 1000L);
        }
    }

    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82474).isSupported) {
            return;
        }
        if (webView != null) {
            webView.clearHistory();
        }
    }

    /**
     * Results are also forwarded to chromeClient, which is null after onDestroy and skipped then.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 82493).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82478).isSupported) {
            return;
        }
        super.onResume();
        InnerWebLogger.INSTANCE.info(TAG, "onResume");
        // A hidden fragment keeps its web view paused even while the fragment itself resumes.
        if (!hidden2) {
            onResumeWebView();
        }
    }

    /**
     * Resumes the web view, resets its background and, from the second call on, tells the page it
     * is visible again. wasPaused is set after the check, which is what keeps the very first
     * resume silent.
     */
    public void onResumeWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82464).isSupported) {
            return;
        }
        com.bytedance.common.d.a.b(webView);
        setTransparentBackground();
        if (wasPaused) {
            sendPageVisibility(true);
        }
        wasPaused = true;

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82482).isSupported) {
            return;
        }
        super.onPause();
        onPauseWebView();
    }

    /**
     * Every pause pauses the web view through two helpers and sends pageVisibility false, whether
     * or not the fragment is hidden.
     */
    public void onPauseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82480).isSupported) {
            return;
        }
        com.bytedance.common.d.a.a(webView);

        DisLikeData.pauseWebView(getActivity(), webView);
        sendPageVisibility(false);
    }


    /**
     * Sends {"visible": true|false} as a pageVisibility event through webRuntime. Nothing is sent
     * when the runtime is null, as after onDestroy, and JSON or send errors are only printed.
     */
    private void sendPageVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82471).isSupported) {
            return;
        }
        try {
            JSONObject args = new JSONObject();
            if (webRuntime != null) {
                args.put("visible", visible);
                webRuntime.sendEvent("pageVisibility", args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public pass-through to webRuntime.sendEvent with the same null guard and printed-not-thrown
     * exceptions.
     */
    public void sendEvent(String name, JSONObject args) {
        if (PatchProxy.proxy(new Object[]{name, args}, this, changeQuickRedirect, false, 82476).isSupported) {
            return;
        }
        try {
            if (webRuntime != null) {
                webRuntime.sendEvent(name, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82457).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * Tears down in this order: runtime first, then the container's WebView, then the WebView
     * itself. Pending progressHideTask posts are removed before handler is dropped, so the task
     * cannot run on nulled fields. Later loadUrl and clearHistory calls see a null webView and
     * return.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82494).isSupported) {
            return;
        }
        super.onDestroy();
        if (webRuntime != null) {
            webRuntime.destroy();
            webRuntime = null;
        }
        if (webViewContainer != null) {
            webViewContainer.detachWebView();
        }
        DisLikeData.releaseWebView(webView);
        if (handler != null) {
            handler.removeCallbacks(progressHideTask);
            handler = null;
        }
        jsBridge = null;
        progressHideTask = null;
        context = null;
        fullscreenVideoFrame = null;
        webView = null;
        progressBar = null;
        extraHeaders = null;
        chromeClient = null;
    }

    /**
     * Sets the web view background to Color.WHITE; onResumeWebView calls it on every resume.
     */
    public void setTransparentBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82461).isSupported) {
            return;
        }
        webView.setBackgroundColor(Color.WHITE);
    }

    /**
     * progressing turns true even when there is no progress bar. The value is always written to
     * the bar, but the bar is forced to GONE when disabled. For example, 40 with the bar enabled
     * and hidden makes it visible at 40.
     */
    public void onProgressUpdate(int newProgress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(newProgress)}, this, changeQuickRedirect, false, 82460).isSupported) {
            return;
        }
        progressing = true;

        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(newProgress);
        if (!isProgressBarEnabled()) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears progressing. The bar is only hidden when it is visible and enabled; a disabled bar
     * was already set to GONE in onProgressUpdate.
     */
    public void hideProgressBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82491).isSupported) {
            return;
        }
        this.progressing = false;
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            if (!isProgressBarEnabled()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean isProgressBarEnabled() {
        return progressBarEnabled;
    }

    public void setProgressBarEnabled(boolean progressBarEnabled) {
        this.progressBarEnabled = progressBarEnabled;
    }

    /**
     * Removing before posting collapses repeated calls. Two 100% reports 200 ms apart give a
     * single hide 500 ms after the second, not two hides.
     */
    public void scheduleProgressHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82496).isSupported) {
            return;
        }
        handler.removeCallbacks(progressHideTask);
        handler.postDelayed(progressHideTask, 500);
    }

    /**
     * Empty hook for subclasses, called at the end of BrowserWebViewClient.onPageStarted.
     */
    public void onPageStartHook() {

    }

    /**
     * Empty hook for subclasses, called last in BrowserWebViewClient.onPageFinished after the base
     * handling.
     */
    public void onPageFinishedHook(WebView webView, String url) {

    }

    /**
     * Empty hook for subclasses, called from shouldOverrideUrlLoading only when the WebView will
     * load the URL itself.
     */
    public void onPageStartedHook(WebView webView, String url) {

    }

    /**
     * Returns true when this method has taken the navigation over and false to let the WebView
     * continue. Empty URLs, a null view, and URLs starting with ftp or bytedance are never taken.
     * The second branch runs only for URLs beginning with https, because those also begin with
     * http; plain http and all other schemes go to the final branch.
     */
    public boolean handleUrlOverride(WebView view, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 82501);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (view == null || TextUtils.isEmpty(url) || url.startsWith("ftp") || url.startsWith("bytedance")) {
            return false;
        } else if (url != null && url.startsWith("https") && url.startsWith("http")) {
            // Recorded before the payment check, so even ordinary https navigations update the
            // host used for whitelist matching.
            currentUrl = url;
            if (PaymentService.getInstance().isPaymentUrl(url)) {
                // Payment URLs are reloaded through WebViewLoader with a fixed Referer header
                // instead of being loaded by the WebView as requested.
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "https://pay-homed.snssdk.com");
                WebViewLoader.loadUrl(webView, url, headers);
                return true;
            }
            return false;
        } else {
            boolean contains = false;
            // A payment-app URL is allowed out only if the host of currentUrl or of the fragment's
            // start url matches a whitelist entry. A null or empty list means no host matches.
            List<String> hostWhitelist = getHostWhitelist();
            if (hostWhitelist != null && !hostWhitelist.isEmpty()) {
                String currentHost = null;
                if (!TextUtils.isEmpty(currentUrl)) {
                    try {
                        currentHost = Uri.parse(currentUrl).getHost();
                    } catch (Exception e) {
                    }
                }
                String pageHost = null;
                if (!TextUtils.isEmpty(this.url)) {
                    try {
                        pageHost = Uri.parse(this.url).getHost();
                    } catch (Exception e) {
                    }
                }
                // Stops at the first entry matching either host; unparsable URLs leave their host
                // null, which never matches.
                Iterator<String> iterator = hostWhitelist.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String target = iterator.next();
                    if (hostMatches(currentHost, target) || hostMatches(pageHost, target)) {
                        contains = true;
                        break;
                    }
                }
            } else {
                contains = false;
            }
            if (contains && PaymentService.getInstance().isWeixinOrAlipayApp(url)) {
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (url.startsWith("tel:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // homedecoration links go to PaymentService.handleLink. The navigation counts as
            // handled only when a handler comes back and reports itself not valid; otherwise it
            // falls through to the scheme whitelist.
            if (url.startsWith("homedecoration") && getContext() != null) {
                try {
                    UriHandler uriHandler = PaymentService.getInstance().handleLink(getContext(), Uri.parse(url), null);
                    if (uriHandler != null && !uriHandler.isValid()) {
                        return true;
                    }
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
            // Matching is by plain prefix: the first whitelisted scheme the URL starts with
            // launches an ACTION_VIEW intent. That case returns true even if launching throws, so
            // the WebView never tries to load that URL.
            List<String> schemeWhitelist = getSchemeWhitelist();
            if (schemeWhitelist != null && !schemeWhitelist.isEmpty()) {
                for (String scheme : schemeWhitelist) {
                    if (url.startsWith(scheme)) {
                        try {
                            Context context2 = view.getContext();
                            Intent wxIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            wxIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context2.startActivity(wxIntent);
                        } catch (Throwable ignored) {
                        }
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Case-insensitive host test with Locale.ROOT. A target with a leading dot, such as
     * .example.com, matches a.example.com and example.com. A bare target such as example.com
     * matches example.com and m.example.com, but not badexample.com. A null host or empty target
     * never matches.
     */
    private static boolean hostMatches(String host, String target) {
        if (host == null || TextUtils.isEmpty(target)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String t = target.toLowerCase(Locale.ROOT);
        if (t.startsWith(".")) {
            return h.endsWith(t) || h.equals(t.substring(1));
        }
        return h.equals(t) || h.endsWith("." + t);
    }

    /**
     * Default null means no scheme is launched externally through the scheme whitelist; subclasses
     * supply a list.
     */
    public List<String> getSchemeWhitelist() {
        return null;
    }

    /**
     * Default null means no host qualifies for payment-app launches; subclasses supply a list.
     */
    public List<String> getHostWhitelist() {
        return null;
    }

    /**
     * Called by LoadLayout's retry action, registered in setupRefreshListener.
     */
    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82479).isSupported) {
            return;
        }
        webView.reload();
    }

    @Override
    public boolean hasDefaultFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82500);
        // Maps the base class flag onto shouldUseNativeRefresh, which is false unless overridden.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : shouldUseNativeRefresh();
    }

    public boolean shouldUseNativeRefresh() {
        return false;
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /**
     * Callbacks come from BrowserWebViewClient. onPageStart fires in onPageStarted. onProgress is
     * sent only from the legacy onReceivedError. onPageFinished sends onPageFinish or onPageError,
     * followed by onTitleReceived.
     */
    public interface PageLoadListener {

        void onPageStart();

        void onProgress(int progress);

        void onTitleReceived(String title);

        void onPageFinish();

        void onPageError();

    }

    /**
     * Allows one silent WebView reload on the first qualifying error. After that, later errors go
     * to retryLoading instead. Nothing shown here sets it back to true.
     */
    protected volatile boolean reloadRetry = true;

    /**
     * Inner chrome client bound to this fragment, created once in onActivityCreated and shared
     * with the JS bridge chain.
     */
    class BrowserChromeClient extends BaseWebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        BrowserChromeClient() {
            super(BrowserFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(newProgress)}, this, changeQuickRedirect, false, 82439).isSupported) {
                return;
            }
            onProgressUpdate(newProgress);

            // Any report at or above 100 queues a delayed hide, so the bar lingers 500 ms after
            // completion.
            if (newProgress >= 100) {
                scheduleProgressHide();
            }
        }

        /**
         * The callback is never invoked, so pages get no geolocation grant from this prompt.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 82442).isSupported) {
                return;
            }
            super.onReceivedTitle(view, title);
            // The activity title follows the page title only when bundle_user_webview_title was
            // set. Empty titles and about:blank are skipped so the existing title is kept.
            if (showWebTitle && getActivity() != null && !StringUtils.isEmpty(title)) {
                if (!TextUtils.equals(title, "about:blank")) {
                    getActivity().setTitle(title);
                }

            }
        }

        @Override
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 82441).isSupported) {
                return;
            }
            // Only one fullscreen view at a time; a second request is refused by telling its
            // callback the view is already hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            FragmentActivity activity = getActivity();
            // The toolbar is hidden while video is fullscreen and restored in onHideCustomView.
            if (hasToolBar() && getToolBar() != null) {
                getToolBar().setVisibility(View.GONE);
            }
            // The callback, the frame child and customView are set together, so onHideCustomView
            // can undo all three.
            customViewCallback = callback;
            fullscreenVideoFrame.addView(view);
            customView = view;
            com.bytedance.android.standard.tools.b.a.a(activity, true);
            fullscreenVideoFrame.setVisibility(View.VISIBLE);
            fullscreenVideoFrame.requestFocus();
        }

        @Override
        public void onHideCustomView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82443).isSupported) {
                return;
            }
            // With nothing shown, only the stored callback is dropped and no views are touched.
            if (customView == null) {
                customViewCallback = null;
                return;
            }

            if (hasToolBar() && getToolBar() != null) {
                getToolBar().setVisibility(View.VISIBLE);
            }
            fullscreenVideoFrame.setVisibility(View.GONE);
            fullscreenVideoFrame.removeView(customView);
            com.bytedance.android.standard.tools.b.a.a(getActivity(), false);

            customView = null;
            // customView is cleared before the callback runs, so a nested hide request sees
            // nothing shown and returns early.
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            if (PatchProxy.proxy(new Object[]{message, Integer.valueOf(lineNumber), sourceID}, this, changeQuickRedirect, false, 82440).isSupported) {
                return;
            }
            // Console output reaches the log only when Logger debug is on.
            if (Logger.debug()) {
                Logger.d(TAG, message + " -- line " + lineNumber);
            }
        }

    }

    /**
     * True only when bundle_url exists and WebViewManager enables the offline mode for that URL.
     * getLayoutId calls it, so arguments must be set before the view is inflated.
     */
    public boolean shouldUseOfflineMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82462);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getArguments() != null && getArguments().getString("bundle_url") != null && WebViewManager.INSTANCE.isPiaEnabled(getArguments().getString("bundle_url"));
    }


    /**
     * Empty because handler only runs posted Runnables.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Inner WebView client installed through the JS bridge chain in initJsBridge. It turns load
     * events into fragment state and listener calls.
     */
    class BrowserWebViewClient extends com.bytedance.ies.web.a.c {
        public static ChangeQuickRedirect changeQuickRedirect;

        BrowserWebViewClient() {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 82452);
            if (proxy.isSupported) {
                return (WebResourceResponse) proxy.result;
            }
            // Every request URL is logged before deferring to the base client.
            LogUtils.info(TAG, "onReceived--shouldInterceptRequest--" + request.getUrl());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 82449).isSupported) {
                return;
            }
            if (Logger.debug()) {
                // Only non-http resource loads are logged, and only when Logger debug is on.
                if (!UrlUtils.isHttpUrl(url)) {
                    Logger.d(TAG, "onLoadResource " + url);
                }
            }

        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
            WebResourceResponse response;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 82451);
            if (proxy.isSupported) {
                return (WebResourceResponse) proxy.result;
            }
            // The client from GeckoConfig2 gets the first chance to answer; any non-null response
            // is served instead of the base handling.
            com.bytedance.ies.offline.a_2 interceptor = GeckoConfig2.getInstance().getGeckoClient();
            if (interceptor != null && (response = interceptor.b(request)) != null) {
                return response;
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Legacy error callback. The first error reloads once and clears reloadRetry; later errors
         * go to retryLoading. It also schedules the progress hide, reports the current progress to
         * the listener, and marks the load failed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 82450).isSupported) {
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!reloadRetry) {
                retryLoading();
            } else {
                webView.reload();
                reloadRetry = false;
            }
            scheduleProgressHide();
            if (pageLoadListener != null) {
                pageLoadListener.onProgress(view.getProgress());
            }
            pageLoadFailed = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 82444).isSupported) {
                return;
            }
            super.onReceivedError(view, request, error);
            // Only URLs containing request_type=core_request trigger the one-time reload here.
            // Unlike the legacy callback, this one never calls retryLoading.
            if (request != null && request.getUrl() != null && request.getUrl().toString().contains("request_type=core_request")) {
                if (reloadRetry) {
                    webView.reload();
                    reloadRetry = false;
                }
            }
            // Only main-frame failures mark the page failed; subresource errors leave
            // pageLoadFailed unchanged.
            if (request != null && request.isForMainFrame()) {
                pageLoadFailed = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view,
                                        WebResourceRequest request, WebResourceResponse errorResponse) {
            if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 82446).isSupported) {
                return;
            }
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP errors on subresources are ignored. A main-frame error reloads once, then falls
            // back to retryLoading, and marks the page failed.
            if (request.isForMainFrame()) {
                if (!reloadRetry) {
                    retryLoading();
                } else {
                    webView.reload();
                    reloadRetry = false;
                }
                pageLoadFailed = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 82445).isSupported) {
                return;
            }
            // SSL errors are left entirely to the base client.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            if (PatchProxy.proxy(new Object[]{view, url, Byte.valueOf(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82453).isSupported) {
                return;
            }
            if (Logger.debug()) {
                Logger.v(TAG, "doUpdateVisitedHistory " + view.getUrl() + " " + url + " " + isReload);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
            // Set on every history update and not cleared anywhere in this class.
            historyUpdated = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 82448).isSupported) {
                return;
            }
            if (view != null && view.getSettings() != null) {
                // Lifts any network image block set in configureWebView, so images load once a
                // page finishes.
                view.getSettings().setBlockNetworkImage(false);
            }
            // pageLoadFailed is read here and was last reset in onPageStarted. Only an error after
            // the page started leads to onPageError instead of showContent.
            if (!pageLoadFailed) {
                showContent();
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinish();
                }
            } else {
                if (pageLoadListener != null) {
                    pageLoadListener.onPageError();
                }
            }
            if (Logger.debug()) {
                Logger.v(TAG, "onPageFinished " + url);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onTitleReceived(view.getTitle());
            }
            // Ends any pull-to-refresh animation. refreshLayout comes from onRefresh2, which runs
            // during onActivityCreated before the first load.
            refreshLayout.refreshComplete();
            super.onPageFinished(view, url);
            onPageFinishedHook(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 82447).isSupported) {
                return;
            }
            // The listener hears onPageStart before pageLoadFailed is reset, so each navigation is
            // judged only on errors raised after it started.
            super.onPageStarted(view, url, favicon);
            if (Logger.debug()) {
                Logger.v(TAG, "onPageStarted " + url);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onPageStart();
            }
            pageLoadFailed = false;
            onPageStartHook();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 82454);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // The fragment's own routing runs first. Only if it declines does the base client
            // decide, and onPageStartedHook fires only when the base client also lets the WebView
            // load the URL.
            if (handleUrlOverride(view, url)) {
                return true;
            }
            boolean shouldOverride = super.shouldOverrideUrlLoading(view, url);
            LogUtils.info(TAG, "onReceived--shouldOverrideUrlLoading--" + url);
            if (!shouldOverride) {
                onPageStartedHook(view, url);
            }
            return shouldOverride;
        }
    }
}
