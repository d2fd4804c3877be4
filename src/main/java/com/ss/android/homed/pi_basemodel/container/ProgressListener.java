package com.ss.android.homed.pi_basemodel.container;

/**
 * 进度监听器
 */
public interface ProgressListener {

    /**
     * 进度回调
     */
    void onProgress(int fromProgress, int toProgress);

}
