package com.ss.android.adlpwebview.preload;

import com.ss.android.adlpwebview.jsb.info.AdLpInfo;
import com.ss.android.adlpwebview.web.TrackingWebView;

import java.util.Map;

/**
 * 页面预加载器
 */

public interface PagePreloader {
    /**
     * 预加载页面
     *
     * @param pageUrl 页面地址
     * @param extras  额外的扩展参数
     */
    void preloadPage(String pageUrl, Map<String, String> extras, AdLpInfo adInfo);

    /**
     * The landing page calls this on every touch-down and when shown, so it should not return null
     * once the popup is in use.
     */
    TrackingWebView getWebView();

}
