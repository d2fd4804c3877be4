/*
 * Gatekeeper that returns a ShareImageMaker only when the share info can yield an image, and null
 * otherwise.
 */
package com.ss.android.homed.pm_app_base.shareimage;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;

public class ShareImageMakerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShareImageMaker createShareImageMaker(ShareInfo2 info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 40310);
        if (result.isSupported) {
            return (ShareImageMaker) result.result;
        } else if (info == null || (info.getShareMould() != 11 && TextUtils.isEmpty(info.getOriginalImage()))) {
            return null;
        } else {
            return new ShareImageMaker(info);
        }
    }
}
