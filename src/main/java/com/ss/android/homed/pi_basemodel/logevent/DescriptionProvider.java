package com.ss.android.homed.pi_basemodel.logevent;

/**
 * Gives a model a description for log events.
 */
public interface DescriptionProvider {
    /**
     * 统一 模型 描述 获取
     */
    String getDescription();

}
