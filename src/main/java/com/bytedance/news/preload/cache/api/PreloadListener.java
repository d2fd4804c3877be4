package com.bytedance.news.preload.cache.api;

import android.webkit.WebResourceResponse;

import com.bytedance.news.preload.cache.key.ParsedResource;

/**
 * Splits a downloaded page into the sub-resources that are cached one by one.
 */
public interface PreloadListener {
    ParsedResource parse(WebResourceResponse response);
}
