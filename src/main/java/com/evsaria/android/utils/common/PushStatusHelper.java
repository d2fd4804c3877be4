package com.evsaria.android.utils.common;

import android.content.Context;

/**
 * Push status as reported to the server: pushes can only reach the user when the app may post
 * notifications.
 */
public class PushStatusHelper {

    public static boolean isPushEnabled(Context context) {
        return NotificationUtils.isNotificationEnabled(context);
    }
}
