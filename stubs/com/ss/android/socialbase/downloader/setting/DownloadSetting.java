// Stand-in for the socialbase downloader's per-download settings (outside code): made from a download's extra JSON; holds no switch.
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class DownloadSetting {
    public static DownloadSetting obtain(JSONObject json) {
        return new DownloadSetting();
    }
}
