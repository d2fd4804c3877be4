package com.bytedance.news.preload.cache.key;

import java.util.List;

/**
 * The further keys a preload request registers.
 */
public interface KeyGroup {
    List<String> getKeys();
}
