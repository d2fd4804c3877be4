/*
 * Contract for fetching settings, reading cached ones and reporting when they were fetched.
 */
package com.bytedance.android.monitorV2.config;

import com.bytedance.android.monitorV2.config.model.MonitorSettings;

/**
 * 配置请求接口
 */
public interface SettingRequestService {
    MonitorSettings getCachedSettings();

    long getFetchTime();

    MonitorSettings fetchSettings();
}
