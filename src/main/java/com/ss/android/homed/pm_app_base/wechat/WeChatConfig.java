/*
 * Supplies fixed WeChat app id and secret strings through the WXInfo interface.
 */
package com.ss.android.homed.pm_app_base.wechat;

import com.ss.android.homed.wechat.WXInfo;

public class WeChatConfig implements WXInfo {
    @Override
    public String getAppSecret() {
        return "YOUR_MINI_PROGRAM_ORIGIN_ID";
    }

    @Override
    public String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
