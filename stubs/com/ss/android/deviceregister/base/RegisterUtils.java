// Stand-in for the device-register SDK's helpers (outside code): the SDK's own preferences file.
package com.ss.android.deviceregister.base;

import android.content.Context;
import android.content.SharedPreferences;

public class RegisterUtils {
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("com.ss.android.deviceregister", Context.MODE_PRIVATE);
    }

    public static boolean isDeviceIdEnabled() {
        return false;
    }
}
