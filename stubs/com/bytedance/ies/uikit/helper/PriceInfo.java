// Stand-in for the ies uikit immersed status-bar helper (outside code): lays the activity's content out below the status bar with the config's colour.
package com.bytedance.ies.uikit.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class PriceInfo {
    private final Activity activity;
    private final View contentView;
    private final Config config;

    public PriceInfo(Activity activity, View contentView, Config config) {
        this.activity = activity;
        this.contentView = contentView;
        this.config = config == null ? new Config() : config;
        apply();
    }

    private void apply() {
        if (contentView != null) {
            contentView.setFitsSystemWindows(this.config.fitsSystemWindows);
        }
        if (activity != null && Build.VERSION.SDK_INT >= 21 && this.config.statusBarColor != 0) {
            activity.getWindow().setStatusBarColor(this.config.statusBarColor);
        }
    }

    /** How the status bar is shown: colour (0 keeps the theme's) and whether content fits below it. */
    public static class Config {
        public int statusBarColor;
        public boolean fitsSystemWindows = true;
    }
}
