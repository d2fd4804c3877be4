/*
 * Page loading callback with paired start and finish notifications.
 */
package com.ss.android.homed.pi_basemodel.status;

/**
 * 页面加载回调
 */
public interface LoadCallback {

    void onStart();

    void onFinish();
}
