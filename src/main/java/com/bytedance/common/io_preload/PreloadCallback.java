package com.bytedance.common.io_preload;

/**
 * Notified when a preload run starts and when it ends.
 */
public interface PreloadCallback {
    /**
     * Preload Start time
     */
    void onPreloadStart();

    /**
     * Preload End time
     */
    void onPreloadEnd();
}
