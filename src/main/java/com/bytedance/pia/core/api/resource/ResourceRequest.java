/*
 * Describes a resource request by its URL plus optional headers.
 */
package com.bytedance.pia.core.api.resource;

import android.net.Uri;

import java.util.Map;

/**
 * 自定义资源拦截请求接口，可以自定义对资源设置header参数
 */
public interface ResourceRequest {
    /**
     * 获取请求的URL
     *
     * @return URL
     */
    Uri getUrl();

    /**
     * 获取请求的Header信息
     *
     * @return Header
     */
    default Map<String, String> getHeaders() {
        // Null by default, so callers must handle a request with no headers map.
        return null;
    }

}
