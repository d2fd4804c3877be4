package com.ss.android.homed.pi_basemodel.logevent;

/**
 * Gives a model an id for log events; callers get back whatever the implementer returns.
 */
public interface IdProvider {
    /**
     * 统一 模型 ID 获取
     */
    String getPageId();

}
