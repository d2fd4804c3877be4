/*
 * Callback that toggles a loading state and handles a retry click.
 */
package com.ss.android.homed.pi_basemodel.status;

/**
 * 加载动画回调
 */
public interface ProgressCallback {

    void setLoading(boolean b);

    /**
     * 点击重试
     */
    void onRetry();
}
