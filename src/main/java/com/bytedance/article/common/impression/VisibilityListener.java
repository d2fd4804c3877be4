package com.bytedance.article.common.impression;

/**
 * 可见性变更监听
 */
public interface VisibilityListener {
    /**
     * 可见性变化回调
     *
     * @param isVisible 是否可见
     */
    void onVisibilityChanged(boolean isVisible);
}
