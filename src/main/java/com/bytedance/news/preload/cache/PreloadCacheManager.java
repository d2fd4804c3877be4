/*
 * Serves preloaded web resources from a cache through one lazily built instance. That instance is
 * made from a static PreloadConfig, fills each missing dependency with a default, wires a
 * PreloadDispatcher and a CacheLoaderImpl around the shared cache store, and queues a database
 * cleanup job. getSource checks a url against the allowed schemes and hosts. When caching was
 * enabled at construction, it reads a still-valid entry keyed by UrlCacheKey, and buildResponse
 * turns an entry into a WebResourceResponse. Most methods first ask PatchProxy and return its
 * result instead of running the body when it reports isSupported.
 */
package com.bytedance.news.preload.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheEntry;
import com.bytedance.news.preload.cache.key.CacheLoader;
import com.bytedance.services.storagemanager.api.ITTStorageManagerService;
import com.bytedance.services.storagemanager.api.StorageModule;
import com.ss.alog.middleware.ALogService;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PreloadCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ExecutorService executor;
    private CacheStore cacheStore;
    /**
     * Null or empty means shouldPreloadUri accepts every host.
     */
    private List<String> hosts;
    /**
     * Matched by substring in matchesAny, so an https scheme passes too; any other scheme makes
     * shouldPreloadUri return false.
     */
    private List<String> schemes = Arrays.asList("http", "https");
    private Fetcher httpClient;
    private boolean useCache;
    /**
     * Read once from enabledChecker in the constructor; while false, getSource returns null for
     * every url.
     */
    private boolean cacheEnabled;
    private Context context;
    private volatile String userAgent;
    private PreloadEnabledChecker enabledChecker;
    private PreloadDispatcher scheduler;
    /**
     * Static, but written by the constructor from the config; when true, getInstance throws
     * without a config and getSource logs each url.
     */
    static boolean debug;
    private static volatile PreloadCacheManager instance;
    private static volatile PreloadConfig config;
    private StorageModule storageModule;
    private CacheLoader cacheController;

    /**
     * Leaves every field but schemes at its default, so cacheEnabled is false and getSource
     * returns null.
     */
    PreloadCacheManager() {

    }

    private PreloadCacheManager(PreloadConfig config) {
        this.context = config.getContext();
        this.executor = config.getExecutor();
        this.cacheStore = config.getStore();
        this.httpClient = config.getModule();
        this.userAgent = config.getUserAgent();
        this.enabledChecker = config.getChecker();
        this.debug = config.isDebug();
        this.useCache = config.isUseCache();

        // Computed first because both the fallback disk store and the storage module's path use
        // it; a null directory gives the module a null path.
        File cacheDir = DiskCacheConfig.getDiskCacheDir(this.context.getApplicationContext());
        if (cacheStore == null) {
            cacheStore = DiskLruCacheWrapper.create(cacheDir, DiskCacheConfig.getMaxCacheSize());
        }

        if (executor == null) {
            executor = new PreloadExecutorService();
            ((PreloadExecutorService)executor).setTaskListener(new ConditionWaiter());
        }

        if (config.getClient() == null) {
            hosts = new HostListProvider().getHosts();
        } else {
            hosts = config.getClient().getHosts();
        }

        if (httpClient == null) {
            httpClient = new OkHttpFetcher();
        }

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Mozilla/5.0 (Linux; Android 9; MIX 3 Build/PKQ1.180729.001; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36 JsSdk/2 NewsArticle/7.0.4 NetType/wifi";
        }

        if (enabledChecker == null) {
            cacheEnabled = false;
        } else {
            cacheEnabled = enabledChecker.isEnabled();
        }


        // Built only after every default above is filled in, so the dispatcher and the loader get
        // the substituted executor, store and fetcher rather than nulls from the config.
        scheduler = new PreloadDispatcher(executor, cacheStore, httpClient, this, useCache);
        storageModule = new CacheStorageModule(cacheStore, cacheDir == null ? null : cacheDir.getAbsolutePath());
        ITTStorageManagerService mStorageManagerService = com.bytedance.news.common.service.manager.ServiceManager.getService(ITTStorageManagerService.class);
        if (mStorageManagerService != null) {
            mStorageManagerService.registerModule(storageModule);
        }
        cacheController = new CacheLoaderImpl(scheduler, cacheStore);

        //clean cache database
        PreloadRequest2 cleanRequest = PreloadRequest.newBuilder2().setKey(new StringCacheKey("clean_database")).build();
        scheduler.postDbJob(cleanRequest);
    }

    public static PreloadCacheManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21822);
        if (proxy.isSupported) {
            return (PreloadCacheManager) proxy.result;
        }
        // With debug on, a missing config fails fast. Otherwise this returns null and leaves
        // instance unset, so a later call can still build it once a config exists.
        if (config == null && debug) {
            throw new IllegalStateException("TTPreloadConfig is null");
        }
        // Double-checked locking: the volatile instance lets the fast path skip the lock, and the
        // second check under the lock stops two threads from building two managers.
        if (instance == null) {
            synchronized (PreloadCacheManager.class) {
                if (instance == null && config != null) {
                    instance = new PreloadCacheManager(config);
                }
            }
        }

        return instance;
    }

    /**
     * check match
     * 1. text contains any of "haystack"
     */
    private boolean matchesAny(List<String> haystack, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{haystack, text}, this, changeQuickRedirect, false, 21817);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Null or empty text never matches. Matching is by substring, not equality: a candidate
        // abc matches the host x.abc.y, and http matches an https scheme.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String candidate : haystack) {

            if (text.contains(candidate)) {
                return true;
            }

        }

        return false;
    }

    boolean shouldPreloadUri(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 21813);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (!matchesAny(schemes, uri.getScheme())) {
            return false;
        }

        // The scheme must match first; then a null or empty host list allows any host, and
        // otherwise the host must contain some listed entry.
        return hosts == null || hosts.isEmpty() || matchesAny(hosts, uri.getHost());
    }

    boolean shouldPreload(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 21812);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        Uri uri = Uri.parse(url);
        return shouldPreloadUri(uri);
    }

    public SourceData2 getSource(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 21814);
        if (proxy.isSupported) {
            return (SourceData2) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            ALogService.eSafely("TTPreload", "getSource empty url");
            return null;
        }

        // Returns null when caching is off or the url fails shouldPreload. Otherwise it returns
        // whatever PreloadUtil.getValidCache gives. The key drops any fragment, so page#a and
        // page#b read the same entry.
        if (cacheEnabled) {
            if (debug) {
                ALogService.iSafely("TTPreload", "请求preload_cache===" + url);
            }
            if (shouldPreload(url)) {
                UrlCacheKey cacheKey = new UrlCacheKey(url);
                return PreloadUtil.getValidCache(cacheStore, cacheKey);
            }
        }

        return null;
    }

    public WebResourceResponse buildResponse(CacheEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 21820);
        return proxy.isSupported ? (WebResourceResponse) proxy.result : PreloadUtil.toWebResourceResponse(entry);
    }

    Context getContext() {
        return context;
    }

    /**
     * Consulted once at construction; a null checker leaves caching disabled for the manager's
     * lifetime.
     */
    public interface PreloadEnabledChecker {
        public boolean isEnabled();
    }

    /**
     * Optional dependencies for the manager: the constructor replaces a null executor, store,
     * fetcher or host source, or an empty user agent, with a default. The context must be
     * non-null, since getApplicationContext is called on it.
     */
    public static class PreloadConfig {
        private ExecutorService executor;
        private CacheStore store;
        private HostSource client;
        private Fetcher module;
        private String userAgent;
        private PreloadEnabledChecker checker;
        private Context context;
        private boolean useCache;
        private boolean debug;

        public ExecutorService getExecutor() {
            return executor;
        }

        public CacheStore getStore() {
            return store;
        }

        public HostSource getClient() {
            return client;
        }

        public Fetcher getModule() {
            return module;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public Context getContext() {
            return context;
        }

        public boolean isUseCache() {
            return useCache;
        }

        public boolean isDebug() {
            return debug;
        }

        public PreloadEnabledChecker getChecker() {
            return checker;
        }
    }


}
