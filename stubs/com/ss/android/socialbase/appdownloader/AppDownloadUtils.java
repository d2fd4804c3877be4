// Stand-in for the app downloader's utilities (outside code): dp to pixel conversion.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

public class AppDownloadUtils {
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
