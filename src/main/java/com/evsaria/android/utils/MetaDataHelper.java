package com.evsaria.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the <meta-data> entries of the application in the manifest (channel name and the like).
 */
public class MetaDataHelper {

    private static volatile MetaDataHelper instance;

    private final Bundle metaData;

    private MetaDataHelper(Context context) {
        Bundle data = null;
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                data = info.metaData;
            } catch (Exception ignored) {
            }
        }
        metaData = data != null ? data : new Bundle();
    }

    public static MetaDataHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MetaDataHelper.class) {
                if (instance == null) {
                    instance = new MetaDataHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The entry's value as text (numbers and booleans included), or defaultValue when absent.
     */
    public String getString(String key, String defaultValue) {
        Object value = metaData.get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }
}
