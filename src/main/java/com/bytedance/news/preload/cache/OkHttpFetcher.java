/*
 * Executes a request synchronously with an OkHttp client that times out after 3 seconds on
 * connect, read or write. A 2xx response becomes an OkHttpSource holding the response headers as a
 * JSON object, the body stream and a UrlCacheKey of the request URL. Any other status, or an
 * IOException, yields null after the response is closed.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.news.preload.cache.key.CacheKey;
import com.google.gson.Gson;
import com.ss.alog.middleware.ALogService;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Okio;
import okio.Source;

/**
 * An {@link Fetcher} implementation built on top of OkHttp.
 */
public class OkHttpFetcher implements Fetcher {
    private okhttp3.OkHttpClient client;

    // 初始化
    {
        // Redirects are off, so a 3xx reply comes back as is and, not being 2xx, leads to a null
        // result.
        client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(3L, TimeUnit.SECONDS)
                .readTimeout(3L, TimeUnit.SECONDS)
                .writeTimeout(3L, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
    }

    private Gson gson = new Gson();

    OkHttpFetcher() {
    }

    @Override
    public SourceData2 fetch(okhttp3.Request request) {
        OkHttpSource entry = null;
        okhttp3.Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                Map<String, String> headerMap = PreloadUtil.headersToMap(response.headers());

                String headers = gson.toJson(headerMap);
                // The response is left open because its body stream is still to be read; closing
                // the returned source releases both.
                entry = new OkHttpSource(headers, Okio.source(response.body().byteStream()),
                        new UrlCacheKey(request.url().toString()), response);
            } else {
                PreloadUtil.closeQuietly(response);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("OkHttpFetcher", "fetch error " + e.getMessage());
            }
            PreloadUtil.closeQuietly((Closeable) response);
        }

        return entry;
    }


    /**
     * Keeps the OkHttp response alongside its body source so close releases them together, the
     * source first.
     */
    static class OkHttpSource extends SourceData2 {
        okhttp3.Response response;

        OkHttpSource(String headers, Source source, CacheKey key, okhttp3.Response response) {
            super(headers, source, key);
            this.response = response;
        }

        @Override
        public void close() {
            super.close();
            PreloadUtil.closeQuietly(response);
        }
    }
}
