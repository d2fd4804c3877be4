/*
 * A NestedScrollWebView that routes page callbacks through its own proxy clients and sets up
 * jsBridge while it is being constructed. Every constructor ends in init. init creates the proxy
 * view and chrome clients, configures WebSettings, and only then calls initBridge, which hands
 * both proxies on. Clients set from outside later are not installed directly: they become
 * delegates of the proxies. The proxy view client records each started URL in lastPageUrl, and
 * getSafeUrl returns it. Each method first lets PatchProxy replace it and returns early when it
 * does.
 */
package com.ss.android.homed.pm_webview.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.jsbridge2.Environment;
import com.bytedance.ies.web.jsbridge2.l;
import com.bytedance.ies.web.jsbridge2.s;
import com.bytedance.ies.web.jsbridge2.y;
import com.bytedance.ies.web.jsbridge2.z;
import com.ss.android.homed.pm_webview.TrustedDomains;
import com.ss.android.homed.pm_webview.WebViewJsHandler;
import com.ss.android.homed.shell.appstate.HomeAppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class JSBridgeWebView extends NestedScrollWebView implements s {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set on every onPageStarted of the proxy view client; null until the first page begins
     * loading.
     */
    public String lastPageUrl;
    private z jsBridge;
    private WebViewJsHandler bridgeHelper;
    private final String bridgeName = "bytedance";
    private DelegatingWebViewClient proxyViewClient;
    private BridgeWebChromeClient proxyChromeClient;

    public z getJsBridge() {
        return jsBridge;
    }
    private boolean customFlag ;

    /**
     * The full init chain runs through the two-argument constructor before customFlag is stored.
     */
    public JSBridgeWebView(final Context context , boolean returnView) {
        this(context,null);
        customFlag = returnView ;
    }


    public JSBridgeWebView(final Context context) {
        this(context, null);
    }
    public JSBridgeWebView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public JSBridgeWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, patchRedirect, false, 64480).isSupported) {
            return;
        }
        // Only a DelegatingWebViewClient reaches the platform WebView; any other client is wrapped
        // by com.d.b.c.a and becomes the proxy's delegate. If this runs before init has created
        // proxyViewClient, the outside client is dropped.
        if (client instanceof DelegatingWebViewClient) {
            super.setWebViewClient(client);
        } else {
            if (proxyViewClient != null) {
                proxyViewClient.setDelegate(com.d.b.c.a(client));
            }
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, patchRedirect, false, 64471).isSupported) {
            return;
        }
        // Same routing as setWebViewClient: a BridgeWebChromeClient goes to super, anything else
        // becomes proxyChromeClient's delegate, or is dropped while that proxy is still null.
        if (client instanceof BridgeWebChromeClient) {
            super.setWebChromeClient(client);
        } else {
            if (proxyChromeClient != null) {
                proxyChromeClient.setDelegate(client);
            }
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64475).isSupported) {
            return;
        }

        proxyViewClient = new DelegatingWebViewClient() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, patchRedirect, false, 64470).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Stored after the superclass handler has run; getSafeUrl returns this value.
                lastPageUrl = url;
            }
        };
        proxyChromeClient = new BridgeWebChromeClient();
        // WebView.setWebContentsDebuggingEnabled is process-wide, so a debuggable build turns on
        // web contents debugging for every WebView in the app, not only this one.
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Order matters: settings come first, then the bridge, which needs both proxy clients
        // already built above.
        configureSettings();
        initBridge();
    }

    private void initBridge() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64473).isSupported) {
            return;
        }

        jsBridge =  z.a(this, buildEnvironment());
        bridgeHelper = new WebViewJsHandler(getContext());
        bridgeHelper.setBridge(jsBridge);
        // One chain passes the bridge name, both proxy clients, bridgeHelper and the
        // trusted-domain list to jsBridge; bridgeHelper was also given jsBridge just above, so
        // each side references the other.
        jsBridge.b(bridgeName)
                .a(proxyViewClient)
                .a(proxyChromeClient)
                .a(bridgeHelper)
                .b(TrustedDomains.getTrustedDomains());
    }

    private y buildEnvironment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 64472);
        if (proxy.isSupported) {
            return (y) proxy.result;
        }

        Environment environment = y.a(this)
                .setJsObjectName("ToutiaoJSBridge")
                .setDataConverter(new l() {

                    @Override
                    public <T> String a(T t) {return null;}

                    @Override
                    public Object a(String s, Type type) {
                        return parseJson(s, type);
                    }

                    public JSONObject parseJson(String s, Type type) {
                        return null;
                    }
                })
                .addSafeHost(TrustedDomains.getTrustedDomains())
                .setDebug(false)
                .setShouldFlattenData(true);
        // sets the environment's non-public "dummy" flag
        try {
            // Any Throwable from the lookup or the write is swallowed, so if the field is absent
            // or inaccessible the environment is still built, only without this flag.
            Field dummy = Environment.class.getDeclaredField("dummy");
            dummy.setAccessible(true);
            dummy.set(environment, true);
        } catch (Throwable throwable) {
        }
        return environment.build();
    }

    private void configureSettings() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64478).isSupported) {
            return;
        }

        // With no settings nothing here is configured, but init still goes on to build the bridge.
        final WebSettings settings = getSettings();
        if (null == settings) {
            return;
        }

        // A failure while enabling JavaScript is only logged; the remaining settings are still
        // applied.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            settings.setSupportZoom(false);
        } catch (Throwable t) {

        }
        settings.setBlockNetworkLoads(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // File access and both file-URL cross-access flags are turned off, while network loads and
        // images stay allowed.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBlockNetworkImage(false);
        // Fixes text at 100 percent so the system font-size preference does not rescale page text.
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);

        String appVersion = HomeAppContext.getInstance().getVersion();
        // Appends the app tag and the version from HomeAppContext to the platform's default agent,
        // with no space between the version and "(Android)".
        settings.setUserAgentString(settings.getUserAgentString()
                + " com.bytedance.homed.decoration/" + appVersion
                + "(Android)");
        com.bytedance.common.d.b.a(settings, true);
        com.bytedance.common.d.e.a(settings, 0);
        com.bytedance.common.d.e.a(this, true);
    }

    @Override
    public String getSafeUrl() {
        // Returns the URL captured by the proxy client's onPageStarted, not the WebView's current
        // URL.
        return lastPageUrl;
    }
}
