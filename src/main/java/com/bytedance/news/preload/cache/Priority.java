/*
 * Task priority levels whose ordinals, LOW 0 to HIGH 2, feed PreloadTask scores.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * task priority:low, normal, high
 */
public enum Priority {
    LOW, NORMAL, HIGH;

    public static ChangeQuickRedirect changeQuickRedirect;
}
