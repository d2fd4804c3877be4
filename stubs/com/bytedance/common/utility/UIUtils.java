// Stand-in for the ByteDance common utility library's UI helper (com.bytedance.common.utility, outside code).
package com.bytedance.common.utility;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dip2Px(Context context, float dp) {
        return context == null ? dp : dp * context.getResources().getDisplayMetrics().density;
    }
}
