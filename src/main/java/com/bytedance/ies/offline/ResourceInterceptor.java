/*
 * Serves WebView resource requests from local directories or from APK assets when the URL matches
 * one of the configured regex patterns. forRootDir builds an instance, the setters configure it,
 * and interceptWebRequest drives the lookup. Inside that, matchResource tries each pattern first
 * as a combo request, which concatenates several files, and then as a plain path, opening streams
 * through openComboStream or openFromRoots and wrapping them with buildResponse. One
 * InterceptLog.Entry travels through the whole lookup. It is handed to InterceptReporter right
 * away and to MonitorReporter either at once on a recorded miss or later when a served stream
 * closes or fails. appContext, channel and bundle are static and shared by every instance.
 */
package com.bytedance.ies.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.offline.model.InterceptLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resource Interceptor
 */
public class ResourceInterceptor {

    /**
     * Passed to every PatchProxy.proxy call here; when the proxy reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context
     */
    public static Context appContext;

    /**
     * Channel in monitor report
     */
    public static String channel;

    /**
     * Resource bundle name in monitor report
     */
    public static String bundle;

    /**
     * access_key
     */
    public static String accessKey;
    /**
     * Checked in interceptWebRequest and again in matchLocalResource; defaults to true.
     */
    private boolean enabled = true;
    /**
     * Each entry ends with '/' after setRootDirs, so a relative path can be appended directly.
     */
    private String[] rootDirs;
    /**
     * Tried in list order with null entries skipped; a null or empty list makes every request
     * return null.
     */
    private List<Pattern> patterns;
    /**
     * Used only for locations with the asset scheme; stays null when the constructor gets no
     * context.
     */
    private AssetManager assetManager;
    /**
     * The default accepts every path; isAllowed applies the filter only to non-asset locations.
     */
    private PathFilter filter = new PathFilter() {
        @Override
        public boolean accept(String path) {
            return true;
        }
    };

    /**
     * Overwrites the shared static appContext, so the most recent non-null context wins for all
     * instances.
     */
    private ResourceInterceptor(Context context) {

        if (context == null) {
            return;
        }
        appContext = context;
        assetManager = context.getAssets();
    }

    /**
     * Specify the root dir of resource bundle
     *
     * @param rootDir root dir of resource bundle
     * @return ResourceInterceptor
     */
    public static ResourceInterceptor forRootDir(String rootDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootDir}, null, changeQuickRedirect, true, 14836);
        if (proxyResult.isSupported) {
            return (ResourceInterceptor) proxyResult.result;
        }
        // Uses the static appContext, so it must be assigned before this call, or the instance has
        // no AssetManager.
        ResourceInterceptor resourceInterceptor = new ResourceInterceptor(appContext);
        resourceInterceptor.setRootDirs(rootDir);
        return resourceInterceptor;
    }

    /**
     * specify patterns to match resource requests
     *
     * @param patterns patterns
     * @return ResourceInterceptor
     */
    public ResourceInterceptor setPatterns(List<Pattern> patterns) {
        // The list is stored by reference, so later changes to it change what gets matched.
        this.patterns = patterns;
        return this;
    }

    /**
     * specify filter to validate resource file
     *
     * @param filter PathFilter
     * @return ResourceInterceptor
     */
    public ResourceInterceptor setFilter(PathFilter filter) {
        this.filter = filter;
        return this;
    }

    /**
     * set status whether intercept enabled or not
     *
     * @param enabled enabled status
     * @return ResourceInterceptor
     */
    public ResourceInterceptor setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Intercept requests and return local resources if required
     *
     * @param url request url
     * @return WebResourceResponse
     */
    public synchronized WebResourceResponse interceptRequest(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14837);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        // With a null WebView, matchResource skips the page URL lookup and the reporter receives
        // null.
        return interceptWebRequest(null, url);
    }

    /**
     * intercept web requests
     *
     * @param webView view
     * @param url     request uri
     * @return response if intercepted correctly
     */
    public synchronized WebResourceResponse interceptWebRequest(WebView webView, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 14835);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        try {
            // Each early return yields null, meaning no local response for this URL.
            if (this.patterns == null || !this.enabled) {
                return null;
            }

            if (this.patterns.isEmpty()) {
                return null;
            }

            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // 检查链接是否能够被命中
            Pair<WebResourceResponse, InterceptLog.Entry> p = matchResource(webView, url);
            // p is never null; on a miss its response is null but the entry is still filled.
            WebResourceResponse res = p.first;
            if (res == null) {
                final InterceptLog.Entry log = p.second;
                // The root dir is cleared on a miss, while any file path recorded during the
                // lookup stays on the entry.
                log.setRootDir(null);

                // Stats are sent only when the entry has a file path, which openFromRoots sets for
                // each directory it tries. Hits are sent later by the stream wrapper.
                if (log.getFilePath() != null) {
                    submitReport(log);
                }
            }
            // The listener gets every outcome, hit or miss, and the same entry object that the
            // stream wrapper may still update.
            InterceptReporter.report(webView, p.second);
            return res;

        } catch (Exception e) {
            // Any exception, including one thrown by the listener, is printed and turns into a
            // null response.
            e.printStackTrace();
        }

        return null;
    }

    private void submitReport(InterceptLog.Entry log) { // 资源命中目录，但文件不存在，上报用
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 14848).isSupported) {
            return;
        }
        reportStats(log);
    }

    @SuppressWarnings("unchecked")
    private Pair<WebResourceResponse, InterceptLog.Entry> matchResource(WebView webView, final String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 14831);
        if (proxyResult.isSupported) {
            return (Pair<WebResourceResponse, InterceptLog.Entry>) proxyResult.result;
        }
        //检测规则
        final InterceptLog.Entry log = new InterceptLog.Entry();
        // The request URL is recorded before matching, so even a request that matches nothing
        // still produces a complete entry.
        log.setUrl(url);

        if (webView != null) {
            // The page URL is read on the WebView's thread and written when the posted task runs.
            // If getUrl throws, the field stays unset.
            webView.post(new Runnable() {
                @Override
                public void run() {

                    String url;
                    try {
                        url = webView.getUrl();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    log.setPageUrl(url);
                }
            });
        }

        // The first pattern whose combo form or plain form matches decides the result. A plain
        // match returns even when no file is found, unless the remaining path is empty.
        for (int i = 0; i < this.patterns.size(); i++) {
            Pattern pattern = this.patterns.get(i); //规则
            if (pattern != null) {

                // The combo form is checked before the plain form of the same pattern.
                WebResourceResponse response = matchComboResource(pattern, url, log);
                if (response != null) {
                    wrapWithCompletionListener(log, response);
                    return new Pair<>(response, log);
                }

                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    log.setPattern(pattern.pattern());
                    int part1 = url.indexOf("?");
                    int part2 = url.indexOf("#");

                    // For 'a.js?v=1#top', '?' comes first, so min picks it. If only '#' exists,
                    // min is -1 and max picks '#'. With neither, spliter stays -1.
                    int spliter = Math.min(part1, part2);
                    if (spliter == -1) {
                        spliter = Math.max(part1, part2);
                    }
                    String tpath;

                    if (spliter != -1) {
                        tpath = url.substring(matcher.end(), spliter);
                    } else {
                        tpath = url.substring(matcher.end());
                    }
                    // Only one trailing slash is removed. An empty result moves on to the next
                    // pattern instead of returning.
                    if (tpath.endsWith("/")) {
                        tpath = tpath.substring(0, tpath.length() - 1);
                    }
                    if (TextUtils.isEmpty(tpath)) {
                        continue;
                    }
                    // Root dirs come from the registry entry for this pattern, or from this
                    // instance's dirs when there is none.
                    WebResourceResponse result = matchLocalResource(url, tpath, resolveRootDirs(pattern), log);
                    if (result != null) {
                        com.bytedance.ies.offline.log.OfflineLogger.logHit(url, "path:" + tpath);
                        wrapWithCompletionListener(log, result);
                    } else {
                        com.bytedance.ies.offline.log.OfflineLogger.logMiss(url, "not found local resource");
                        // Code 100 marks a request with no local resource, whether or not any
                        // pattern matched; read failures use 101 instead.
                        log.setErrorCode("100");
                        log.setSuccess(false);
                    }

                    return new Pair<>(result, log);
                }
            }
        }

        log.setErrorCode("100");
        log.setSuccess(false);

        return new Pair<>(null, log);
    }

    private void reportStats(final InterceptLog.Entry log) { //上报统计
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 14844).isSupported) {
            return;
        }
        // Without a context, the stats report is dropped.
        if (appContext == null) {
            return;
        }
        // The monitor call runs as a TaskExecutor task, not in the caller; channel and bundle are
        // read when the task runs.
        com.bytedance.ies.offline.thread.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                com.bytedance.ies.offline.monitor.MonitorReporter.getInstance(appContext).report(channel, bundle, log);
            }
        });
    }

    private void wrapWithCompletionListener(InterceptLog.Entry log, WebResourceResponse result) {
        if (PatchProxy.proxy(new Object[]{log, result}, this, changeQuickRedirect, false, 14841).isSupported) {
            return;
        }
        // Only a response with data gets wrapped, and that wrapper is what eventually reports a
        // hit.
        if (result == null) {
            return;
        }
        final InputStream originStream = result.getData();
        if (originStream == null) {
            return;
        }

        final InterceptLog.Entry logger = log;
        // The response data is replaced with a wrapper so that a read failure reports error 101
        // and close reports success only when no read failed.
        result.setData(new ObservableInputStream(originStream) {
            // Stops close from reporting success after a read error has already reported failure.
            private boolean readFailed;

            @Override
            public void onReadError(IOException e) {
                super.onReadError(e);
                readFailed = true;
                // Every failing call reports again, so one stream can produce several failure
                // reports.
                logger.setErrorCode("101");
                logger.setErrorMessage(e.getMessage());
                logger.setSuccess(false);

                reportStats(logger);
            }

            @Override
            public void close() throws IOException {
                // The wrapped stream closes first. If that throws, onReadError marks the failure
                // and the exception skips the success report.
                super.close();
                if (readFailed) {
                    return;
                }
                logger.setSuccess(true);
                reportStats(logger);
            }
        });
    }

    private String[] resolveRootDirs(Pattern pattern) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern}, this, changeQuickRedirect, false, 14849);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // Keyed by the pattern's source text. A non-empty entry replaces all configured root dirs
        // with that single directory.
        String lookup = RootDirRegistry.getInstance().lookup(pattern.toString());
        if (!TextUtils.isEmpty(lookup)) {
            return new String[]{lookup};
        }
        // Null when no root dir was set; callers treat that as no match.
        return rootDirs;
    }

    private WebResourceResponse matchComboResource(Pattern pattern, final String url, InterceptLog.Entry logger) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern, url, logger}, this, changeQuickRedirect, false, 14842);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }

        Pattern comboPattern = Pattern.compile(pattern.pattern() + "??");
        Matcher matcher = comboPattern.matcher(url);

        if (matcher.find()) {

            logger.setPattern(pattern.pattern());

            // The module prefix is the text from one character past the match end up to the first
            // '??', and the comma list after '??' names the files. For example, module 'lib/' with
            // 'a.js,b.js' gives 'lib/a.js' and 'lib/b.js'.
            int idx = url.indexOf("??");
            if (idx > 0) {
                String module = url.substring(matcher.end() + 1, idx);
                String[] query = url.substring(idx + 2).split(",");
                // A single file after '??' is not a combo, so the plain match of the same pattern
                // handles it.
                if (query.length > 1) {
                    query[0] = module + query[0];
                    // The first part's type becomes the response type, so 'a.js,b.css' is refused
                    // while 'a.js,b.js' passes.
                    String mime = mimeTypeOf(query[0]);
                    for (int i = 1; i < query.length; i++) {
                        query[i] = module + query[i];
                        if (!TextUtils.equals(mimeTypeOf(query[i]), mime)) {
                            return null; // combo请求，每种路径合成后mimetype应该一致
                        }
                    }

                    String[] rootDirs = resolveRootDirs(pattern);
                    if (rootDirs == null) {
                        return null;
                    }
                    // Root dirs are tried in order, and the first one that yields a stream
                    // decides. Its response is returned even if null, without trying later dirs.
                    for (String rootDir : rootDirs) {
                        InputStream input = openComboStream(query, rootDir);
                        if (input != null) {
                            WebResourceResponse res = buildResponse(mime, "", input);
                            if (res != null) {
                                logger.setRootDir(rootDir);
                                // Only the first part is recorded as the file path.
                                logger.setFilePath(rootDir, query[0]);
                            }
                            return res;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Match local resource file for the request, return matched resources if validated
     *
     * @param origin   origin request url
     * @param path     relative path to the rootDir
     * @param rootDirs List of root dirs for matching
     * @param logger   Reporting Logger
     * @return Mached resource response
     */
    private synchronized WebResourceResponse matchLocalResource(String origin, String path, String[] rootDirs, InterceptLog.Entry logger) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin, path, rootDirs, logger}, this, changeQuickRedirect, false, 14845);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(path)) {
            return null;
        }
        if (enabled == false) {
            return null;
        }
        if (rootDirs == null) {
            return null;
        }
        // buildResponse gives null for a null stream, so a file found in no directory yields null.
        return buildResponse(mimeTypeOf(path), "", openFromRoots(path, rootDirs, logger));
    }

    /**
     * Guess mime type for the specified path
     *
     * @param path path string
     * @return mime type
     */
    public static String mimeTypeOf(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 14850);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The suffix match is case sensitive, and unknown suffixes give an empty string:
        // 'a.min.js' gives 'application/x-javascript' but 'a.JS' gives ''. Two unknown parts
        // therefore count as the same type in a combo.
        String mime = "";
        if (path.endsWith(".js")) {
            mime = "application/x-javascript";
        } else if (path.endsWith(".css")) {
            mime = "text/css";
        } else if (path.endsWith(".html")) {
            mime = "text/html";
        } else if (path.endsWith(".ico")) {
            mime = "image/x-icon";
        } else if (path.endsWith(".jpeg") || path.endsWith(".jpg")) {
            mime = "image/jpeg";
        } else if (path.endsWith(".png")) {
            mime = "image/png";
        } else if (path.endsWith(".gif")) {
            mime = "image/gif";
        } else if (path.endsWith(".woff")) {
            mime = "font/woff";
        } else if (path.endsWith(".svg")) {
            mime = "image/svg+xml";
        } else if (path.endsWith(".ttf")) {
            mime = "font/ttf";
        }
        return mime;
    }

    private void setRootDirs(String... dirs) {
        if (PatchProxy.proxy(new Object[]{dirs}, this, changeQuickRedirect, false, 14843).isSupported) {
            return;
        }
        // The array is stored and edited in place, so '/sdcard/x' becomes '/sdcard/x/'.
        this.rootDirs = dirs;
        if (rootDirs != null) {
            for (int i = 0; i < rootDirs.length; i++) {
                String dir = rootDirs[i];
                if (!dir.endsWith("/")) {
                    rootDirs[i] = dir + "/";
                }
            }
        }
    }

    private InputStream openComboStream(String[] query, String rootDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, rootDir}, this, changeQuickRedirect, false, 14838);
        if (proxyResult.isSupported) {
            return (InputStream) proxyResult.result;
        }

        // With fewer than two parts, no stream is opened.
        if (query.length > 1) {
            // Every part passes the filter before any stream opens, so one rejected part refuses
            // the whole combo.
            for (int i = 0; i < query.length; i++) {
                if (!isAllowed(rootDir, query[i])) {
                    return null;
                }
            }
            List<InputStream> list = new ArrayList<>();
            StringBuilder sbs = new StringBuilder();
            for (int i = 0; i < query.length; i++) {
                String loc = rootDir + query[i];
                String assetPath = resolveAssetPath(loc);
                if (assetPath != null) {
                    try {
                        InputStream in = assetManager.open(assetPath);
                        list.add(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Streams already opened are closed before returning null, so a failure
                        // part-way leaves none open.
                        closeAll(list);
                        return null;
                    }
                } else {
                    // Only file locations are collected, and only for the debug log below.
                    sbs.append(loc);
                    sbs.append(i == query.length - 1 ? "" : ",");
                    try {
                        File f = new File(loc);
                        // A file whose canonical path falls outside rootDir is left out of the
                        // sequence, and the combo goes on.
                        if (!isOutsideDir(rootDir, f)) {
                            list.add(new FileInputStream(f));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        closeAll(list);
                        return null;
                    }
                }
            }
            Log.d("gecko", "hit combo file:" + sbs.toString());
            // The parts are concatenated in query order into one stream.
            return new SequenceInputStream(Collections.enumeration(list));
        }
        return null;
    }

    private static void closeAll(List<InputStream> list) {
        for (InputStream in : list) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String resolveAssetPath(String origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 14832);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        try {
            URI uri = URI.create(origin);
            if ("asset".equals(uri.getScheme())) {
                String path = uri.getPath();
                if (path.startsWith("/")) {
                    return path.substring(1);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private InputStream openFromRoots(String tpath, String[] rootDirs, InterceptLog.Entry logger) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tpath, rootDirs, logger}, this, changeQuickRedirect, false, 14839);
        if (proxyResult.isSupported) {
            return (InputStream) proxyResult.result;
        }
        // Each directory is written to the entry before it is tried, so after a miss the entry
        // names the last directory.
        for (String dir : rootDirs) {
            logger.setRootDir(dir);
            logger.setFilePath(dir, tpath);
            String loc = dir + tpath;
            String assetPath = resolveAssetPath(loc);
            if (assetPath != null) {
                try {
                    // An asset that fails to open moves on to the next directory.
                    return assetManager.open(assetPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isAllowed(dir, tpath)) {
                try {
                    File f = new File(loc);
                    if (!isOutsideDir(dir, f)) {
                        return new FileInputStream(f);
                    } else {
                        // A path that resolves outside the directory ends the search at once,
                        // without trying later directories.
                        return null;
                    }
                } catch (IOException e) {
                    // A missing file or a canonical-path failure moves on to the next directory.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private WebResourceResponse buildResponse(String mimeType, String encoding, InputStream data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mimeType, encoding, data}, this, changeQuickRedirect, false, 14833);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }

        WebResourceResponse response = null;
        if (data != null) {
            try {
                Map<String, String> headers = new HashMap<>();
                // Every local response allows any origin.
                headers.put("Access-Control-Allow-Origin", "*");
                // On API 21 and later, TTF fonts use the constructor that takes an explicit 200
                // status and the headers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "font/ttf".equals(mimeType)) {
                    response = new WebResourceResponse(mimeType, encoding, 200, "OK", headers, data);
                } else {
                    response = new WebResourceResponse(mimeType, encoding, data);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        response.setResponseHeaders(headers);
                    } else {
                        // Below API 21 setResponseHeaders does not exist, so the map is put into
                        // the private mResponseHeaders field by reflection; a failure there is
                        // only printed.
                        try {
                            Field reflectField = response.getClass().getDeclaredField("mResponseHeaders");
                            reflectField.setAccessible(true);
                            reflectField.set(response, headers);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return response;
    }

    /**
     * Canonical paths resolve ".." and links before the prefix check. A sibling whose name begins
     * with the root's name counts as outside.
     */
    private boolean isOutsideDir(String rootDir, File f) throws IOException {
        // Root '/d/app/' has prefix '/d/app'; a file given as '/d/app/../b' resolves to '/d/b' and
        // is outside.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootDir, f}, this, changeQuickRedirect, false, 14846);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        File dir = new File(rootDir);
        String prefix = dir.getCanonicalPath();
        String path = f.getCanonicalPath();
        String base = prefix.endsWith(File.separator) ? prefix : prefix + File.separator;
        return !(path.equals(prefix) || path.startsWith(base));
    }

    private boolean isAllowed(String rootDir, String query) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootDir, query}, this, changeQuickRedirect, false, 14840);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // With a null filter, every path is allowed.
        if (this.filter == null) {
            return true;
        }
        try {
            // Only the first segment of the path is checked: rootDir '/d/' with query
            // 'pkg/js/a.js' checks '/d/pkg'.
            String loc = rootDir + query.split("/")[0];
            String assetPath = resolveAssetPath(loc);
            if (assetPath != null) {
                return true; // 强制不检查asset目录，过滤目录仅针对下载的资源
            }
            return this.filter.accept(loc);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from the filter, refuses the path.
            return false;
        }
    }
}
