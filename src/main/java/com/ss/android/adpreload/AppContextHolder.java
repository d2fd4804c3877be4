/*
 * Holds a static Context that PreloadCache reads when it builds its disk caches.
 */
package com.ss.android.adpreload;

import android.content.Context;

final class AppContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }
}
