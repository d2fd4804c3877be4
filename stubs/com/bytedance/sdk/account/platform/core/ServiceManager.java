// Stand-in for the account platform SDK's service registry (outside code): the settings service answers no settings.
package com.bytedance.sdk.account.platform.core;

import com.bytedance.sdk.account.platform.api.SettingsApi;

public class ServiceManager {
    private static final SettingsApi NO_SETTINGS = () -> null;

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == SettingsApi.class ? (T) NO_SETTINGS : null;
    }
}
