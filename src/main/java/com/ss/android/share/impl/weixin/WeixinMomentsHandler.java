/*
 * Shares to WeChat Moments through WXService, passing scene 1 to the base. Web data goes out as a
 * web page with its URL tagged tt_from=weixin_moments, and image data goes through
 * shareMiniProgramToWX. Type 2 text shares use the system intent for the WxTimeline platform. As
 * in the chat handler, each share stores a new WXCallback in the inherited callback field. That
 * listener relays response codes to the caller and then clears the field if no newer listener has
 * replaced it.
 */
package com.ss.android.share.impl.weixin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.wechat.WXCallback;
import com.ss.android.homed.wechat.WXService;
import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.data.ShareTextData;
import com.ss.android.share.core.data.ShareWebData;
import com.ss.android.share.impl.utils.SystemShareHelper;

public class WeixinMomentsHandler extends BaseWeixinHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeixinMomentsHandler(Context context, String wxappId) {
        super(context, wxappId, 1);
    }

    @Override
    public boolean share(ShareWebData shareData, final ShareCallback shareCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareData, shareCallback}, this, changeQuickRedirect, false, 71516);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        String targetUrl = shareData.getUrl();
        if (!TextUtils.isEmpty(targetUrl)) {
            targetUrl += (targetUrl.indexOf("?") > 0) ? "&" : "?";
            targetUrl += "tt_from=weixin_moments";
            targetUrl += "&wxshare_count=1";
        }
        WXService wxService = ServiceManager.getService(WXService.class);
        callback = new WXCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(int errorCode, String msg, Bundle args) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg, args}, this, changeQuickRedirect, false, 71513).isSupported) {
                    return;
                }

                if (shareCallback != null) {
                    // Codes map as 0 to onStart, 2 to onSuccess, 3 to onCancel and any other code
                    // to onError with the message.
                    if (errorCode == 0) {
                        shareCallback.onStart();
                    } else if (errorCode == 2) {
                        shareCallback.onSuccess();
                    } else if (errorCode == 3) {
                        shareCallback.onCancel();
                    } else {
                        shareCallback.onError(errorCode, msg);
                    }
                }
                // Clearing only when the field still holds this listener keeps a newer share's
                // listener in place.
                if (callback == this) {
                    callback = null;
                }
            }
        };
        return wxService.shareWebPageToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(), (byte[]) shareData.getImageData(),
                targetUrl, null, null, callback);
    }

    @Override
    public boolean share(int shareType, ShareTextData shareData, final ShareCallback shareCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareType, shareData, shareCallback}, this, changeQuickRedirect, false, 71517);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (shareType == 1) {
            // super.share sends type 1 to shareImage, and virtual dispatch runs this class's
            // override rather than the base version that returns false.
            return super.share(1, shareData, shareCallback);
        } else if (shareType == 2) {
            // WxTimeline makes the system intent carry the text under 'Kdescription' instead of
            // EXTRA_TEXT.
            return SystemShareHelper.shareFileToPlatform(getContext(), shareData.getText(), shareData.getAppId(), SystemShareHelper.PLATFORM.WxTimeline);
        } else {
            return false;
        }
    }

    @Override
    public boolean shareImage(ShareTextData shareData, final ShareCallback shareCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareData, shareCallback}, this, changeQuickRedirect, false, 71515);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // No listener is registered when WeChat is not installed.
        if (!isApiAvailable()) return false;
        WXService wxService = ServiceManager.getService(WXService.class);
        callback = new WXCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(int errorCode, String msg, Bundle args) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg, args}, this, changeQuickRedirect, false, 71514).isSupported) {
                    return;
                }

                if (shareCallback != null) {
                    // Only code 0 is reported as onStart; any other code, 2 and 3 included, is
                    // passed to onError.
                    if (errorCode == 0) {
                        shareCallback.onStart();
                    } else {
                        shareCallback.onError(errorCode, msg);
                    }
                }
                if (callback == this) {
                    callback = null;
                }
            }
        };
        // The data's text goes as the last string argument, with no URL tagging applied on this
        // path.
        return wxService.shareMiniProgramToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                (byte[]) shareData.getImageData(), null, shareData.getText(), callback);
    }

}
