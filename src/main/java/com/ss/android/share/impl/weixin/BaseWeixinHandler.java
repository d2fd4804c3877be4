/*
 * Base for the WeChat share handlers: it validates and holds the context, app id and share scene
 * that subclasses pass to WXService, and it routes text share requests by type. The protected
 * callback field holds the listener a subclass registered for its latest share. The shareImage
 * here returns false, so type 1 shares only when a subclass overrides it.
 */
package com.ss.android.share.impl.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.wechat.WXCallback;
import com.ss.android.homed.wechat.WXService;
import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.data.ShareTextData;
import com.ss.android.share.core.sharelet.ActionSharelet;
import com.ss.android.share.core.sharelet.WebSharelet;
import com.ss.android.share.impl.utils.SystemShareHelper;

public abstract class BaseWeixinHandler implements ActionSharelet, WebSharelet {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context appContext;
    protected WXCallback callback;
    private final String appId;
    protected final int shareScene;

    public BaseWeixinHandler(Context context, String appId, int scene) {
        // Construction fails fast with IllegalArgumentException on a null context or on a null or
        // empty app id, so later methods can rely on appContext being non-null.
        if (context == null) {
            throw new IllegalArgumentException("appContext is null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("wxappId is empty");
        }
        this.appId = appId;
        shareScene = scene;
        this.appContext = context;
    }

    public boolean isApiAvailable() {
        // Installation is judged by WXService alone, fetched from ServiceManager on each call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71526);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        WXService wxService = ServiceManager.getService(WXService.class);
        return wxService.isWXInstalled();
    }

    @Override
    public boolean share(int shareType, ShareTextData shareData, final ShareCallback shareCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareType, shareData, shareCallback}, this, changeQuickRedirect, false, 71524);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Type 1 dispatches to the subclass's shareImage, type 2 uses the system WeiXin share
        // intent, and any other type returns false.
        if (shareType == 1) {
            return shareImage(shareData, shareCallback);
        } else if (shareType == 2) {
            return SystemShareHelper.shareFileToPlatform(appContext, shareData.getText(), shareData.getAppId(), SystemShareHelper.PLATFORM.WeiXin);
        }
        return false;
    }

    public Context getContext() {
        return appContext;
    }

    public boolean shareImage(ShareTextData shareData, final ShareCallback shareCallback) {
        return false;
    }

}
