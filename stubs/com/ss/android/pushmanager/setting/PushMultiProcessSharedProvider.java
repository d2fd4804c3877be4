// Stand-in for the push SDK's cross-process preferences provider (outside code): one process here, so plain SharedPreferences.
package com.ss.android.pushmanager.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class PushMultiProcessSharedProvider {
    public static BaseSharedPrefsWrapper getSharedPrefs(Context context) {
        return new BaseSharedPrefsWrapper(context != null ? context.getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE) : null);
    }

    public static class BaseSharedPrefsWrapper {
        private final SharedPreferences prefs;

        BaseSharedPrefsWrapper(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key, String defValue) {
            return prefs != null ? prefs.getString(key, defValue) : defValue;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
        }
    }
}
