// Stand-in for the ies uikit system-bar helper (outside code): reads the status and navigation bar sizes of the window from the system resources.
package com.bytedance.ies.uikit.systembar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public class SystemBarHelper {
    private final SystemBarConfig config;

    public SystemBarHelper(Activity activity, View contentView, boolean immersive) {
        this.config = activity == null ? null : new SystemBarConfig(activity.getResources());
    }

    public SystemBarHelper(Activity activity, View contentView, int titleBarHeight) {
        this(activity, contentView, false);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /** Bar sizes in pixels, 0 when the system defines none. */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(Resources resources) {
            statusBarHeight = dimen(resources, "status_bar_height");
            navigationBarHeight = dimen(resources, "navigation_bar_height");
        }

        private static int dimen(Resources resources, String name) {
            int id = resources.getIdentifier(name, "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }
    }
}
