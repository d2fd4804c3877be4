/*
 * Contract for supplying monitor configuration: a setting store, app info, events and named
 * integer counts, with init taking an Android context.
 */
package com.bytedance.android.monitorV2.config;

import android.content.Context;

import com.bytedance.android.monitorV2.config.model.AppInfo;
import com.bytedance.android.monitorV2.config.model.MonitorEvent;
import com.bytedance.android.monitorV2.config.model.SettingStore;

import java.util.List;
import java.util.Map;

/**
 * 提供app相关信息及需要取的值
 */
public interface ConfigProvider {
    void init(Context context);
    SettingStore getSettingStore();
    AppInfo getAppInfo();
    List<MonitorEvent> getEvents();
    Map<String, Integer> getCounts();
}
