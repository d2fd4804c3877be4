package com.ss.android.homed.pi_basemodel.logevent;

/**
 * Gives a model a name for log events through getName2.
 */
public interface NameProvider {
    /**
     * 统一 模型 Name 获取
     */
    String getName2();
}
