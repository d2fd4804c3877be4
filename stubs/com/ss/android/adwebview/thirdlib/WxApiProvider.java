// Stand-in for the ad webview SDK's WeChat api provider (outside code): no WeChat SDK here, so no api is created (pay reports WeChat as not installed).
package com.ss.android.adwebview.thirdlib;

import android.content.Context;

import com.ss.android.adwebview.thirdlib.api.ThirdPartyMonitor;
import com.ss.android.adwebview.thirdlib.api.ThirdPartyTracker;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiProvider {
    private static final WxApiProvider INSTANCE = new WxApiProvider();
    private static ThirdPartyMonitor monitor;
    private static ThirdPartyTracker tracker;

    public static WxApiProvider getInstance() {
        return INSTANCE;
    }

    public static void setMonitor(ThirdPartyMonitor value) {
        monitor = value;
    }

    public static void setTracker(ThirdPartyTracker value) {
        tracker = value;
    }

    public IWXAPI createApi(Context context) {
        return null;
    }
}
