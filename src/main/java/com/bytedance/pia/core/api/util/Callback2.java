package com.bytedance.pia.core.api.util;

/**
 * 自定义回调类型
 *
 * @param <T> 回调参数类型
 */
public interface Callback2<T> {
    /**
     * 接收回调内容
     */
    void accept(T t);
}
