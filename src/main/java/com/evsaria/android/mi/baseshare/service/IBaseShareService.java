/*
 * Defines the share service contract. Callers register a text source, a default share handler and
 * a callback, then ask for one builder per activity. They can also check whether the Weixin or QQ
 * app is installed.
 */
package com.evsaria.android.mi.baseshare.service;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.evsaria.android.mi.baseshare.ShareBuilder;
import com.evsaria.android.mi.baseshare.info.ShareInfo;
import com.evsaria.android.mi.baseshare.info.ShareMarker;
import com.evsaria.android.mi.baseshare.info.ShareTextInfo;

/**
 * The annotation names BaseShareModule, which registers BaseShareServiceImpl as this interface's
 * implementation.
 */
@Module(className = "com.evsaria.android.module.baseshare.BaseShareModule", packageName = "com.evsaria.android.module.baseshare")
public interface IBaseShareService {
    void setShareContext(ShareTextInfo shareContext);
    void setShareHandler(ShareInfo shareHandler);
    void setShareCallback(ShareMarker shareCallback);
    ShareBuilder newRequest(Activity activity);
    boolean isWeixinInstalled(Context context);
    boolean isQqInstalled(Context context);

    /**
     * Extra icon marker that ShareModelFactory's icon-aware methods accept.
     */
    enum AdditionIconType {
        NONE,
        GIF,
        VIDEO;
    }
}
