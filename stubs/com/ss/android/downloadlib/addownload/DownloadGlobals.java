// Stand-in for the app-download SDK's globals (outside code): the app context and the SDK settings the host hands over (none here, so an empty set).
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.message.AppContextProvider;

import org.json.JSONObject;

public class DownloadGlobals {
    private static final JSONObject SETTINGS = new JSONObject();

    public static Context getContext() {
        return AppContextProvider.getContext();
    }

    public static JSONObject getSettings() {
        return SETTINGS;
    }
}
