package com.ss.android.ugc.aweme.framework.services;

/**
 * 服务提供者
 */
public interface ServiceProvider2<T> {
    /**
     * 获取服务
     *
     * @return 服务实例
     */
    T get();
}
