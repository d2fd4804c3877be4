// Stand-in for the standard tools ScreenUtils (outside code): screen width and dp-to-pixel conversion.
package com.bytedance.android.standard.tools.screen;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
