/*
 * Supplies app, device, channel, version and process details, plus a patch-request transport that
 * returns a response string.
 */
package com.bytedance.frankie;

import android.app.Application;

public interface IFrankieConfig {
    String executePatchRequest(int requestType, String url, byte[] body, String contentType) throws Exception;

    String getAppId();

    Application getApplication();

    String getChannel();

    String getDeviceId();

    String getUpdateVersionCode();

    boolean isMainProcess();
}
