// Stand-in for the device-register SDK's hardware id reader (outside code): no hardware ids are read.
package com.ss.android.deviceregister.cdid;

import android.content.Context;

import org.json.JSONArray;

public class CdidUtils {
    public static String getDeviceId(Context context) {
        return null;
    }

    public static String[] getDeviceIdArray(Context context) {
        return null;
    }

    public static String getSerialNumber(Context context) {
        return null;
    }

    public static JSONArray getDeviceInfoArray(Context context) {
        return null;
    }
}
