// Stand-in for the push SDK's settings logger (outside code): logs to android.util.Log.
package com.bytedance.push.settings.logger;

import android.util.Log;

public class SettingsLogger {
    private static final SettingsLogger INSTANCE = new SettingsLogger();

    public static SettingsLogger getInstance() {
        return INSTANCE;
    }

    public void error(String message) {
        Log.e("PushSettings", message);
    }
}
