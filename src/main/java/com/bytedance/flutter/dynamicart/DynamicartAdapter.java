/*
 * Host-supplied configuration: besides getApplication, which DynamicArt calls on it, setters let
 * the host plug in the downloader, executor, logger, HTTP client, monitor reporter and error
 * notifier. The executor, reporter, HTTP client and downloader getters create a default on first
 * use and keep it, so a setter called afterwards replaces the default for later gets. The logger
 * has no default and stays null unless set.
 */
package com.bytedance.flutter.dynamicart;

import com.bytedance.flutter.dynamicart.download.DefaultDynamicDownloader;
import com.bytedance.flutter.dynamicart.download.DynamicDownloader;
import com.bytedance.flutter.dynamicart.download.ErrorInfoNotifier;
import com.bytedance.flutter.dynamicart.download.MainThreadErrorNotifier;
import com.bytedance.flutter.dynamicart.http.DefaultDynamicHttpClient;
import com.bytedance.flutter.dynamicart.http.DynamicHttpClient;
import com.bytedance.flutter.dynamicart.log.ExternalLogger;
import com.bytedance.flutter.dynamicart.monitor.DefaultMonitorReporter;
import com.bytedance.flutter.dynamicart.monitor.MonitorReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class DynamicartAdapter implements DynamicArtHost {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DynamicDownloader mDynamicDownloader;

    private Executor mExecutor;

    private ExternalLogger mLogger;

    private DynamicHttpClient mHttpClient;

    private MonitorReporter mReporter;

    private ErrorInfoNotifier mErrorInfoNotifier;

    /**
     * Built lazily around mErrorInfoNotifier and kept; it captures the notifier at the time it is
     * first built.
     */
    private MainThreadErrorNotifier mRealErrorInfoNotifier;

    public ErrorInfoNotifier getErrorInfoNotifier() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9082);
        if (proxy.isSupported) {
            return (ErrorInfoNotifier) proxy.result;
        }
        // The wrapper takes mErrorInfoNotifier at construction, so setErrorInfoNotifier must be
        // called before the first get; a later set is not seen by the existing wrapper. With no
        // notifier set, the wrapper drops every message.
        if (this.mRealErrorInfoNotifier == null) {
            this.mRealErrorInfoNotifier = new MainThreadErrorNotifier(this.mErrorInfoNotifier);
        }
        return this.mRealErrorInfoNotifier;
    }

    public void setErrorInfoNotifier(ErrorInfoNotifier notifier) {
        this.mErrorInfoNotifier = notifier;
    }

    public Executor getExecutor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9081);
        if (proxy.isSupported) {
            return (Executor) proxy.result;
        }
        if (this.mExecutor == null) {
            // The default runs submitted tasks one at a time, in submission order, on a single
            // thread.
            this.mExecutor = Executors.newSingleThreadExecutor();
        }
        return this.mExecutor;
    }

    /**
     * Replaces the executor; the getter returns it from then on, even if a default was already
     * built.
     */
    public void setSerialExecutor(Executor executor) {
        this.mExecutor = executor;
    }

    public void setExternalLogger(ExternalLogger logger) {
        this.mLogger = logger;
    }

    /**
     * No default: returns null until setExternalLogger is called.
     */
    public ExternalLogger getExternalLogger() {
        return this.mLogger;
    }

    public void setExternalReporter(MonitorReporter reporter) {
        this.mReporter = reporter;
    }

    public MonitorReporter getExternalReporter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9080);
        if (proxy.isSupported) {
            return (MonitorReporter) proxy.result;
        }
        if (this.mReporter == null) {
            this.mReporter = new DefaultMonitorReporter();
        }
        return this.mReporter;
    }

    public void setHttpClient(DynamicHttpClient client) {
        this.mHttpClient = client;
    }

    public DynamicHttpClient getHttpClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9079);
        if (proxy.isSupported) {
            return (DynamicHttpClient) proxy.result;
        }
        if (this.mHttpClient == null) {
            this.mHttpClient = new DefaultDynamicHttpClient();
        }
        return this.mHttpClient;
    }

    public void setDynamicDownloader(DynamicDownloader downloader) {
        this.mDynamicDownloader = downloader;
    }

    public DynamicDownloader getDynamicDownloader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9078);
        if (proxy.isSupported) {
            return (DynamicDownloader) proxy.result;
        }
        if (this.mDynamicDownloader == null) {
            this.mDynamicDownloader = new DefaultDynamicDownloader();
        }
        return this.mDynamicDownloader;
    }
}
