// Stand-in for the common utility ScreenUtils (outside code): screen width and status bar height.
package com.bytedance.common.utility;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return m.e(context);
    }
}
