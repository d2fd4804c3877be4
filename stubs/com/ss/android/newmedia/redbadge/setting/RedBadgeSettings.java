// Stand-in for the red-badge SDK's settings (outside code): keeps the flags in the app's preferences.
package com.ss.android.newmedia.redbadge.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class RedBadgeSettings {
    private static RedBadgeSettings instance;
    private final SharedPreferences prefs;

    private RedBadgeSettings(Context context) {
        prefs = context.getSharedPreferences("red_badge_settings", Context.MODE_PRIVATE);
    }

    public static synchronized RedBadgeSettings getInstance(Context context) {
        if (instance == null) {
            instance = new RedBadgeSettings(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void setSupport(boolean support) {
        prefs.edit().putBoolean("support", support).apply();
    }

    public void setPackageName(String packageName) {
        prefs.edit().putString("package_name", packageName).apply();
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }
}
