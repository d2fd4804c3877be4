// Stand-in for the standard-tools dimen DimenUtils (outside code): dp to px.
package com.bytedance.android.standard.tools.dimen;

import android.content.Context;

public class DimenUtils {
    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(Context context, int dp) {
        return dipToPx(context, (float) dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getDisplayMode(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
