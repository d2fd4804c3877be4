// Stand-in for the push SDK's message utilities (outside code): push monitoring is off.
package com.ss.android.message.util;

import android.content.Context;

public class MessageUtils {
    public static boolean isMonitorEnabled(Context context) {
        return false;
    }
}
