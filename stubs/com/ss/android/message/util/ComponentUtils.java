// Stand-in for the push SDK's component helper (outside code): enables or disables a manifest component through the PackageManager.
package com.ss.android.message.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentUtils {
    public static void setComponentEnabled(Context context, String className, boolean enabled) {
        if (context == null || className == null) {
            return;
        }
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
