// Stand-in for the settings RequestService (outside code): fetches settings from the server.
package com.bytedance.news.common.settings.api;

public interface RequestService {
    SettingsResponse request();
}
