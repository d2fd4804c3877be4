/*
 * Cache key built from a plain string: equality, hash and the digest bytes all come from that
 * string. The hash and the encoded bytes are each computed on first use and then kept.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheKey;

import java.security.MessageDigest;

public class StringCacheKey implements CacheKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String key;
    private int hash;
    /**
     * Volatile so other threads see the stored array; two threads racing may both encode, which
     * yields equal arrays.
     */
    private volatile byte[] keyBytes;

    StringCacheKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 21851).isSupported) {
            return;
        }
        messageDigest.update(encodeKey());
    }

    private byte[] encodeKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21848);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }

        if (keyBytes == null) {
            // CHARSET comes from CacheKey; a null key throws here, as it does in equals and
            // hashCode.
            keyBytes = key.getBytes(CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21850);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Only another StringCacheKey with an equal string matches; a UrlCacheKey with the same
        // text does not.
        if (o instanceof StringCacheKey) {
            StringCacheKey other = (StringCacheKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21849);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Zero marks the hash as not yet computed, so a string whose real hash is zero is
        // recomputed on each call, with the same result.
        if (hash == 0) {
            hash = key.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        return key;
    }
}
