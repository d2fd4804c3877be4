// Stand-in for the hybrid monitor SDK's Lynx monitor data (outside code): navigation id and status code.
package com.bytedance.android.monitorV2.lynx.data.entity;

import com.bytedance.android.monitorV2.base.MonitorData;

public class LynxMonitorData extends MonitorData {
    public String navigationId = "";
    private int statusCode;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
