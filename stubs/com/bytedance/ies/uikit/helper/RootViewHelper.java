// Stand-in for the ies uikit root-view helper (outside code): lets the page's root view take the system-window insets, so it starts below the status bar.
package com.bytedance.ies.uikit.helper;

import android.app.Activity;
import android.view.View;

public class RootViewHelper {
    public RootViewHelper(Activity activity, View rootView, int option) {
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
            rootView.requestApplyInsets();
        }
    }
}
