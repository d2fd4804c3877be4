// Stand-in for the Lynx kit's screen-size helpers (outside code): screen height in px, px to dp.
package com.bytedance.kit.nglynx.e.c;

import android.content.Context;

public class b {
    /** Screen height in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels to dp, rounded. */
    public static int b(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }
}
