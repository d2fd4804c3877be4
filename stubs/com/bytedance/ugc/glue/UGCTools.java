// Stand-in for the UGC glue SDK's tools (outside code): the main-thread handler, the empty-text check and the dp-to-pixel conversion.
package com.bytedance.ugc.glue;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UGCTools {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int getPxByDp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
