package com.evsaria.android.utils;

import android.content.Context;

/**
 * Turns dp values into whole pixels for the context's screen density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2Px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
