/*
 * A cache entry that holds a response body Source, its headers as a JSON string and an optional
 * text content, with helpers that write each part to an okio Sink. Headers are parsed from the
 * JSON into a map on first use. The content type, MIME type and charset come from that map,
 * falling back to HTML with UTF-8. writeSource drains the body into a sink and then reports the
 * byte count to the registry's listeners. copy and clone read the body fully into memory so that
 * both this entry and the copy get readable sources; writeSource and close both close the body
 * source.
 */
package com.bytedance.news.preload.cache;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheEntry;
import com.bytedance.news.preload.cache.key.CacheKey;
import com.bytedance.news.preload.cache.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.alog.middleware.ALogService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class SourceData2 implements CacheEntry, Cloneable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * JSON object text mapping header names to values; writeHeaders writes it exactly as stored.
     */
    private String rawHeaders;
    private Source source;
    private CacheKey key;
    /**
     * Parsed form of rawHeaders, filled on the first getHeaders call and cleared by setRawHeaders
     * so that the next call parses again.
     */
    private HashMap<String, String> headers;
    private okhttp3.MediaType contentType;
    private String content;
    private String userAgent;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SourceData2(String rawHeaders, Source source, CacheKey key) {
        this.rawHeaders = rawHeaders;
        this.source = source;
        this.key = key;
    }

    public SourceData2(String rawHeaders, Source source, CacheKey key, String content) {
        this.rawHeaders = rawHeaders;
        this.source = source;
        this.key = key;
        this.content = content;
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21799);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Parsing is tried only while headers is still null and rawHeaders is not empty. A parse
        // failure is logged and leaves headers null.
        if (headers == null && !TextUtils.isEmpty(rawHeaders)) {
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("SourceData", "header str = " + rawHeaders);
            }
            try {
                headers = new Gson().fromJson(rawHeaders, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                ALogService.iSafely("SourceData", "parse header fail,  str = " + rawHeaders);
            }
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("SourceData", "header size = " + (headers != null ? headers.size() : 0));
            }
        }
        // Falls back to an empty map, so callers never receive null. The empty map is then kept,
        // so a failed parse is not tried again until setRawHeaders clears it.
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public void setRawHeaders(String headers) {
        this.rawHeaders = headers;
        this.headers = null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


    @Override
    public String getMimeType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21795);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        okhttp3.MediaType type = getContentType();

        // Joins only the type and subtype, so parameters such as charset are left out.
        return type.type() + "/" + type.subtype();
    }

    @Override
    public String getCharsetName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21802);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Charset charset = getContentType().charset();
        if (charset != null) {
            // Returns null when the content type carries no charset parameter.
            return charset.toString();
        }
        return null;
    }

    public okhttp3.MediaType getContentType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21803);
        if (proxy.isSupported) {
            return (okhttp3.MediaType) proxy.result;
        }
        if (contentType == null) {
            // This default applies when neither header key is present. The exact "Content-Type"
            // key is checked before the lower-case one, and no other casing is matched.
            String type = "text/html; charset=UTF-8";
            if (getHeaders() != null) {
                if (getHeaders().containsKey("Content-Type")) {
                    type = getHeaders().get("Content-Type");
                } else if (getHeaders().containsKey("content-type")) {
                    type = getHeaders().get("content-type");
                }
            }
            // The parsed value is kept for later calls, and setRawHeaders does not reset it, so
            // later header changes do not alter it.
            contentType = PreloadUtil.parseContentType(type);
        }

        return contentType;
    }

    /** The user agent the entry was fetched with. */
    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Source getSource() {
        return source;
    }

    @Override
    public CacheKey getKey() {
        return key;
    }

    public boolean writeHeaders(Sink sink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sink}, this, patchRedirect, false, 21796);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Writes the raw header JSON as UTF-8 and closes the sink whatever happens. A false result
        // means an IOException occurred.
        boolean isSuccess = true;
        try {
            BufferedSink bufferedSink = Okio.buffer(sink);
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("SourceData", "write sink = " + rawHeaders);
            }
            bufferedSink.writeUtf8(rawHeaders);
            bufferedSink.flush();
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            PreloadUtil.closeQuietly(sink);
        }
        return isSuccess;
    }

    public boolean writeContent(Sink sink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sink}, this, patchRedirect, false, 21797);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean isSuccess = true;
        // A null content becomes a single space and is stored back on the entry. Nothing-at-all is
        // never written, and getContent returns the space afterwards.
        if (content == null) {
            content = " ";
        }
        try {
            BufferedSink bufferedSink = Okio.buffer(sink);
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("SourceData", "write sink = " + content);
            }
            bufferedSink.writeUtf8(content);
            bufferedSink.flush();
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            PreloadUtil.closeQuietly(sink);
        }
        return isSuccess;
    }

    public boolean writeSource(Sink sink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sink}, this, patchRedirect, false, 21801);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The result stays false unless the whole body was copied and flushed. The sink and the
        // body source are both closed afterwards, so this entry's body can be written this way
        // only once.
        boolean isSuccess = false;
        try {
            BufferedSink bufferedSink = Okio.buffer(sink);
            long length = bufferedSink.writeAll(source);
            bufferedSink.flush();
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("SourceData", key.toString() + " write length = " + length);
            }
            isSuccess = true;
            // Reported only after a successful write, using the total byte count returned by
            // writeAll.
            reportFetch(getHeaders(), length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PreloadUtil.closeQuietly(sink);
            PreloadUtil.closeQuietly(source);
        }
        return isSuccess;
    }

    private void reportFetch(Map<String, String> headers, long fetchSize) {
        if (PatchProxy.proxy(new Object[]{headers, new Long(fetchSize)}, this, patchRedirect, false, 21800).isSupported) {
            return;
        }
        int networkType = NetworkUtils.getNetworkType(PreloadCacheManager.getInstance().getContext()).getValue();
        // If the fetch_url or fetch_tag header is absent, the event carries null for that value.
        String fetchUrl = headers.get("fetch_url");
        String fetchTag = headers.get("fetch_tag");
        CacheEvent event = new CacheEvent(networkType, fetchSize, fetchUrl, fetchTag);
        PreloadRegistry.notifyListeners(event);
    }

    @Override
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21804).isSupported) {
            return;
        }
        PreloadUtil.closeQuietly(source);
    }

    public SourceData2 copy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21798);
        if (proxy.isSupported) {
            return (SourceData2) proxy.result;
        }
        String content;
        try {
            BufferedSource bufferedSource = Okio.buffer(source);
            content = bufferedSource.readUtf8();
            source.close();
            // The original source is consumed, so it is replaced with a fresh one over the same text
            Source source = Okio.source(PreloadUtil.stringToStream(content));
            this.source = source;
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure, null is returned instead of a copy, so clone can also return
            // null.
            return null;
        }
        // An empty body also yields null, even though this entry's source has already been
        // replaced above.
        if (TextUtils.isEmpty(content)) return null;
        Source source = Okio.source(PreloadUtil.stringToStream(content));
        // The copy gets its own stream over the same text. It shares rawHeaders, key and content,
        // but not the parsed headers, content type or user agent.
        return new SourceData2(rawHeaders, source, key, this.content);
    }

}
