/*
 * Reads the maximum number of saved accounts from the settings JSON under maxCacheKey. It falls
 * back to AreaInfo.DEFAULT_MAX_CACHE when the settings are null or lack the key, and clamps
 * negative values to zero.
 */
package com.bytedance.sdk.account.save;

import com.bytedance.sdk.account.platform.api.SettingsApi;
import com.bytedance.sdk.account.platform.core.ServiceManager;

import org.json.JSONObject;

public class CacheConfig {

    public static String maxCacheKey = "max_cache";

    public static int getMaxCache() {
        int maxCache = AreaInfo.DEFAULT_MAX_CACHE;
        JSONObject jsonObject = ServiceManager.getService(SettingsApi.class).getSettings();
        if (jsonObject != null) {
            maxCache = jsonObject.optInt(maxCacheKey, AreaInfo.DEFAULT_MAX_CACHE);
        }

        if (maxCache < 0) {
            maxCache = 0;
        }

        return maxCache;
    }
}
