package com.bytedance.pia.core.api.resource;

import java.io.InputStream;

/**
 * 自定义拦截资源加载接口
 * 需要自定义 mimeType, inputStream, encoding
 */
public interface LoadedResource {

    /**
     * 获取资源的Mime Type
     *
     * @return Mime Type
     */
    String getMimeType();

    /**
     * 获取资源加载的编码类型
     *
     * @return 编码类型
     */
    String getEncoding();

    /**
     * 获取资源的输入流
     *
     * @return 输入流
     */
    InputStream getStream();

    /**
     * 加载资源的来源
     *
     * @return LoadFrom
     */
    LoadFrom getLoadFrom();
}
