// Stand-in for the common utility manifest meta-data reader (outside code): a = string value, b = int value.
package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class a {
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Throwable t) {
            return null;
        }
    }

    public static String a(Context context, String key) {
        Bundle bundle = metaData(context);
        if (bundle == null || !bundle.containsKey(key)) return null;
        Object value = bundle.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static int b(Context context, String key) {
        Bundle bundle = metaData(context);
        if (bundle == null) return -1;
        Object value = bundle.get(key);
        if (value instanceof Integer) return (Integer) value;
        try {
            return value == null ? -1 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
