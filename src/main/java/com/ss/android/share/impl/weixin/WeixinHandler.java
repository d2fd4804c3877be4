/*
 * Shares to a WeChat chat through WXService, passing scene 0 to the base. Each share method stores
 * a fresh WXCallback in the inherited callback field before calling the service. That listener
 * relays response codes to the caller's ShareCallback and then clears the field. Web data selects
 * one of four WXService calls from its flags, and the URLs sent are tagged by addTrackingParam.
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

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinHandler extends BaseWeixinHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeixinHandler(Context context, String wxAppId) {
        super(context, wxAppId, 0);
    }

    @Override
    public boolean share(ShareWebData shareData, final ShareCallback shareCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareData, shareCallback}, this, changeQuickRedirect, false, 71521);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        WXService wxService = ServiceManager.getService(WXService.class);
        // Only a missing service makes this return false; unlike shareImage, no isApiAvailable
        // check runs first.
        if (wxService != null) {
            callback = new WXCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onResponse(int errorCode, String msg, Bundle args) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg, args}, this, changeQuickRedirect, false, 71518).isSupported) {
                        return;
                    }

                    if (shareCallback != null) {
                        // Codes map as 0 to onStart, 2 to onSuccess, 3 to onCancel and any other
                        // code to onError with the message; a null shareCallback just skips the
                        // relay.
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
                    // The field is cleared only if it still holds this listener, so a late
                    // response to an older share does not drop the listener of a newer share.
                    if (callback == this) {
                        callback = null;
                    }
                }
            };
            // The flags are checked in this order, so data marked both as app message and as mini
            // program takes the app message branch.
            if (shareData.isAppMessage()) {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("localUrl", "sslocal://detail?groupid=" + shareData.getGroupId() + "&label=weixin_app_message");
                } catch (JSONException e) {
                }
                return wxService.shareImageToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                        (byte[]) shareData.getImageData(), null, null, extra.toString(), callback);
            } else if (shareData.isImageShare()) {
                return wxService.shareMiniProgramToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                        (byte[]) shareData.getImageData(), null, addTrackingParam(shareData.getUrl()), callback);
            } else if (shareData.isMiniProgram()) {
                return wxService.shareTextToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                        shareData.getImageData(), addTrackingParam(shareData.getWebPageUrl()), shareData.getMiniProgramPath(), callback);
            } else {
                return wxService.shareWebPageToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                        (byte[]) shareData.getImageData(), addTrackingParam(shareData.getUrl()), null, null, callback);
            }
        }
        return false;
    }

    @Override
    public boolean shareImage(ShareTextData shareData, final ShareCallback shareCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareData, shareCallback}, this, changeQuickRedirect, false, 71520);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Returns false without registering a listener when WeChat is not installed.
        if (!isApiAvailable()) return false;

        WXService wxService = ServiceManager.getService(WXService.class);
        callback = new WXCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(int errorCode, String msg, Bundle args) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg, args}, this, changeQuickRedirect, false, 71519).isSupported) {
                    return;
                }

                if (shareCallback != null) {
                    // This listener reports only code 0 as onStart; every other code, 2 and 3
                    // included, goes to onError.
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

        // Mini-program data sends its tracked web page URL and mini-program path; other data is
        // sent with its text as the last string argument and no URL tagging.
        if (shareData.isMiniProgram()) {
            return wxService.shareTextToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                    shareData.getImageData(), addTrackingParam(shareData.getWebPageUrl()), shareData.getMiniProgramPath(), callback);
        } else {
            return wxService.shareMiniProgramToWX(appContext, shareScene, shareData.getSummary(), shareData.getImageUrl(),
                    (byte[]) shareData.getImageData(), null, shareData.getText(), callback);
        }
    }

    private String addTrackingParam(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 71522);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(url)) {
            url += (url.indexOf("?") > 0) ? "&" : "?";
            url += "tt_from=weixin";
            url += "&wxshare_count=1";
        }
        return url;
    }
}
