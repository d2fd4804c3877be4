// Stand-in for the account platform SDK's settings service contract (outside code): the SDK's settings as JSON.
package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

public interface SettingsApi {
    JSONObject getSettings();
}
