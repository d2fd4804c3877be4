package com.ss.android.adwebview.base.api;

import java.io.InputStream;
import java.util.Map;

/**
 * 文件下载接口
 */
public interface FetchClient {

    /**
     * 下载指定地址的内容，返回二进制流
     *
     * @param url      网络地址
     * @param callback 接收内容回调接口
     */
    void fetchStream(String url, StreamCallback callback) throws Exception;

    /**
     * 下载指定地址的内容，返回字符串，主要用于json类文件
     *
     * @param hostKey key
     * @param path    http地址
     * @param params  请求参数
     * @return 返回结果
     */
    String fetch(String hostKey, String path, Map<String, String> params);

    /**
     * 读取下载内容回调接口
     */
    interface StreamCallback {
        /**
         * stream may be null when the request failed or had no body; it is closed after this
         * returns, so read it fully here.
         */
        void onStream(InputStream stream) throws Exception;
    }

}
