// Stand-in for the standard-tools UIUtils (outside code): reads the status-bar height resource.
package com.bytedance.android.standard.tools.ui;

import android.content.Context;

public class UIUtils {
    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
