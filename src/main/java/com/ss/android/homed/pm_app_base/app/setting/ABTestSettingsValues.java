/*
 * Declares the A/B-test settings group stored under the key "ab_test_settings";
 * ABTestSettingsValues$$Impl supplies each string from storage and defaults to an empty string.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "ab_test_settings")
public interface ABTestSettingsValues extends ISettings {


    String getHomedClientAB();

    /**
     * 圈子页标签名称
     */
    String getCircleTabNameClientAB();

    /**
     * 圈子定位标签
     */
    String getCircleSelectedClientAB();

    /**
     * 截屏分享
     */
    String getScreenShootShareUrl();

    /**
     * 单图片下载
     */
    String getSingleImageDownload();

    String getMallModuleTouchArea();

    /**
     * 日记入口A/B测试
     */
    String getDiaryEntranceClientAB();

    String getFeedStyleAB();
}
