/*
 * Holds the configured Weixin platform object that PlatformNameFilter matches by identity.
 */
package com.evsaria.android.module.baseshare.platform.config;

import com.ss.android.share.core.sharelet.Platform;
import com.ss.android.share.impl.weixin.WeixinHandler;

public class PlatformConfig {
    public static Platform weixin = new Platform("weixin", WeixinHandler.class);
}
