package com.bytedance.pia.core.api.view;

import android.view.View;

import com.bytedance.pia.core.api.resource.LoadedResource;
import com.bytedance.pia.core.api.resource.ResourceRequest;

/**
 * Each View argument selects which disappeared view to act on, so one handler can serve several
 * parent containers.
 */
public interface ViewHandler {
    /**
     * 创建disappeared view
     * @param parentView ServiceView 父容器
     * @param request 请求
     * @return LoadedResource
     */
    LoadedResource createView(View parentView, ResourceRequest request);

    /**
     * 更新disappeared view资源并返回
     * @param parentView ServiceView 父容器
     * @param request 请求
     * @param loadedResource 已加载资源
     * @return LoadedResource 更新预加载资源并返回
     */
    LoadedResource updateView(View parentView, ResourceRequest request, LoadedResource loadedResource);

    /**
     * 解除disappeared view的引用关系
     * @param parentView ServiceView 父容器
     */
    void detachView(View parentView);

    /**
     *
     * 上报 view can not display
     *
     * @param parentView disappear view
     * @param errorCode 错误码
     * @param failingUrl url
     * @param description 错误信息
     */
    void reportError(View parentView, int errorCode, String failingUrl, String description);


    /**
     * 替换disappear view中的url，并reload view
     *
     * @param parentView disappear view
     * @param newUrl     需要替换的url
     */
    void setUrl(View parentView, String newUrl);

    /**
     * 预拉取资源
     *
     * @param url 预拉取资源的URL
     */
    void preload(String url);

    /**
     * 设置disappear view的tag
     *
     * @param parentView disappear view
     * @param tag        tag
     */
    void setTag(View parentView, String tag);

    /**
     * 设置disappear的name
     *
     * @param parentView disappear view
     * @param name       name
     */
    void setName(View parentView, String name);

    /**
     * destroy所有disappeared view，清理webview的引用
     */
    void release();
}
