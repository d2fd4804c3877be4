// Stand-in for the video landing-page SDK's time formatter (com.ss.android.videoweb.sdk.utils, outside code).
package com.ss.android.videoweb.sdk.utils;

import java.util.Locale;

public class TimeFormatUtils {
    /** Milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }
}
