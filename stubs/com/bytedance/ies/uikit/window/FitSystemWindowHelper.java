// Stand-in for the ies uikit window helper (outside code): lets the page's content view take the system-window insets so it starts below the status bar.
package com.bytedance.ies.uikit.window;

import android.app.Activity;
import android.view.View;

public class FitSystemWindowHelper {
    public FitSystemWindowHelper(Activity activity, View contentView, View toolBar) {
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
            contentView.requestApplyInsets();
        }
    }
}
