package com.bytedance.news.preload.cache.key;

import java.io.Closeable;
import java.util.Map;

import okio.Source;

/**
 * One cached resource: its headers, mime type and charset, its body and the key it is stored under.
 */
public interface CacheEntry extends Closeable {
    Map<String, String> getHeaders();

    String getMimeType();

    String getCharsetName();

    Source getSource();

    CacheKey getKey();

    @Override
    void close();
}
