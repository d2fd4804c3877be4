/*
 * Decides whether and how a web view redirect goes ahead: permission, delay, a message for
 * unsupported redirects, allow, deny and prefix lists, and tracking.
 */
package com.ss.android.adwebview.base.api;

import java.util.List;

/**
 * 重定向配置
 */
public interface RedirectSettings {

    /**
     * 是否允许重定向
     */
    boolean isRedirectAllowed();

    /**
     * DefaultRedirectSettings answers false here.
     */
    boolean isFallbackEnabled();

    /**
     * 获取重定向前的延迟时间
     */
    long getDelay();

    /**
     * 获取不支持跳转时的提示内容
     */
    String getUnsupportedMessage();

    /**
     * 获取重定向白名单
     */
    List<String> getWhitelist();

    /**
     * 获取重定向黑名单
     */
    List<String> getBlacklist();

    /**
     * 获取重定向前缀列表
     */
    List<String> getPrefixes();

    /**
     * 是否开启日志上报
     *
     * @return true 开启上报
     */
    boolean isTrackingEnabled();
}
