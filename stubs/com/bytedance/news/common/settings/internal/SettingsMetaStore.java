// Stand-in for the settings SDK's meta store (outside code): per settings class, the version it was generated with and the token of the settings it last took (in preferences).
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

public class SettingsMetaStore {
    private static volatile SettingsMetaStore sInstance;
    private final Context mContext;
    private final SharedPreferences mPrefs;

    private SettingsMetaStore(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("settings_meta_store", Context.MODE_PRIVATE);
    }

    public static SettingsMetaStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingsMetaStore.class) {
                if (sInstance == null) sInstance = new SettingsMetaStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
        }
        return sInstance;
    }

    public int getVersion(String key) {
        return mPrefs.getInt("version_" + key, 0);
    }

    public void setVersion(String key, int version) {
        mPrefs.edit().putInt("version_" + key, version).apply();
    }

    public void setToken(String key, String token) {
        mPrefs.edit().putString("token_" + key, token).apply();
    }

    /** True when the local settings carry a token other than the one the class last took. */
    public boolean needsRefresh(String key, String settingsId) {
        SettingsData local = LocalSettingsLoader.getInstance(mContext).loadSettings(settingsId);
        if (local == null) return false;
        String token = local.getToken();
        String taken = mPrefs.getString("token_" + key, null);
        return token == null ? taken != null : !token.equals(taken);
    }
}
