package com.bytedance.news.preload.cache.key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key of the preload cache: it adds its bytes to the digest that names its disk entry.
 */
public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
