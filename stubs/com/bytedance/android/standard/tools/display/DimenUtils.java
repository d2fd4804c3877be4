// Stand-in for the standard-tools display DimenUtils (outside code): screen height, status bar height, dp to px.
package com.bytedance.android.standard.tools.display;

import android.content.Context;

public class DimenUtils {
    public static int getScreenHeight(Context context) {
        return com.bytedance.android.standard.tools.ui.DimenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return com.bytedance.android.standard.tools.ui.DimenUtils.getStatusBarHeight(context);
    }

    public static float dpToPx(Context context, float dp) {
        return com.bytedance.android.standard.tools.ui.DimenUtils.dpToPx(context, dp);
    }
}
