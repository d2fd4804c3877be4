/*
 * Defines the factory for share targets: single or batch ShareRequest models per platform, with or
 * without an extra icon marker.
 */
package com.evsaria.android.mi.baseshare.service;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.AddressInfo;
import com.ss.android.share.core.sharelet.Platform;
import com.evsaria.android.mi.baseshare.model.ShareRequest;

@Module(className = "com.evsaria.android.module.baseshare.BaseShareModule", packageName = "com.evsaria.android.module.baseshare")
public interface ShareModelFactory {
    /**
     * BaseShareServiceImpl calls this with a package name to decide whether the Weixin or QQ app
     * is installed.
     */
    boolean hasShareModel(Context context, String packageName);
    ShareRequest createShareModel(Platform platform, AddressInfo addressInfo);
    /**
     * The Context lets the batch variants inspect installed apps, which the single-platform
     * variants, given an explicit Platform, do not need.
     */
    ShareRequest[] createShareModels(Context context, AddressInfo addressInfo);
    ShareRequest createShareModelWithIcon(Platform platform, AddressInfo addressInfo, IBaseShareService.AdditionIconType iconType);
    ShareRequest[] createShareModelsWithIcon(Context context, AddressInfo addressInfo, IBaseShareService.AdditionIconType iconType);
}
