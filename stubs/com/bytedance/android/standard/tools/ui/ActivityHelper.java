// Stand-in for the standard tools ActivityHelper (outside code): dp to px.
package com.bytedance.android.standard.tools.ui;

import android.content.Context;

public class ActivityHelper {
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
