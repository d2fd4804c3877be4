/*
 * Supplies the WeChat app id and app secret passed to WXService.initialize.
 */
package com.ss.android.homed.wechat;

public interface WXInfo {

    String getAppId();

    String getAppSecret();

}
