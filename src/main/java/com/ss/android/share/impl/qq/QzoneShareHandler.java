/*
 * Shares content to QQ Zone along three paths: web data goes to QQShareUtils.shareToQzone with a
 * tagged URL, share type 2 goes to the system share intent for the QZone platform, and any other
 * type goes to shareImage, which calls the QQ service's login with the app name and the data's
 * text. The activity and appContext it uses are inherited from ShareBaseHandler.
 */
package com.ss.android.share.impl.qq;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.qq.QQService;
import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.data.ShareTextData;
import com.ss.android.share.core.data.ShareWebData;
import com.ss.android.share.core.sharelet.ActionSharelet;
import com.ss.android.share.core.sharelet.WebSharelet;
import com.ss.android.share.impl.utils.ShareFileUtils;
import com.ss.android.share.impl.utils.SystemShareHelper;

public class QzoneShareHandler extends ShareBaseHandler implements ActionSharelet, WebSharelet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QzoneShareHandler(Activity activity, String shareAppId, String shareAppKey) {
        super(activity, shareAppId, shareAppKey);
    }

    @Override
    public boolean share(ShareWebData shareData, ShareCallback callback) {
        // When the proxy result reports isSupported, its result is returned and nothing below
        // runs; the same guard recurs in the methods below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareData, callback}, this, changeQuickRedirect, false, 71487);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (!isAvailable()) {
            return false;
        }

        String targetUrl = shareData.getUrl();
        if (!TextUtils.isEmpty(targetUrl)) {
            targetUrl += (targetUrl.indexOf("?") > 0) ? "&" : "?";
            targetUrl += "tt_from=qzone";
        }
        String summary = shareData.getSummary();
        String imageUrl = shareData.getImageUrl();
        String title = shareData.getTitle();
        // The app name is taken from QQShareUtils.getAppName().
        String appName = QQShareUtils.getAppName();

        // The data's target URL is copied by ShareFileUtils using appContext, and the path it
        // returns is passed as the icon argument.
        String iconUrl = ShareFileUtils.copyToDirWithMd5Name(shareData.getTargetUrl(), appContext);
        return QQShareUtils.shareToQzone(activity, targetUrl, summary, imageUrl, null, iconUrl, title, appName, 1);
    }

    public boolean shareImage(ShareTextData shareData, ShareCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareData, callback}, this, changeQuickRedirect, false, 71488);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        QQService qqService = ServiceManager.getService(QQService.class);
        qqService.login(activity, QQShareUtils.getAppName(), shareData.getText(), null);
        // True is returned as soon as login has been called.
        return true;
    }

    @Override
    public boolean share(int shareType, ShareTextData shareData, ShareCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareType, shareData, callback}, this, changeQuickRedirect, false, 71489);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Type 2 uses the system intent for QZone, which yields false when QZone is not installed;
        // every other type falls through to shareImage.
        if (shareType == 2) {
            return SystemShareHelper.shareFileToPlatform(activity, shareData.getText(), shareData.getAppId(), SystemShareHelper.PLATFORM.QZone);
        }else
            return shareImage(shareData, callback);
    }
}
