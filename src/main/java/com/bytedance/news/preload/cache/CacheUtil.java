/*
 * Decides whether a preload request can skip fetching, based on the entry a CacheStore holds for
 * it. isAlreadyCached accepts an entry only when PreloadUtil.closeEntry approves it and isExpired
 * finds it fresh. passesFilter lets a request's params judge the cached body text, which
 * readEntryBody supplies. Each method first hands its arguments to PatchProxy under its own id and
 * returns that result when it is supported.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.alog.middleware.ALogService;

import java.io.IOException;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

public class CacheUtil {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A null store leaves sourceData null, so that case is decided by
     * PreloadUtil.closeEntry(null). Because of the short-circuit &&, isExpired runs only after
     * closeEntry returns true.
     */
    static boolean isAlreadyCached(final CacheStore cacheStoreImpl, final PreloadRequest2 request) {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = cacheStoreImpl;
        arrayOfObject[1] = request;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        SourceData2 sourceData = null;
        PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 21686);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (cacheStoreImpl != null)
            sourceData = cacheStoreImpl.get(request.getRequest());
        if (PreloadUtil.closeEntry(sourceData) && !isExpired(sourceData, request)) {
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("CacheUtil", "已经缓存=" + request.getCacheKey());
                PreloadUtil.logDebug("CacheUtil", "已经缓存=" + request.getCacheKey());
            }
            return true;
        }
        return false;
    }

    /**
     * The entry is expired once fetch_time + fetch_cache_time is earlier than
     * System.currentTimeMillis(). For example, fetch_time 1000 with a cache time of 500 expires
     * when now passes 1500. Any exception, such as a missing or non-numeric header, is logged, and
     * the entry then counts as not expired.
     */
    private static boolean isExpired(SourceData2 sourceData, PreloadRequest2 request) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceData, request}, null, changeQuickRedirect, true, 21689);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        try {
            Map map = sourceData.getHeaders();
            long fetchTime = Long.parseLong((String) map.get("fetch_time"));
            long cacheDuration = Long.valueOf((String) map.get("fetch_cache_time")).longValue();
            // a cache time of -1 means the entry never expires
            if (cacheDuration == -1L)
                return false;
            if (fetchTime + cacheDuration < System.currentTimeMillis()) {
                // Only a PreloadRequest keyed by a StringCacheKey has template rows to drop, and
                // they are deleted by the key's string before expiry is reported.
                if (request instanceof PreloadRequest && request.getRequest() instanceof StringCacheKey) {
                    String requestKey = ((StringCacheKey) request.getRequest()).getKey();
                    TemplateStore sqLiteTemplateStore = TemplateStore.getInstance(PreloadCacheManager.getInstance().getContext());
                    sqLiteTemplateStore.getDao().deleteByRequestKey(requestKey);
                }
                return true;
            }
        } catch (Exception exception) {
            ALogService.dSafely("CacheUtil", "parse fetch time fail!!!");
        }
        return false;
    }

    /**
     * Requests that are not a PreloadRequest, or that carry no params, pass without touching the
     * store. Otherwise the cached body is read, and is null if there is no entry or the read
     * fails. params.accept then decides.
     */
    static boolean passesFilter(PreloadRequest2 request, CacheStore cacheStoreImpl) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, cacheStoreImpl}, null, changeQuickRedirect, true, 21688);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        if (!(request instanceof PreloadRequest))
            return true;
        PreloadRequest preloadRequest = (PreloadRequest) request;
        if (preloadRequest.getParams() == null)
            return true;
        String body = readEntryBody(cacheStoreImpl.get(request.getRequest()));
        return preloadRequest.getParams().accept(body);
    }

    /**
     * Reads the entry's whole source as one UTF-8 string. The finally block closes both the buffer
     * and the entry, so the entry is used up by this call. A null entry, a NullPointerException or
     * an IOException yields null.
     */
    static String readEntryBody(final SourceData2 sourceData) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceData}, null, changeQuickRedirect, true, 21687);
        if (result.isSupported)
            return (String) result.result;
        if (sourceData == null)
            return null;
        BufferedSource bufferedSource = Okio.buffer(sourceData.getSource());
        try {
            return bufferedSource.readUtf8();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } finally {
            PreloadUtil.closeQuietly(bufferedSource);
            sourceData.close();
        }
        return null;
    }
}
