// Stand-in for the hybrid monitor SDK's settings request params (outside code): the cache time ("0": no cache).
package com.bytedance.android.monitorV2.config.model;

public class SettingRequestParams {
    private String cacheTime = "0";

    public String getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }
}
