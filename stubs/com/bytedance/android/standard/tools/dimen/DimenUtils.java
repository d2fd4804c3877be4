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
}
