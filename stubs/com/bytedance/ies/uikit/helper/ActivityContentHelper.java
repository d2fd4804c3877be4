// Stand-in for the ies uikit activity-content helper (outside code): lets the page's content view take the system-window insets so it starts below the status bar.
package com.bytedance.ies.uikit.helper;

import android.app.Activity;
import android.view.View;

public class ActivityContentHelper {
    public ActivityContentHelper(Activity activity, View contentView, View toolBar) {
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
            contentView.requestApplyInsets();
        }
    }
}
