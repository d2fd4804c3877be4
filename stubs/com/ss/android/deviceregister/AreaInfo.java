// Stand-in for the device-register SDK's device-params base (outside code): no device id is read, so the ids are empty.
package com.ss.android.deviceregister;

import android.content.Context;

import com.ss.android.deviceregister.cache.storage.file.ParamsWriter;

import org.json.JSONArray;

public abstract class AreaInfo {
    protected final Context context;
    protected final boolean isLocal;
    protected String suffix = "";

    AreaInfo(Context context, boolean isLocal) {
        this.context = context;
        this.isLocal = isLocal;
    }

    public void writeParamsTo(ParamsWriter writer) {
    }

    public String getDeviceId() {
        return null;
    }

    public String[] getDeviceIdArray() {
        return null;
    }

    public String getSerialNumber() {
        return null;
    }

    public JSONArray getDeviceInfoArray() {
        return null;
    }

    protected String getExtraParams(Context context) {
        return "";
    }

    protected static void appendSuffix(JSONArray array, String suffix) {
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                array.put(i, array.get(i) + suffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
