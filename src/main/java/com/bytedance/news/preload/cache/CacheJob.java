/*
 * Saves a finished preload download into a CacheStore, then reports the request back to the
 * dispatcher. A PreloadRequest with a parse listener is split into sub-resources. Each named
 * resource is stored under a joined key and recorded with an expiry in the template database. An
 * entry whose body is the request's cache key is then stored under the request key. Any other
 * request has its downloaded entry stored as is. Every save stamps fetch metadata into the
 * headers, replaces the old store entry and closes the new one.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheKey;
import com.bytedance.news.preload.cache.key.ParsedResource;
import com.bytedance.news.preload.cache.api.PreloadListener;
import com.google.gson.Gson;
import com.ss.alog.middleware.ALogService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okio.Okio;

public class CacheJob extends PreloadTask {
    public static ChangeQuickRedirect quickRedirect;
    private CacheStore store;

    CacheJob(PreloadRequest2 request, PreloadDispatcher listener, CacheStore store) {
        super(request, listener);
        this.store = store;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21680).isSupported) {
            return;
        }
        // A PreloadRequest whose listener2 is null stores nothing, yet still gets its retry count
        // set and its state change posted below.
        if (request instanceof PreloadRequest) {
            PreloadListener listener2 = ((PreloadRequest) request).getListener2();
            if (listener2 != null) {
                cacheSubResources((PreloadRequest) request, listener2);
            }
        } else {
            saveToCache(store, request.getCacheEntry(), request.getRequest(), request, System.currentTimeMillis());
        }
        // Set before posting so the dispatcher sees the updated count along with the state change.
        request.setRetryCount(2);
        listener.postStateChange(request);
    }

    private void cacheSubResources(PreloadRequest request, PreloadListener parser) {
        if (PatchProxy.proxy(new Object[]{request, parser}, this, quickRedirect, false, 21682).isSupported) {
            return;
        }
        SourceData2 entry = request.getCacheEntry();
        ParsedResource mEntry = parser.parse(PreloadUtil.toWebResourceResponse(entry));
        String key = request.getUrl();
        String subKey = mEntry.getName();
        Map<String, String> headers = mEntry.getHeaders();
        long fetchTime = System.currentTimeMillis();
        List<CacheEntry> list = new ArrayList<>();
        StringCacheKey cacheKey = (StringCacheKey) request.getRequest();
        // Each header name is a resource URL and its value the resource content; null or empty
        // content gives a null stream from stringToStream, so that resource is neither saved nor
        // recorded.
        for (String resourceUrl : headers.keySet()) {
            String mKey = PreloadUtil.joinKey(key, subKey, resourceUrl);
            StringCacheKey resourceKey = new StringCacheKey(mKey);
            InputStream io = PreloadUtil.stringToStream(headers.get(resourceUrl));
            if (io != null) {
                // each new entry takes its headers and content from the previously saved one
                entry = new SourceData2(new Gson().toJson(entry.getHeaders()), Okio.source(io), resourceKey, entry.getContent());
                saveToCache(store, entry, resourceKey, request, fetchTime);
                // Expiry is the shared fetch time plus expireTime, e.g. 1000 + 500 = 1500.
                CacheEntry record = new CacheEntry(cacheKey.getKey(), key, subKey, resourceUrl, fetchTime + request.getExpireTime());
                list.add(record);
            }
        }
        // Records are inserted in one batch after the loop; the list is empty when no resource had
        // content.
        TemplateStore.getInstance(PreloadCacheManager.getInstance().getContext()).getDao().insertAll(list);
        String mainKey = request.getCacheKey();
        // The main entry's body is the cache key string itself; its headers and content come from
        // the last saved sub-resource entry, or from the download when none was saved.
        SourceData2 mainEntry = new SourceData2(new Gson().toJson(entry.getHeaders()), Okio.source(PreloadUtil.stringToStream(mainKey)), request.getRequest(), entry.getContent());
        saveToCache(store, mainEntry, request.getRequest(), request, fetchTime);
    }

    private void saveToCache(CacheStore store, SourceData2 entry, CacheKey key, PreloadRequest2 request, long fetchTime) {
        if (PatchProxy.proxy(new Object[]{store, entry, key, request, new Long(fetchTime)}, this, quickRedirect, false, 21681).isSupported) {
            return;
        }
        // Stamping comes first so the stored headers carry fetch_time and fetch_cache_time, which
        // getValidCache later reads to decide expiry.
        stampFetchMetadata(entry, request, fetchTime);
        store.remove(key);
        store.put(key, entry);
        if (PreloadCacheManager.debug) {
            ALogService.iSafely("CacheJob", "读取cache数据 = " + request.getCacheKey());
            // Reads the stored entry back and logs its body; logSource closes that source after
            // reading.
            PreloadUtil.logSource("CacheJob", this.store.get(key).getSource());
            ALogService.iSafely("CacheJob", "下载成功=" + request.getCacheKey());
        }
        // The entry passed in is closed once stored; later reads go through the store.
        PreloadUtil.closeQuietly(entry);
    }

    private void stampFetchMetadata(SourceData2 entry, PreloadRequest2 request, long fetchTime) {
        if (PatchProxy.proxy(new Object[]{entry, request, new Long(fetchTime)}, this, quickRedirect, false, 21683).isSupported) {
            return;
        }
        Map<String, String> headers = entry.getHeaders();
        headers.put("fetch_time", String.valueOf(fetchTime));
        headers.put("fetch_cache_time", String.valueOf(request.getExpireTime()));
        headers.put("fetch_tag", request.getFetchTag());
        headers.put("fetch_url", request.getCacheKey());
        // The raw header JSON is rewritten from the stamped map.
        entry.setRawHeaders(new Gson().toJson(headers));
    }
}
