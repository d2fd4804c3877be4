package com.ss.android.homed.pi_basemodel.page;

/**
 * 可见监听器
 */
public interface VisibilityListener {

    /**
     * 是否可见
     */
    void setVisible(boolean visible);
}
