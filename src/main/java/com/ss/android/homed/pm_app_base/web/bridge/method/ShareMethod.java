/*
 * Bridge handler that shares straight to one platform chosen by the page, without showing a panel.
 * handleRequestAsync needs an Activity. share fetches the share service, turns message.e into a
 * ShareRequest through buildShareInfo, and registers a ShareHandler whose selectAt and deselect
 * report failure or success back to the page. Success for the bridge call is sent right after
 * share returns, so the later share outcome arrives separately, either as a sync reply or as a
 * share-result event on the bridge.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ShareContent;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.WebEventBroadcaster;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.mi.baseshare.ShareHandler;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.mi.baseshare.service.ShareModelFactory;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.log.LogUtils;

import org.json.JSONObject;

public class ShareMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h message, JSONObject requestJSObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, requestJSObject}, this, changeQuickRedirect, false, 42484).isSupported) {
            return;
        }
        Context context = getContext2();
        // Non-Activity contexts skip sharing entirely but still receive the success reply below.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            try {
                share(activity, message);
            } catch (Exception e) {
                LogUtils.logError("ShareMethod", e);
            }
        }
        sendSuccess(message.c);
    }

    private void share(Activity activity, com.bytedance.ies.web.a.h message) {
        if (PatchProxy.proxy(new Object[]{activity, message}, this, changeQuickRedirect, false, 42486).isSupported) {
            return;
        }
        IBaseShareService shareService = ServiceLocator.getShareService();
        // Without a share service nothing is shared and nothing is shown, and the caller still
        // reports success.
        if (shareService == null) {
            return;
        }

        ShareRequest shareRequest = buildShareInfo(message);
        // A null request means an unrecognised platform, or that neither url nor image was given;
        // a debug toast is shown instead of sharing.
        if (shareRequest == null) {
            ConstantsHM.showDebugToast(activity, "参数不全，shareInfo构造失败");
            return;
        }

        shareService.newRequest(activity).addShareItem(new ShareHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override public void start() {
            }

            @Override
            public void select(ShareRequest shareRequest2) {
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public void selectAt(ShareRequest shareRequest2, int num) {
                if (PatchProxy.proxy(new Object[]{shareRequest2, num}, this, quickRedirect, false, 42481).isSupported) {
                    return;
                }
                // selectAt is treated as a failed share: a sync handler replies with an empty
                // failure, otherwise the bridge is sent a false share result when it is available.
                if (ShareMethod.this.isSync()) {
                    ShareMethod.this.sendFailure("");
                } else {
                    com.bytedance.ies.web.jsbridge2.z webHelper = ShareMethod.this.getBridge();
                    if (webHelper != null) {
                        WebEventBroadcaster.sendShareResult(webHelper, false);
                    }
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public void deselect(ShareRequest shareRequest2) {
                if (PatchProxy.proxy(new Object[]{shareRequest2}, this, quickRedirect, false, 42480).isSupported) {
                    return;
                }
                // deselect mirrors selectAt but reports success, sending true on the async path.
                if (ShareMethod.this.isSync()) {
                    ShareMethod.this.sendSuccess("");
                } else {
                    com.bytedance.ies.web.jsbridge2.z webHelper = ShareMethod.this.getBridge();
                    if (webHelper != null) {
                        WebEventBroadcaster.sendShareResult(webHelper, true);
                    }
                }
            }

            @Override
            public void finish() {
            }
        }, shareRequest);
    }

    private ShareRequest buildShareInfo(com.bytedance.ies.web.a.h message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 42483);
        if (proxyResult.isSupported) {
            return (ShareRequest) proxyResult.result;
        }
        if (message == null) {
            return null;
        }

        JSONObject requestData = message.e;
        if (requestData == null) {
            return null;
        }

        String title = requestData.optString("title");
        String content = requestData.optString("desc");
        String imageUrl = requestData.optString("image");
        String shareUrl = requestData.optString("url");
        String platformConfig = requestData.optString("platform");
        String miniProgramPath = requestData.optString("miniprogram_path");

        // Only four exact platform strings are recognised. Any other value, including a missing
        // one read as empty, leaves the target null and the method returns null.
        com.ss.android.share.core.sharelet.Platform targetPlatform = null;
        if (TextUtils.equals(platformConfig, "weixin")) {
            targetPlatform = com.ss.android.share.core.sharelet.Platform.WEIXIN;
        } else if (TextUtils.equals(platformConfig, "weixin_moments")) {
            targetPlatform = com.ss.android.share.core.sharelet.Platform.WEIXIN_MOMENT;
        } else if (TextUtils.equals(platformConfig, "qq")) {
            targetPlatform = com.ss.android.share.core.sharelet.Platform.QQ;
        } else if (TextUtils.equals(platformConfig, "qzone")) {
            targetPlatform = com.ss.android.share.core.sharelet.Platform.QZONE;
        }

        if (targetPlatform == null) {
            return null;
        }

        ShareRequest shareRequest = null;

        ShareModelFactory factory = com.bytedance.ies.sm.d.a(ShareModelFactory.class);
        // Title, description and mini-program path are set on the content whichever branch
        // follows, even when they are empty.
        ShareContent chatShareInfo = new ShareContent();
        chatShareInfo.setTitle(title);
        chatShareInfo.setDesc(content);
        chatShareInfo.setMiniProgramPath(miniProgramPath);
        // The url wins over the image. With url "u" and image "i", a link model carrying both is
        // built by createShareModelWithIcon with no extra icon. With url empty and image "i", an
        // image-only model comes from createShareModel. With both empty, shareRequest stays null.
        if (!TextUtils.isEmpty(shareUrl)) {
            chatShareInfo.setUrl(shareUrl);
            chatShareInfo.setImage(imageUrl);
            shareRequest = factory.createShareModelWithIcon(targetPlatform, chatShareInfo, IBaseShareService.AdditionIconType.NONE);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            chatShareInfo.setImage(imageUrl);
            shareRequest = factory.createShareModel(targetPlatform, chatShareInfo);
        }

        return shareRequest;
    }
}
