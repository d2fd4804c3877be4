package com.bytedance.pia.core.api.util;

/**
 * 自定义任务接口
 */
public interface Task {
    /**
     * 执行任务
     */
    void run();
}
