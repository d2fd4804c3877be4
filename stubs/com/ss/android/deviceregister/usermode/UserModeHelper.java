// Stand-in for the device-registration user-mode helper (outside code): appends the stored user mode, if any.
package com.ss.android.deviceregister.usermode;

import android.content.Context;

import java.util.Map;

public class UserModeHelper {
    private static volatile UserModeHelper sInstance;
    private volatile String userMode;

    private UserModeHelper() {
    }

    public static UserModeHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserModeHelper.class) {
                if (sInstance == null) sInstance = new UserModeHelper();
            }
        }
        return sInstance;
    }

    public void setUserMode(String mode) {
        this.userMode = mode;
    }

    public void appendParams(Map<String, String> params) {
        if (params != null && userMode != null && userMode.length() > 0) {
            params.put("user_mode", userMode);
        }
    }
}
