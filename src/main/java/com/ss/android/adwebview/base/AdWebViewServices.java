/*
 * Holds one process-wide instance of each service the ad web view uses, in static fields. Each
 * setter stores a caller's implementation. Most getters first ask the patch proxy through
 * quickRedirect and return its result when it reports the call as supported; otherwise they return
 * the stored instance, creating and caching a default on first access. The URL config is built
 * eagerly and the event listener has no default, so it stays null until set. A setter called after
 * a getter affects only later calls; references callers already hold keep the earlier default.
 */
package com.ss.android.adwebview.base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adwebview.base.api.AdWebViewSslErrorSettings;
import com.ss.android.adwebview.base.api.LocationInfo;
import com.ss.android.adwebview.base.api.AdWebViewConfig;
import com.ss.android.adwebview.base.api.DialogFactory;
import com.ss.android.adwebview.base.api.EventReporter;
import com.ss.android.adwebview.base.api.RedirectSettings;
import com.ss.android.adwebview.base.api.FetchClient;
import com.ss.android.adwebview.base.api.StringConsumer;
import com.ss.android.adwebview.base.api.TrackLogConfig;
import com.ss.android.adwebview.base.api.OkHttpFetchClient;
import com.ss.android.adwebview.base.api.EmptyLocationInfo;
import com.ss.android.adwebview.base.api.AlertDialogFactory;
import com.ss.android.adwebview.base.api.LogEventReporter;
import com.ss.android.adwebview.base.api.DefaultRedirectSettings;
import com.ss.android.adwebview.base.api.NoOpStringConsumer;
import com.ss.android.adwebview.base.api.DefaultSslErrorSettings;
import com.ss.android.adwebview.base.api.DefaultTrackLogConfig;
import com.ss.android.adwebview.base.api.UrlConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global holder of the services used by the ad web view. Most getters lazily create a
 * default implementation when none has been set.
 */
public class AdWebViewServices {

    /**
     * Read by every proxy check in this class; while no supported result comes back, the normal
     * lazy path runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static EventReporter webViewProvider;
    private static RedirectSettings clientProvider;
    private static DialogFactory cookieProvider;
    private static AdWebViewSslErrorSettings sslErrorSettings;
    private static TrackLogConfig downloadProvider;
    private static LocationInfo loggerProvider;
    private static StringConsumer resourceProvider;
    private static FetchClient networkProvider;
    /**
     * Has no setter, so the only way it gets a value is the lazy creation in getExecutor.
     */
    private static Executor executor;

    /**
     * No default is ever created for this field, so getEventListener returns null until
     * setEventListener is called.
     */
    private static AdWebViewConfig eventListener;
    /**
     * Created once when the class loads; getUrlConfig always returns this same instance, so
     * changes made through it are seen by every caller.
     */
    private static final UrlConfig urlConfig = new UrlConfig();

    public static UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /**
     * Passing null clears the stored reporter, so the next getWebViewProvider call creates and
     * caches a fresh LogEventReporter.
     */
    public static void setWebViewProvider(EventReporter webViewProvider) {
        AdWebViewServices.webViewProvider = webViewProvider;
    }

    public static EventReporter getWebViewProvider() {
        // A supported proxy result is returned before the null check, so it is neither cached nor
        // causes a default to be created.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34106);
        if (proxyResult.isSupported) {
            return (EventReporter) proxyResult.result;
        }
        // The default is stored in the field, so later calls return the same LogEventReporter
        // until a setter replaces it.
        if (webViewProvider == null) {
            webViewProvider = new LogEventReporter();
        }
        return webViewProvider;
    }

    public static void setClientProvider(RedirectSettings clientProvider) {
        AdWebViewServices.clientProvider = clientProvider;
    }

    public static RedirectSettings getClientProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34111);
        if (proxyResult.isSupported) {
            return (RedirectSettings) proxyResult.result;
        }
        // Same lazy pattern: DefaultRedirectSettings is created once and reused until replaced or
        // cleared with null.
        if (clientProvider == null) {
            clientProvider = new DefaultRedirectSettings();
        }
        return clientProvider;
    }

    public static void setCookieProvider(DialogFactory cookieProvider) {
        AdWebViewServices.cookieProvider = cookieProvider;
    }

    public static DialogFactory getCookieProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34108);
        if (proxyResult.isSupported) {
            return (DialogFactory) proxyResult.result;
        }
        // The stored DialogFactory is reused across calls; setting null makes the next call build
        // a new AlertDialogFactory.
        if (cookieProvider == null) {
            cookieProvider = new AlertDialogFactory();
        }
        return cookieProvider;
    }

    public static void setSslErrorSettings(AdWebViewSslErrorSettings sslErrorSettings) {
        AdWebViewServices.sslErrorSettings = sslErrorSettings;
    }

    public static AdWebViewSslErrorSettings getSslErrorSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34109);
        if (proxyResult.isSupported) {
            return (AdWebViewSslErrorSettings) proxyResult.result;
        }
        // DefaultSslErrorSettings is the fallback only while no settings object has been stored.
        if (sslErrorSettings == null) {
            sslErrorSettings = new DefaultSslErrorSettings();
        }
        return sslErrorSettings;
    }

    public static void setDownloadProvider(TrackLogConfig downloadProvider) {
        AdWebViewServices.downloadProvider = downloadProvider;
    }

    public static TrackLogConfig getDownloadProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34110);
        if (proxyResult.isSupported) {
            return (TrackLogConfig) proxyResult.result;
        }
        // DefaultTrackLogConfig is created once on demand and kept for later calls.
        if (downloadProvider == null) {
            downloadProvider = new DefaultTrackLogConfig();
        }
        return downloadProvider;
    }

    public static void setLoggerProvider(LocationInfo loggerProvider) {
        AdWebViewServices.loggerProvider = loggerProvider;
    }

    public static LocationInfo getLoggerProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34104);
        if (proxyResult.isSupported) {
            return (LocationInfo) proxyResult.result;
        }
        // EmptyLocationInfo is the fallback instance, cached after the first call.
        if (loggerProvider == null) {
            loggerProvider = new EmptyLocationInfo();
        }
        return loggerProvider;
    }


    public static void setResourceProvider(StringConsumer resourceProvider) {
        AdWebViewServices.resourceProvider = resourceProvider;
    }

    public static StringConsumer getResourceProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34103);
        if (proxyResult.isSupported) {
            return (StringConsumer) proxyResult.result;
        }
        // NoOpStringConsumer is the fallback, created once and reused.
        if (resourceProvider == null) {
            resourceProvider = new NoOpStringConsumer();
        }
        return resourceProvider;
    }

    public static void setNetworkProvider(FetchClient networkProvider) {
        AdWebViewServices.networkProvider = networkProvider;
    }

    public static FetchClient getNetworkProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34105);
        if (proxyResult.isSupported) {
            return (FetchClient) proxyResult.result;
        }
        // OkHttpFetchClient is created on first demand and reused for all later fetches until a
        // setter replaces it.
        if (networkProvider == null) {
            networkProvider = new OkHttpFetchClient();
        }
        return networkProvider;
    }

    public static Executor getExecutor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34107);
        if (proxyResult.isSupported) {
            return (Executor) proxyResult.result;
        }
        if (executor == null) {
            // A single-thread executor runs submitted tasks one at a time in submission order, so
            // work queued here is never run in parallel.
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static void setEventListener(AdWebViewConfig eventListener) {
        AdWebViewServices.eventListener = eventListener;
    }

    public static AdWebViewConfig getEventListener() {
        return eventListener;
    }
}
