// Stand-in for the hybrid monitor SDK's settings parser (outside code): the stand-in settings carry no field.
package com.bytedance.android.monitorV2.util;

import com.bytedance.android.monitorV2.config.model.MonitorSettings;

public final class SettingsParser {
    public static MonitorSettings parse(String response) {
        return new MonitorSettings();
    }
}
