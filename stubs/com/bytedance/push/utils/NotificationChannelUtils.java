// Stand-in for the push SDK's channel helper (outside code): an extra goes into the channel's field of that name when it has one.
package com.bytedance.push.utils;

import android.app.NotificationChannel;

import java.lang.reflect.Field;

public class NotificationChannelUtils {
    public static void setExtra(NotificationChannel channel, String key, Object value) {
        try {
            Field field = NotificationChannel.class.getDeclaredField(key);
            field.setAccessible(true);
            field.set(channel, value);
        } catch (Exception ignored) {
        }
    }
}
