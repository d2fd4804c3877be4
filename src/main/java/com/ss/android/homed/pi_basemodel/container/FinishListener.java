package com.ss.android.homed.pi_basemodel.container;

/**
 * 结束监听
 */
public interface FinishListener {

    /**
     * 流程结束回调
     */
    void onFinish();

}
