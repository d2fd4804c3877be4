/*
 * Describes media to preload, keyed by cache key, video id and preload size, whose source is
 * either an explicit URL array or a resource provider, chosen by which constructor is used. Custom
 * request headers collect in a map created on first use, with each key's first letter upper-cased.
 * Equality compares preload size, cache key, URL contents, and the identity of listener and
 * provider. Several methods first call the patch proxy and return its result when it reports
 * support.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.ttvideoengine.DataLoaderResourceProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class PreloadURLMedia extends PreloadMedia {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String[] mUrls;
    private DataLoaderResourceProvider mProvider;
    private HashMap<String, String> mHeaders;


    public String[] getUrls() {
        return mUrls;
    }

    public void setUrls(String[] urls) {
        this.mUrls = urls;
    }

    public PreloadURLMedia(String cacheKey, String videoId, long preloadSize, String[] urls) {
        super();
        this.mCacheKey = cacheKey;
        this.mVideoId = videoId;
        this.mPreloadSize = preloadSize;
        this.mUrls = urls;
    }

    /**
     * Provider-based media leaves mUrls null, so Arrays.equals treats two such objects' URLs as
     * equal.
     */
    public PreloadURLMedia(String cacheKey, String videoId, long preloadSize, DataLoaderResourceProvider provider) {
        super();
        this.mProvider = provider;
        this.mVideoId = videoId;
        this.mPreloadSize = preloadSize;
        this.mCacheKey = cacheKey;
    }

    public void setProvider(DataLoaderResourceProvider provider) {
        this.mProvider = provider;
    }

    public DataLoaderResourceProvider getProvider() {
        return mProvider;
    }

    public void setCustomHeader(String key, String value) {
        // When the patch proxy reports support, the call is handled there and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 79050).isSupported) return;
        // Null or empty keys are ignored, which keeps substring(0, 1) in range; for example
        // "range" is stored as "Range", and a later "Range" overwrites it.
        if(TextUtils.isEmpty(key)) return;
        if(mHeaders == null) {
            mHeaders = new HashMap<>();
        }
        //首字母大写
        mHeaders.put(key.substring(0, 1).toUpperCase()+ key.substring(1), value);
    }

    /**
     * Returns the map itself rather than a copy, or null if no header was ever set.
     */
    public HashMap<String, String> customHeaders() {
        return mHeaders;
    }

    @Override
    public boolean equals(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 79049);
        if (result.isSupported) return (Boolean) result.result;
        if(object == null) return false;
        if(super.equals(object)) return true;
        if (!(object instanceof PreloadURLMedia)) return false;
        PreloadURLMedia other = (PreloadURLMedia)object;

        boolean rst = (this.mPreloadSize == other.mPreloadSize);
        rst = rst && this.mCacheKey.equals(other.mCacheKey);
        rst = rst && Arrays.equals(this.mUrls, other.mUrls);

        // Listeners match only when both are absent or both are the same instance; one present and
        // one null makes the result false.
        if (getCallBackListener() != null || other.getCallBackListener() != null) {
            rst = rst && getCallBackListener() != null && other.getCallBackListener() != null;
            rst = rst && (this.getCallBackListener() == other.getCallBackListener());
        }

        // Providers are compared by identity, not equals, under the same both-absent-or-same rule.
        if (this.mProvider != null || other.mProvider != null) {
            rst = rst && this.mProvider != null && other.mProvider != null;
            rst = rst && (this.mProvider == other.mProvider);
        }

        return rst;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79048);
        if (result.isSupported) return (Integer) result.result;
        // A non-null provider replaces the base hash with one combining it and the provider, then
        // URL contents are folded in; for example base 7, no provider, URL hash 5 gives 7*31+5 =
        // 222.
        int hash = super.hashCode();

        if (mProvider != null) {
            hash = Objects.hash(super.hashCode(), mProvider);
        }

        // The hash includes mUrls, which equals also compares.
        if (mUrls != null) {
            hash = hash * 31 + Arrays.hashCode(mUrls);
        }
        return hash;
    }
}
