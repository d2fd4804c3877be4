// Stand-in for the common utility UI helpers (outside code): screen width and dp conversion.
package com.bytedance.common.utility;

import android.content.Context;

public class m {
    /** Screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px. */
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
