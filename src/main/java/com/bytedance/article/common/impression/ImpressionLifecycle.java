/*
 * Hooks for handing an ImpressionState to a tracked component and signalling attach, detach and
 * pause.
 */
package com.bytedance.article.common.impression;

public interface ImpressionLifecycle {
    void setImpressionConfig(ImpressionState impressionConfig);

    void onImpressionAttach();

    void onImpressionDetach();

    void onImpressionPause();
}
