/*
 * Maps each CacheKey to a hex-encoded SHA-256 digest of whatever the key writes into a
 * MessageDigest. Up to 1000 results are kept in an LRU cache so repeat lookups skip hashing.
 * Digest instances come from a small pool guarded by its own lock, and the LRU map is guarded by
 * synchronizing on the map itself. Hashing happens outside both locks.
 */
package com.bytedance.news.preload.cache;

import androidx.collection.LruCache;
import androidx.core.util.Pools;

import com.bytedance.news.preload.cache.key.CacheKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache for digest keys of cache keys.
 */
public class DigestKeyCache {
    /**
     * Keeps at most 8 released digests. When the pool is empty, acquire creates a new SHA-256
     * instance and returns null only if that algorithm is unavailable, which computeKey then
     * rejects through requireNonNull.
     */
    private Pools.Pool<MessageDigest> digestPool = new Pools.SimplePool<MessageDigest>(8) {
        private final Object lock = new Object();

        @Override
        public MessageDigest acquire() {
            synchronized (lock) {
                MessageDigest instance = super.acquire();
                if (instance == null) {
                    try {
                        instance = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }

                return instance;
            }
        }

        @Override
        public boolean release(MessageDigest instance) {
            synchronized (lock) {
                return super.release(instance);
            }
        }
    };

    private final LruCache<CacheKey, String> keyCache = new LruCache<>(1000);

    DigestKeyCache() {
    }

    /**
     * Get the digest key for a {@link CacheKey}.
     *
     * @param cacheKey the cache key
     * @return the digest key (hex string) for the cache key
     */
    String lookupKey(CacheKey cacheKey) {
        String key;
        synchronized (keyCache) {
            key = keyCache.get(cacheKey);
        }
        // The digest is computed without holding the map lock, so two threads that miss on the
        // same key may both hash it, and each then puts its own result.
        if (key == null) {
            key = computeKey(cacheKey);
        }
        synchronized (keyCache) {
            keyCache.put(cacheKey, key);
            return key;
        }
    }

    private String computeKey(CacheKey request) {
        MessageDigest digest = Preconditions.requireNonNull(digestPool.acquire());
        try {
            request.updateDigest(digest);
            // digest() also resets the instance, which is what lets it return to the pool and
            // start clean for the next key.
            return PreloadUtil.bytesToHex(digest.digest());
        } finally {
            digestPool.release(digest);
        }
    }
}
