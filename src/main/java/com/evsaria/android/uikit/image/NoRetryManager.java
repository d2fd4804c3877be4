package com.evsaria.android.uikit.image;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.components.RetryManager;

/**
 * Retry manager whose shouldRetryOnTap() answer is the opposite of isTapToRetryEnabled(), installed on controllers built by
 * FrescoImageLoader.
 */
public class NoRetryManager extends RetryManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean shouldRetryOnTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80072);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Negates the inherited c(), so d() is true exactly when c() is false.
        return !isTapToRetryEnabled();
    }
}
