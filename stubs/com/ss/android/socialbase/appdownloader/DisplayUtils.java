// Stand-in for the socialbase app-downloader's DisplayUtils (outside code): dp to pixels.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
