// Stand-in for the standard-tools DimenUtils (outside code): dp conversion and screen size from the display metrics.
package com.bytedance.android.standard.tools.ui;

import android.content.Context;

public class DimenUtils {
    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static float dip2Px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return UIUtils.getStatusBarHeight(context);
    }

    /** Tablet-sized screen: smallest width of at least 600dp. */
    public static boolean isLargeScreen(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
