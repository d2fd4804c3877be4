/*
 * Cache key for a url that ignores its fragment: the text before the last '#' drives the digest,
 * equality and hash, while toString returns the full url. The digest bytes and the hash are
 * computed on first use and kept.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheKey;

import java.security.MessageDigest;

public class UrlCacheKey implements CacheKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    private String baseUrl;
    private volatile byte[] keyBytes;
    private int hash;

    UrlCacheKey(String url) {
        this.url = url;
        // A null url throws here. Cutting at the last '#' keeps earlier ones: a#b#c becomes a#b,
        // and a url ending in '#' loses only that character.
        if (url.contains("#")) {
            baseUrl = url.substring(0, url.lastIndexOf("#"));
        } else {
            baseUrl = url;
        }
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 21855).isSupported) {
            return;
        }
        messageDigest.update(encodeBaseUrl());
    }

    private byte[] encodeBaseUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21852);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (keyBytes == null) {
            keyBytes = baseUrl.getBytes(CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21854);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            // Fragments are ignored, so page#top and page#end are equal keys and share one cache
            // entry.
            return baseUrl.equals(other.baseUrl);
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21853);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (hash == 0) {
            hash = baseUrl.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // Full url including the fragment, so two equal keys can print differently.
        return url;
    }
}
