package com.bytedance.pia.core.api.util;

/**
 * 自定义实例工厂类型
 *
 * @param <T> 实例类型
 */
public interface Factory<T> {

    /**
     * 创建实例
     *
     * @return 实例内容
     */
    T create();
}
