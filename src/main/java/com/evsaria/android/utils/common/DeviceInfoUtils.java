package com.evsaria.android.utils.common;

import android.os.Build;

/**
 * Device facts passed to web pages: brand (e.g. "Xiaomi") and model (e.g. "MI 9").
 */
public class DeviceInfoUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }
}
