package com.bytedance.pia.core.api.resource;

import com.bytedance.pia.core.api.util.Callback2;
import com.bytedance.pia.core.api.util.Task;

/**
 * 自定义拦截资源加载器接口, 资源请求封装及加载内容
 */
public interface ResourceLoader {
    /**
     * 同步加载资源
     *
     * @param from     加载策略
     * @param request  资源请求
     * @return LoadedResource
     * @throws Throwable 如果加载失败则抛出异常
     */
    LoadedResource loadSync(LoadFrom from, ResourceRequest request) throws Throwable;

    /**
     * 异步加载资源
     *
     * @param from          加载策略
     * @param request       资源请求
     * @param callback      回调资源加载结果
     * @param errorCallback 回调加载失败的异常
     * @return 任务句柄
     */
    Task load(LoadFrom from, ResourceRequest request,
              Callback2<LoadedResource> callback, Callback2<Throwable> errorCallback);
}
