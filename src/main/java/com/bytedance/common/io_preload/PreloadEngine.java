package com.bytedance.common.io_preload;

/**
 * Runs a preload from a configuration string and reports through a PreloadReporter.
 */
public interface PreloadEngine {

    /**
     * set report
     * @param reporter to monitor preload
     */
    void setReporter(PreloadReporter reporter);

    /**
     * preload entrance
     * @param configContent preload configuration
     */
    void preloadAll(String configContent);

    void preload(String path);
}
