package com.bytedance.flutter.vessel.host.api;

/** What the host app provides to the Flutter vessel (implemented by SettingsServiceImpl). */
public interface IHostSettingsService {
    Object getSettings(String key, boolean tryLocal);

    String getAllSettings();
}
